/*
 * Lets a fragment pick an image from the camera or gallery, with cropping. A bottom sheet asks for
 * the source, then the configured `ImagePicker` intent is launched. The resulting URI is passed to
 * the current listener. The crop methods change the shared builder, so they only affect pickers
 * shown after they are called.
 */
package com.calvabex.droneapp.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

import com.github.drjacky.imagepicker.ImagePicker
import com.github.drjacky.imagepicker.constant.ImageProvider
import com.google.android.material.bottomsheet.BottomSheetDialog

import com.calvabex.droneapp.R

/**
 * The launcher is registered at construction, so this object must be created before the fragment
 * is started.
 */
class ImagePickerBuilder(private val activity: Activity, fragment: Fragment) {

    private lateinit var builder: ImagePicker.Builder
    private var listener: ImagePickerListener? = null

    init {
        builder = ImagePicker.with(activity).crop().provider(ImageProvider.BOTH)
    }

    /**
     * Results other than RESULT_OK, or ones without a URI, are ignored and the listener is not
     * called.
     */
    private val launcher: ActivityResultLauncher<Intent> = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val uri = result.data?.data
            uri?.let {
                // uri picked
                listener?.onImagePicked(uri)
            }
        }
    }

    fun showImagePicker() {

        showImageSourceChooser(activity) { provider ->
            builder.provider(provider)
            builder.setOutputFormat(Bitmap.CompressFormat.JPEG)
            launcher.launch(builder.createIntent())
        }.show()
    }

    fun cropCircle() {
        builder
            .crop(1f, 1f)
            .cropOval()
    }


    /**
     * Sets the aspect ratio to ratio:1, so 1.5 gives 1.5:1.
     */
    fun cropRect(ratio: Float){
        builder.crop( 1f * ratio,1f)
    }


    /**
     * Replaces any listener set earlier, so only the latest callback receives picks.
     */
    fun showImagePicker(callback: (Uri) -> Unit) {
        setListener(object : ImagePickerListener{
            override fun onImagePicked(uri: Uri) {
                callback(uri)
            }
        })
        showImagePicker()
    }

    private fun showImageSourceChooser(
        activity: Activity, callback: (ImageProvider) -> Unit
    ):BottomSheetDialog{
        val bottomSheetDialog = BottomSheetDialog(activity)
        bottomSheetDialog.setContentView(R.layout.image_picker_dialog)

        // Each choice passes its source to the callback, which launches the picker, and then
        // closes the sheet.
        bottomSheetDialog.findViewById<ImageView>(R.id.ivCamera)?.setOnClickListener {
            callback(ImageProvider.CAMERA)
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.findViewById<ImageView>(R.id.ivGallery)?.setOnClickListener {
            callback(ImageProvider.GALLERY)
            bottomSheetDialog.dismiss()
        }
        return  bottomSheetDialog
    }




    fun setListener(listener: ImagePickerListener) {
        this.listener = listener
    }

    interface ImagePickerListener {
        fun onImagePicked(uri: Uri)
    }

}
