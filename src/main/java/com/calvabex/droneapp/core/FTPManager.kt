/*
 * Declares the suspending FTP operations that FTPSession runs on an open connection, each
 * reporting its outcome as a Response.
 */
package com.calvabex.droneapp.core

import com.calvabex.droneapp.utils.Response
import java.io.InputStream

interface FTPManager {
    /**
     * FTPSession calls this after starting the server and throws on Error or on Success(false).
     */
    suspend fun connect(): Response<Boolean>
    suspend fun disconnect(): Response<Boolean>
    suspend fun listFiles(): Response<List<FTPFileInfo>>
    suspend fun downloadFile(path: String, fileName: String): Response<InputStream>
    suspend fun finalizeFileDownloading(input: InputStream): Response<Boolean>
    suspend fun deleteFile(path: String, fileName: String): Response<Boolean>

    suspend fun fileSize(path: String, fileName: String): Response<Long>
}
