/*
 * Glide URL model built from a string; it adds nothing to GlideUrl.
 */
package com.calvabex.droneapp.utils

import com.bumptech.glide.load.model.GlideUrl

class DroneGlideUrl(url: String) : GlideUrl(url)
