/*
 * Tracks an image load as loading, success holding only the image id, or error with exception and
 * message.
 */
package com.calvabex.droneapp.settings

sealed class ImageLoadState<out T> {
    class Loading() : ImageLoadState<Nothing>()
    class Success(val imageId: String) : ImageLoadState<Nothing>()
    class Error(val exception: Throwable, val message: String? = exception.localizedMessage) : ImageLoadState<Nothing>()
}
