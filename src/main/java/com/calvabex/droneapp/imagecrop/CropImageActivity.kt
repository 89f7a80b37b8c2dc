package com.calvabex.droneapp.imagecrop

import androidx.appcompat.app.AppCompatActivity

/**
 * The screen CropImage starts to crop a picked picture.
 */
class CropImageActivity : AppCompatActivity()
