/*
 * Deletes one file by passing its URL and name straight to FTPManager.deleteFile.
 */
package com.calvabex.droneapp.core

import com.calvabex.droneapp.utils.Response

internal suspend fun deleteFTPFile(
    ftpManager: FTPManager,
    fileUrl: String,
    fileName: String
): Response<Boolean> {
    return ftpManager.deleteFile(fileUrl, fileName)
}
