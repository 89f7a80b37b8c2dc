/*
 * Downloads one file from the XC device over FTP into the phone's shared media collection, while
 * posting progress to WorkManager and to a foreground notification. The companion's start expands
 * a media selection into files and skips any whose unique work is already running. For each
 * remaining file it enqueues a unique one-time request, records a gallery download item, and
 * forwards every WorkInfo update to the caller's callback on the given scope. restart re-enqueues
 * a stored item under its existing work name. In doWork the input is checked and downloadFile
 * inserts a pending MediaStore row, streams into it, deletes it on failure and then publishes it.
 */
package com.calvabex.droneapp.features.activity.xc.data

import android.content.Context
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.asFlow
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.core.XCDeviceManager
import com.calvabex.droneapp.core.XCMediaManagerImpl
import com.calvabex.droneapp.exception.PhoneStorageFullException
import com.calvabex.droneapp.features.activity.xc.downloadqueue.GalleryDownloadStatus
import com.calvabex.droneapp.features.activity.xc.downloadqueue.MediaDownloadDataStore
import com.calvabex.droneapp.features.activity.xc.downloadqueue.MediaDownloadItem
import com.calvabex.droneapp.features.activity.xc.model.DownloadMediaSelection
import com.calvabex.droneapp.features.activity.xc.model.MediaItem
import com.calvabex.droneapp.utils.PhoneStorageUtils
import com.calvabex.droneapp.utils.Response
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Runs once per file; the file's name, path and size arrive through inputData, which
 * GalleryFileDownloadWorker decodes.
 */
class FTPFileDownloadWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams), GalleryFileDownloadWorker{

    /**
     * Set from the file name's hash in downloadFile. If doWork fails before that point it is still
     * 0, so the cancel in the catch targets id 0.
     */
    private var progressNotificationId: Int = 0
    private val channelId = applicationContext.getString(R.string.notification_channel_id)
    private val groupId = "file_download_group"

    /**
     * Returns success only when downloadFile finishes without throwing. Every exception ends in
     * failure rather than retry, and only PhoneStorageFullException adds output data.
     */
    override suspend fun doWork(): Result {
        // Retrieve the XC device manager
        val application = applicationContext as DroneMobileApplication
        val xcDeviceManager = application.xcDeviceManager

        try {
            Timber.d("FTPFileDownloadWorker: doWork()")
            val fileToDownload = GalleryFileDownloadWorker.getFileToDownload(inputData)
            if (fileToDownload.fileName.isEmpty()) {
                throw Exception("FTPFileDownloadWorker: fileUrl is empty")
            }
            if (fileToDownload.filePath.isEmpty()) {
                throw Exception("FTPFileDownloadWorker: filePath is empty")
            }
            // Only zero is rejected here, so a negative size passes on to the storage check.
            if (fileToDownload.fileSize == 0L) {
                throw Exception("FTPFileDownloadWorker: fileSize is 0")
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createChannel(
                    applicationContext,
                    channelId
                )
            }
            // If the application has no device manager, the !! throws, and the catch below turns
            // that into a plain failure.
            downloadFile(
                xcDeviceManager = xcDeviceManager!!,
                ftpFileName = fileToDownload.fileName,
                ftpFilePath =  fileToDownload.filePath,
                fileSize = fileToDownload.fileSize,
            )
            Timber.d("File downloaded successfully")
            return Result.success()
        } catch (e: Exception) {
            Timber.d("Error downloading file: ${e.message}")
            cancelNotification(applicationContext, groupId, progressNotificationId)

            e.printStackTrace()
            return if (e is PhoneStorageFullException) {
                val outputData = Data.Builder()
                    .putString(XCMediaManagerImpl.PHONE_STORAGE_EXCEPTION_OUTPUT_DATA, e.message)
                    .build()
                Result.failure(outputData)
            } else {
                Result.failure()
            }
        }
    }

