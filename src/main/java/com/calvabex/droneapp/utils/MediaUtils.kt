/*
 * Turns a full-size image file into a smaller JPEG in a cache subdirectory and then deletes the
 * source. getFTPImageThumbnailsDir supplies the target directory, and
 * createThumbnailAndDeleteOriginal decodes, trims that directory, writes the file and removes the
 * original. Any exception there yields null.
 */
package com.calvabex.droneapp.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

object MediaUtils {

    private const val FTP_IMAGE_THUMBNAILS_DIR = "xc_ftp_images"
    private const val MAX_IMAGE_HEIGHT = 1080
    private const val XC_IMAGE_DIR_LIMIT_MB = 10.0

    fun getFTPImageThumbnailsDir(context: Context): File {
        val directory = File(context.cacheDir, FTP_IMAGE_THUMBNAILS_DIR)
        if (!directory.exists())
            // If the subdirectory cannot be created, callers get the cache root itself instead.
            directory.mkdirs().let { success ->
                if (!success) {
                    return context.cacheDir
                }
            }
        return directory
    }

    suspend fun createThumbnailAndDeleteOriginal(
        originalFilePath: File, thumbnailFileDir: File, fileName: String
    ): File? {
        return try {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            // With inJustDecodeBounds set, this call only fills outHeight and outWidth.
            BitmapFactory.decodeFile(originalFilePath.absolutePath, options)

            // Integer division: a 4000 px tall image gives 3, while anything under 1080 px gives
            // 0, which the decoder treats as no downsampling.
            val scale = options.outHeight / MAX_IMAGE_HEIGHT

            // Set the necessary options for downsampling the bitmap
            options.inJustDecodeBounds = false
            options.inSampleSize = scale
            val originalFileBitmap = BitmapFactory.decodeFile(originalFilePath.absolutePath, options) ?: return null

            // Create a new File for the thumbnail
            val thumbnailFile = File(thumbnailFileDir, fileName)

            // Trim the thumbnail cache by a tenth once it grows past the limit
            val dirSizeInMb = thumbnailFileDir.getDirSizeInMb()
            if (dirSizeInMb > XC_IMAGE_DIR_LIMIT_MB) {
                // The target works out to nine tenths only because the limit is 10: for 12 MB, 12
                // - 12 / 10 = 10.8 MB.
                val sizeToDeleteMb = dirSizeInMb - dirSizeInMb / XC_IMAGE_DIR_LIMIT_MB

                while (thumbnailFileDir.getDirSizeInMb() > sizeToDeleteMb) {
                    thumbnailFileDir.deleteOldestFile()
                }
            }

            // Write the thumbnail bitmap to the new file
            withContext(Dispatchers.IO) {
                FileOutputStream(thumbnailFile).use { out ->
                    originalFileBitmap?.compress(Bitmap.CompressFormat.JPEG, 90, out)
                }
            }

            // The source is removed only after the thumbnail has been written.
            originalFilePath.let { file -> if (file.exists()) file.delete() }

            return thumbnailFile
        } catch (e: Exception) {
            Timber.e("Error creating thumbnail: ${e.localizedMessage}")
            null
        }
    }
}
