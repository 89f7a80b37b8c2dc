/*
 * Wraps a shared Apache Commons Net FTPClient behind suspend functions that each hold one Mutex,
 * do their blocking work on Dispatchers.IO, and return Response.Success or Response.Error instead
 * of throwing. connect must succeed before the other calls are useful: it logs in with empty
 * credentials and switches to binary transfers. listFiles walks every directory from the server's
 * starting directory and keeps only .mp4 and .jpg entries. A download takes two calls:
 * downloadFile returns the open data stream, and finalizeFileDownloading then reads the server's
 * closing reply so the client can send its next command.
 */
package com.calvabex.droneapp.core

import com.calvabex.droneapp.Constants
import com.calvabex.droneapp.core.wifi.WiFiManager
import com.calvabex.droneapp.exception.FailedDeleteFTPFileException
import com.calvabex.droneapp.utils.Response
import java.io.IOException
import java.io.InputStream
import java.io.PrintWriter
import java.util.Stack
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.apache.commons.net.PrintCommandListener
import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPReply
import timber.log.Timber

class FTPManagerImpl @Inject constructor(
    private val ftpClient: FTPClient,
    private val wiFiManager: WiFiManager,
) : FTPManager {

    /**
     * Serializes every public call over the client's single control connection. Mutex is not
     * reentrant, so no public method may call another public method while holding it; listFiles
     * uses the private listAllFiles for this reason.
     */
    private val mutex = Mutex()

    private val server = Constants.XC_FTP_SERVER_ADDRESS
    private val port = Constants.XC_FTP_SERVER_PORT

    /**
     * Connect to the FTP server
     */
    override suspend fun connect(): Response<Boolean> = mutex.withLock {
        Timber.i("Connecting to FTP server")

        return@withLock withContext(Dispatchers.IO) {
            try {
                ftpClient.apply {
                    // Each connect call adds one more listener, so repeated connects on the same
                    // client print every command to standard output once per earlier connect.
                    addProtocolCommandListener(PrintCommandListener(PrintWriter(System.out)))
                    connect(server, port)

                    // replyCode here is the server's greeting. A non-2xx greeting closes the
                    // socket before throwing, and the catch below turns the exception into Error.
                    if (!FTPReply.isPositiveCompletion(replyCode)) {
                        disconnect()
                        throw Exception("FTP Connection failed")
                    }

                    // A false login result becomes an exception, so it reaches the caller as Error
                    // rather than Success(false).
                    if (!login("", "")) {
                        throw Exception("FTP Login failed")
                    }

                    // Binary mode stops ASCII line-ending translation from altering video and
                    // image bytes.
                    setFileType(FTP.BINARY_FILE_TYPE)
                }




                Response.Success(true)
            } catch (e: Exception) {
                Response.Error(e)
            }
        }
    }

    /**
     * Disconnect from the FTP server
     */
    override suspend fun disconnect(): Response<Boolean> = mutex.withLock {
        Timber.i("Disconnecting from FTP server")

        return@withLock withContext(Dispatchers.IO) {
            try {
                val result =
                    when (ftpClient.isConnected) {
                        true -> {
                            val loggedOut = ftpClient.logout()
                            ftpClient.disconnect()
                            loggedOut
                        }

                        false -> true
                    }


                Response.Success(result)
            } catch (e: Exception) {
                when {
                    /**
                     * A connection that is already closed counts as a successful disconnect.
                     */
                    e.localizedMessage?.contains("Connection is not open") == true -> Response.Success(true)
                    else -> Response.Error(e)
                }
            }
        }
    }


    /**
     * List files from the FTP server
     *
     * @return List of files from the FTP server
     */
    override suspend fun listFiles(): Response<List<FTPFileInfo>> = mutex.withLock {
        Timber.i("Listing files")
        return@withLock withContext(Dispatchers.IO) {
            try {
                // Only IOException is caught here; any other exception from the walk reaches the
                // caller.
                val files = listAllFiles()

                Response.Success(files)
            } catch (e: IOException) {
                Response.Error(e)
            }
        }
    }


    /**
     * Get the size of the file by its path and file name
     *
     * @param path File path
     * @param fileName File name
     *
     * @return Response with the size of the file
     */
    override suspend fun fileSize(
        path: String,
        fileName: String,
    ): Response<Long> = mutex.withLock {
        // For example, path "DCIM" and fileName "a.mp4" give "DCIM/a.mp4"; an empty path gives
        // "/a.mp4".
        val filePath = "$path/$fileName"

        return@withLock withContext(Dispatchers.IO) {
            try {
                // getSize returns the SIZE reply text or null. A null makes !! throw, and text
                // that is not a whole number, such as "12 bytes", fails toLongOrNull; both cases
                // come back as Error.
                val size = ftpClient.getSize(filePath)!!
                size.toLongOrNull()
                    ?.let { Response.Success(it) }
                    ?: throw Exception("File size incorrect ($size) for  $path/$fileName")
            } catch (e: Exception) {
                Timber.e(e)
                Response.Error(e)
            }
        }
    }

    override suspend fun downloadFile(
        path: String,
        fileName: String,
    ): Response<InputStream> = mutex.withLock {
        val filePath = "$path/$fileName"
        Timber.i("Downloading file: $filePath")

        return@withLock withContext(Dispatchers.IO) {
            try {
                // A null stream means the transfer could not start. The mutex is released once the
                // stream is returned, so the caller reads it outside the lock.
                val inputStream = ftpClient.retrieveFileStream(filePath)
                    ?: throw Exception("Failed to retrieve file")

                Response.Success(inputStream)
            } catch (e: Exception) {
                Timber.e(e)
                Response.Error(e)
            }
        }
    }


    override suspend fun deleteFile(
        path: String,
        fileName: String,
    ): Response<Boolean> = mutex.withLock {
        Timber.i("Deleting file")

        return@withLock withContext(Dispatchers.IO) {
            try {
                val filePath = "$path/$fileName"
                // false means the server refused the delete, and it is reported as
                // FailedDeleteFTPFileException rather than Success(false).
                when (val result = ftpClient.deleteFile(filePath)) {
                    true -> Response.Success(result)
                    false -> Response.Error(FailedDeleteFTPFileException())
                }
            } catch (e: IOException) {
                Response.Error(e)
            }
        }
    }

    override suspend fun finalizeFileDownloading(input: InputStream): Response<Boolean> = mutex.withLock {
        Timber.i("Finalizing file downloading")

        return@withLock withContext(Dispatchers.IO) {
            try {
                // Reads the reply that ends the transfer started by downloadFile; false means the
                // server did not report a successful completion.
                val completed = ftpClient.completePendingCommand()
                Response.Success(completed)
            } catch (e: IOException) {
                Response.Error(e)
            }
        }
    }


    /**
     * Depth-first walk with an explicit stack, where null stands for the starting directory.
     * Example: the root holds directory DCIM and a.jpg; popping null pushes "DCIM" and adds a.jpg
     * with path ""; popping "DCIM" pushes "DCIM/100". The result is in walk order, not sorted.
     */
    private fun listAllFiles(): List<FTPFileInfo> {
        val files = mutableListOf<FTPFileInfo>()
        val stack = Stack<String?>()
        stack.push(null)

        while (stack.isNotEmpty()) {
            val currentDirectory = stack.pop()
            val allFilesInCurrentFolder = ftpClient.listFiles(currentDirectory)
            allFilesInCurrentFolder.forEach { ftpFile ->
                if (ftpFile.isDirectory) {
                    val directoryString = when (currentDirectory) {
                        null -> ftpFile.name
                        else -> "$currentDirectory/${ftpFile.name}"
                    }
                    stack.push(directoryString)
                } else {
                    when {
                        // The extension test is case-sensitive, so "A.JPG" is skipped. date is the
                        // listing timestamp in epoch milliseconds.
                        ftpFile.name.endsWith(".mp4") || ftpFile.name.endsWith(".jpg") -> files += FTPFileInfo(
                            name = ftpFile.name,
                            path = currentDirectory ?: "",
                            date = ftpFile.timestamp.time,
                            size = ftpFile.size,
                        )

                        else -> {
                            /**
                             * Ignore the file
                             */
                        }
                    }
                }
            }

        }

        return files
    }
}
