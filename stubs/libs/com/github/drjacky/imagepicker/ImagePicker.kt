/* Stand-in for the com.github.drjacky.imagepicker library (it is not that library): only what the app calls. It builds
 * the system Intent that takes a photo (ACTION_IMAGE_CAPTURE) or picks one from the gallery (ACTION_GET_CONTENT). */
package com.github.drjacky.imagepicker

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import com.github.drjacky.imagepicker.constant.ImageProvider

class ImagePicker {

    companion object {
        @JvmStatic
        fun with(activity: Activity): Builder = Builder(activity)
    }

    class Builder(private val activity: Activity) {
        private var provider = ImageProvider.BOTH
        private var crop = false
        private var cropX = 0f
        private var cropY = 0f
        private var outputFormat: Bitmap.CompressFormat? = null

        fun provider(provider: ImageProvider): Builder {
            this.provider = provider
            return this
        }

        fun bothCameraGallery(): Builder = provider(ImageProvider.BOTH)

        fun crop(): Builder {
            crop = true
            return this
        }

        fun crop(x: Float, y: Float): Builder {
            crop = true
            cropX = x
            cropY = y
            return this
        }

        /** An oval crop has no extra that picking apps read, so it is left to them. */
        fun cropOval(): Builder = crop()

        fun setOutputFormat(format: Bitmap.CompressFormat): Builder {
            outputFormat = format
            return this
        }

        /** For BOTH, a chooser of the gallery with the camera offered beside it. */
        fun createIntent(): Intent = when (provider) {
            ImageProvider.CAMERA -> withOptions(Intent(MediaStore.ACTION_IMAGE_CAPTURE))
            ImageProvider.GALLERY -> galleryIntent()
            ImageProvider.BOTH -> Intent.createChooser(galleryIntent(), null)
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(withOptions(Intent(MediaStore.ACTION_IMAGE_CAPTURE))))
        }

        /** For BOTH, asks camera or gallery first; the Intent of the choice goes to [onResult]. */
        fun createIntentFromDialog(onResult: (Intent) -> Unit) {
            if (provider != ImageProvider.BOTH) {
                onResult(createIntent())
                return
            }
            AlertDialog.Builder(activity)
                .setItems(arrayOf("Camera", "Gallery")) { _, which ->
                    provider = if (which == 0) ImageProvider.CAMERA else ImageProvider.GALLERY
                    onResult(createIntent())
                    provider = ImageProvider.BOTH
                }
                .show()
        }

        private fun galleryIntent(): Intent =
            withOptions(Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE))

        private fun withOptions(intent: Intent): Intent {
            if (crop) {
                intent.putExtra("crop", "true")
                if (cropX > 0f && cropY > 0f) {
                    intent.putExtra("aspectX", cropX)
                    intent.putExtra("aspectY", cropY)
                }
            }
            outputFormat?.let { intent.putExtra("outputFormat", it.name) }
            return intent
        }
    }
}
