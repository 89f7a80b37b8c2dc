/*
 * Returns the file listing from FTPManager.listFiles without changing the Response.
 */
package com.calvabex.droneapp.core

import com.calvabex.droneapp.utils.Response

internal suspend fun getFTPFiles(ftpManager: FTPManager): Response<List<FTPFileInfo>> {
    return ftpManager.listFiles()
}
