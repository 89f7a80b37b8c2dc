/*
 * Copies a successful FTP input stream into a caller-owned output stream in 4096-byte chunks,
 * calling the progress callback only when the whole-percent total changes.
 */
package com.calvabex.droneapp.core

import com.calvabex.droneapp.utils.Response

import java.io.FileOutputStream
import java.io.InputStream

/**
 * result must be a Response.Success or the cast throws; the input stream is closed on return, but
 * fileOutputStream stays open for the caller.
 */
internal suspend fun downloadFTPFile(
    result: Response<InputStream>,
    fileSize: Long,
    fileOutputStream: FileOutputStream,
    progressCallback: suspend (Int) -> Unit
) {
    (result as Response.Success<InputStream>).data.use { inputStream ->

        val buffer = ByteArray(4096)
        var bytesRead: Int
        var totalBytesRead = 0L
        var lastProgress = -1
        
        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
            fileOutputStream.write(buffer, 0, bytesRead)
            totalBytesRead += bytesRead

            // Report progress only when the whole percentage changes
            val progress = ((totalBytesRead * 100) / fileSize).toInt()
            // With fileSize 8192, the first 4096-byte read reports 50, then 100.
            if (progress != lastProgress) {
                lastProgress = progress
                progressCallback(progress)
            }
        }
        fileOutputStream.flush()
    }
}