    private suspend fun downloadFile(
        xcDeviceManager: XCDeviceManager,
        ftpFileName: String,
        ftpFilePath: String,
        fileSize: Long,
    ) {
        try {
            if (ftpFileName.isEmpty()) {
                throw Exception("FTPFileDownloadWorker: fileUrl is empty")
            }
            if (fileSize == 0L) {
                throw Exception("FTPFileDownloadWorker: fileSize is 0")
            }
            // The space check runs before any MediaStore row exists, so failing here leaves
            // nothing in the gallery to delete.
            if (!PhoneStorageUtils.isEnoughSpaceAvailable(fileSize)) {
                throw PhoneStorageFullException()
            }
            // The same file name always gives the same notification id, so a second download of
            // one name reuses the first one's notification slot.
            progressNotificationId = ftpFileName.hashCode()
            displayGroupNotification(applicationContext, channelId, groupId)

            val outputUri: Uri
            val values = ContentValues()
            val isVideo = isVideo(ftpFileName)

            outputUri = getOutputUri(isVideo)
            val filename = ftpFileName
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            // The MIME type comes from the extension alone: any name not ending in .mp4 is stored
            // as image/jpeg in the Images collection.
            values.put(MediaStore.MediaColumns.MIME_TYPE, if (isVideo) "video/mp4" else "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.IS_PENDING, 1)
            } else {
                values.put(MediaStore.MediaColumns.SIZE, fileSize)
            }
            val resolver = applicationContext.contentResolver
            val uri = resolver.insert(outputUri, values)
            if (uri == null) {
                Timber.e("Error inserting file to the gallery")
                throw Exception("Error inserting file to the gallery")
            }
            try {
            // The use blocks close the stream and the descriptor before IS_PENDING is cleared, so
            // the file is complete when it becomes visible. A null descriptor throws at pfd!! and
            // is handled by the delete below.
            resolver.openFileDescriptor(uri, "w", null).use { pfd ->
                FileOutputStream(pfd!!.fileDescriptor).use { fos ->
                    updateProgress(filename, 0)
                    // Progress updates are posted on the main dispatcher
                    when (val downloadResponse = xcDeviceManager.downloadFTPFile(ftpFilePath, ftpFileName, fos, progressCallback = { progress ->
                        withContext(Dispatchers.Main) {
                            updateProgress(ftpFileName, progress)
                        }
                    })) {
                        is Response.Success -> {
                            // A Success carrying false fails the download like an error.
                            if (downloadResponse.data) {
                                Timber.d("File downloaded successfully")
                            } else {
                                Timber.d("File download failed")
                                throw Exception("File download failed")
                            }
                        }
                        is Response.Error -> {
                            // The error's own exception is rethrown, so an ENOSPC message inside
                            // it is still caught and converted below.
                            throw downloadResponse.exception
                        }
                    }
                }
            }
            } catch (e: Exception) {
                // Removes the partly written row so a failed transfer leaves no broken gallery
                // entry. Failures after this inner try, in the update or the check, do not delete
                // the row.
                resolver.delete(uri, null, null)
                throw e
            }
            values.clear()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
            }
            // This check only logs; a size mismatch does not fail the work.
            checkFileInfo(filename, fileSize, outputUri)
            showCompleteNotification(applicationContext, channelId, groupId, filename)
        } catch (e: Exception) {
            // For example, an IOException whose message contains ENOSPC becomes
            // PhoneStorageFullException, so doWork reports it through output data instead of as a
            // plain failure.
            if (e.message?.contains("ENOSPC") == true) {
                throw PhoneStorageFullException()
            }
            throw e
        }
    }

    /**
     * Matches rows by display name only and reads just the first one. If the collection already
     * held another file with that name, the logged values may come from that row.
     */
    private fun checkFileInfo(filename: String, fileSize: Long, outputUri: Uri) {
        // Query MediaStore to retrieve the file info
        val selection = "${MediaStore.MediaColumns.DISPLAY_NAME}=?"
        val selectionArgs = arrayOf(filename)

        applicationContext.contentResolver.query(
            outputUri,
            null,
            selection,
            selectionArgs,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val displayName =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))
                val size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE))
                val mimeType =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE))

                Timber.d("File Info - Name: $displayName, Size: $size, MIME Type: $mimeType")

                if (fileSize != size) {
                    Timber.d("File size mismatch: $fileSize != $size")
                }
            }
        }
    }

    /**
     * setProgress publishes the value under worker_key_progress in the WorkInfo that start and
     * restart forward to observers. setForeground then refreshes the notification with the file
     * name and percentage. It runs once per progress callback.
     */
    private suspend fun updateProgress(fileName: String, progress: Int) {
        val progressData = Data.Builder().putInt("worker_key_progress", progress).build()
        setProgress(progressData)
        val foregroundInfo = createForegroundInfoNotification(
            applicationContext,
            id,
            channelId = channelId,
            groupId = groupId,
            progressNotificationId = progressNotificationId,
            fileName = fileName,
            progress = progress
        )
        setForeground(foregroundInfo)
    }

    companion object {
        /**
         * Each file in the selection gets its own unique work name, request, stored item and
         * observer.
         */
        fun start(
            coroutineScope: CoroutineScope,
            context: Context,
            mediaItem: MediaItem,
            downloadMediaSelection: DownloadMediaSelection,
            handleWorkInfo: (WorkInfo) -> Unit
        ) {
            val filesToDownload =
                GalleryFileDownloadWorker.createFilesToDownload(mediaItem, downloadMediaSelection)
            for (fileToDownload in filesToDownload) {
                val workName =
                    GalleryFileDownloadWorker.createUniqueWorkName(fileToDownload)
                // A file whose unique work is already in progress is skipped, with no new item or
                // observer.
                if (GalleryFileDownloadWorker.isFileBeingDownloaded(context, workName)) {
                    Timber.d("File is already being downloaded")
                } else {
                    val workerId = enqueueWorker(
                        context = context,
                        inputData = GalleryFileDownloadWorker.createInputData(fileToDownload),
                        workName = workName,
                    )
                    GalleryFileDownloadWorker.generateGalleryDownloadItem(
                        context,
                        workerId,
                        workName,
                        mediaItem,
                        fileToDownload,
                    )
                    val workInfoLiveData =
                        WorkManager.getInstance(context).getWorkInfoByIdLiveData(workerId)
                    // asFlow observes the LiveData and filterNotNull drops null emissions.
                    // Collection lasts as long as coroutineScope, so handleWorkInfo keeps getting
                    // updates until that scope is cancelled.
                    workInfoLiveData
                        .asFlow()
                        .filterNotNull()
                        .onEach { workInfo ->
                            handleWorkInfo.invoke(workInfo)
                        }.launchIn(coroutineScope)
                }
            }
        }

        private fun enqueueWorker(
            context: Context,
            inputData: Data,
            workName: String
        ): UUID {
            // The input is copied into a fresh Data unchanged, and the constraints are empty, so
            // the work has no network or charging requirement.
            val data = Data.Builder()
                .putAll(inputData)
                .build()
            val constraints = Constraints.Builder()
                .build()
            val workerRequest = OneTimeWorkRequest.Builder(FTPFileDownloadWorker::class.java)
                .setInputData(data)
                .setConstraints(constraints)
                .addTag("DASHCAM_GALLERY_SDCARD_DOWNLOAD_WORKER_TAG")
                .build()
            // KEEP leaves existing unfinished work with the same name in place, and the new
            // request is not scheduled in that case.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    workName,
                    ExistingWorkPolicy.KEEP,
                    workerRequest
                )
            return workerRequest.id
        }

        /**
         * Reuses the item's stored file data and work name. It saves a copy with the new work id
         * and Enqueued status while keeping the original timestamp.
         */
        fun restart(
            coroutineScope: CoroutineScope,
            context: Context,
            item: MediaDownloadItem,
            handleWorkInfo: (WorkInfo) -> Unit
        ) {
            val workerId = enqueueWorker(
                context = context,
                inputData = GalleryFileDownloadWorker.createInputData(item.fileData),
                workName = item.workName,
            )

            MediaDownloadDataStore(context).saveGalleryItem(
                item.copy(
                    workId = workerId,
                    status = GalleryDownloadStatus.Enqueued,
                    timestamp = item.timestamp,
                ),
            )
            val workInfoLiveData =
                WorkManager.getInstance(context).getWorkInfoByIdLiveData(workerId)
            workInfoLiveData
                .asFlow()
                .filterNotNull()
                .onEach { workInfo ->
                    handleWorkInfo.invoke(workInfo)
                }.launchIn(coroutineScope)
        }

        /**
         * Drops everything from the first '?' and then checks for a case-sensitive .mp4 suffix.
         * For example, "clip.mp4?x=1" becomes "clip.mp4" and gives true, while "CLIP.MP4" gives
         * false.
         */
        fun isVideo(filePath: String): Boolean {
            return filePath.split("?").first().endsWith(".mp4")
        }

        /**
         * From Q on, the collection on the primary external volume is used; below Q, the legacy
         * external content URI of the same media type is used.
         */
        fun getOutputUri(isVideo: Boolean): Uri {
            var outputUri: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                outputUri = if (isVideo) {
                    MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                } else {
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                }
            } else {
                outputUri = if (isVideo) {
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
            }
            return outputUri
        }
    }
}
