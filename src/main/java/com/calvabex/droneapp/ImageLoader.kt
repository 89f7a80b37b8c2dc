/*
 * Loads images through a single shared Picasso instance into an ImageView, or as a Drawable for
 * callers without a view. init must supply that instance before any load call. Each loader is
 * synchronized on the object and returns quietly on null or empty input. It hands Picasso's
 * success or failure to optional caller callbacks and logs each failure with Timber.
 */
package com.calvabex.droneapp

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import java.io.File

import timber.log.Timber

object ImageLoader {
    /**
     * Only init sets this, so a load call before init throws UninitializedPropertyAccessException
     * from the lateinit access.
     */
    private lateinit var picasso: Picasso

    @Synchronized
    fun load(url: String?, imageView: ImageView?) {
        // Passes null for both callbacks, so the caller hears nothing of the result; failures are
        // still logged.
        load(url, imageView, null, null)
    }

    /**
     * Loads an image into the [imageView] using [url].
     */
    @Synchronized
    fun load(url: String?, imageView: ImageView?, onSuccess: (() -> Unit)? = null, onError: ((Exception) -> Unit)? = null) {

        // A null or empty URL or a null view returns before Picasso is used, and neither callback
        // fires.
        if (url.isNullOrEmpty() || imageView == null) return

        val fixedUrl = url

        picasso
            .load(Uri.parse(fixedUrl))
            .into(
                imageView,
                object : Callback {
                    override fun onSuccess() {
                        onSuccess?.invoke()
                    }

                    override fun onError(e: Exception) {
                        // The failure is logged before it is handed on, so it leaves a trace even
                        // when onError is null.
                        Timber.d("Picasso Error: %s", e.message)
                        onError?.invoke(e)
                    }
                })
    }

    @Synchronized
    fun loadDrawable(url: String?, onImageLoadResult: OnDrawableLoadResult? = null) {

        // A null or empty URL returns silently, and onImageLoadResult is never called.
        if (url.isNullOrEmpty()) return

        val fixedUrl = url

        picasso
            .load(Uri.parse(fixedUrl))
            ?.into(
                object : Target {
                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    }

                    override fun onBitmapLoaded(
                        bitmap: Bitmap,
                        from: Picasso.LoadedFrom
                    ) {
                        // The object holds no Context, so the system Resources are used to wrap
                        // the bitmap.
                        val drawable: Drawable = BitmapDrawable(Resources.getSystem(), bitmap)
                        onImageLoadResult?.onSuccess(drawable)
                    }

                    override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                        Timber.d("Picasso Error: %s", e.message)
                        onImageLoadResult?.onError(e)
                    }
                })
    }

    /**
     * Loads an image from an image [File] into an [imageView].
     */
    @Synchronized
    fun load(file: File?, imageView: ImageView?, onSuccess: (() -> Unit)? = null, onError: ((Exception) -> Unit)? = null) {
        // A null or nonexistent file or a null view returns silently, and neither callback fires.
        if (file == null || imageView == null) return

        if (file.exists()) {
            picasso.load(file).into(
                imageView,
                object : Callback {
                    override fun onSuccess() {
                        onSuccess?.invoke()
                    }

                    override fun onError(e: Exception) {
                        Timber.d("Picasso Error: %s", e.message)
                        onError?.invoke(e)
                    }
                })
        }
    }

    /**
     * Loads an image to the [imageView] using a [filePath]
     */
    @Synchronized
    fun loadFile(filePath: String?, imageView: ImageView?, onSuccess: (() -> Unit)? = null, onError: ((Exception) -> Unit)? = null) {
        // Unlike the File overload, this does not check that the file exists, so a missing path
        // still goes to Picasso and any failure it reports arrives through onError.
        if (filePath.isNullOrEmpty() || imageView == null) return

        picasso.load(File(filePath)).into(
            imageView,
            object : Callback {
                override fun onSuccess() {
                    onSuccess?.invoke()
                }

                override fun onError(e: Exception) {
                    Timber.d("Picasso Error: %s", e.message)
                    onError?.invoke(e)
                }
            })
    }

    /**
     * JvmStatic lets Java callers write ImageLoader.init(...). This is the only place picasso is
     * assigned, and unlike the loaders it is not synchronized.
     */
    @JvmStatic
    fun init(picasso: Picasso) {
        this.picasso = picasso
    }

    interface OnImageLoadResult {
        fun onSuccess()
        fun onError(e: Exception)
    }

    interface OnImageLoadSuccess {
        fun onSuccess()
    }

    interface OnImageLoadError {
        fun onError(e: Exception)
    }

    /**
     * loadDrawable reports through this interface: onSuccess receives the BitmapDrawable built
     * from the loaded bitmap, and onError receives Picasso's exception.
     */
    interface OnDrawableLoadResult {
        fun onSuccess(drawable: Drawable)
        fun onError(e: Exception)
    }
}
