/*
 * Downloads one cloud media file per WorkManager job into the phone's shared gallery. A direct URL
 * is streamed straight into a MediaStore entry. For an HLS stream, the URL is first fetched from
 * the API, FFmpeg remuxes it into a cache file, and that file is then copied into the gallery.
 * doWork checks the input, sets up notifications and picks the path; both paths report percent
 * progress through updateProgress, which also keeps the job in the foreground. The companion
 * object enqueues uniquely named work, records it in the download store and forwards WorkInfo
 * updates to the caller.
 */
package com.calvabex.droneapp.features.activity.xc.data

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.asFlow
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.SessionState
import com.google.gson.Gson
import com.calvabex.droneapp.R
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.core.AppPreferencesKtImpl
import com.calvabex.droneapp.core.XCMediaManagerImpl
import com.calvabex.droneapp.exception.MediaItemNotFoundException
import com.calvabex.droneapp.exception.PhoneStorageFullException
import com.calvabex.droneapp.features.activity.xc.downloadqueue.GalleryDownloadStatus
import com.calvabex.droneapp.features.activity.xc.downloadqueue.MediaDownloadDataStore
import com.calvabex.droneapp.features.activity.xc.downloadqueue.MediaDownloadItem
import com.calvabex.droneapp.features.activity.xc.model.DownloadMediaSelection
import com.calvabex.droneapp.features.activity.xc.model.MediaItem
import com.calvabex.droneapp.features.activity.xc.model.MediaType
import com.calvabex.droneapp.utils.ApiResult
import com.calvabex.droneapp.utils.PhoneStorageUtils
import com.calvabex.droneapp.utils.executeApiCall
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Each instance handles a single file described by its input Data; the shared helpers for building
 * and reading that Data live on GalleryFileDownloadWorker.
 */
class CloudFileDownloadWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams), GalleryFileDownloadWorker {

    private val channelId = applicationContext.getString(R.string.notification_channel_id)
    private val groupId = "file_download_group"
    /**
     * Set from the file name in doWork before any progress notification is posted, so every update
     * for one file replaces the same notification.
     */
    private var progressNotificationId: Int = 0
    /**
     * Written when FFmpeg starts and cleared in its completion callback; doWork's catch reads it
     * to stop a conversion that is still running when the job fails.
     */
    private var ffmpegSession: FFmpegSession? = null

    override suspend fun doWork(): Result {
        return try {
            Timber.d("CloudFileDownloadWorker: doWork()")

            // Both checks below reject blank names or paths before any notification or network
            // work starts; they throw into this method's own catch, so the job ends as a failure
            // carrying the original input.
            val fileToDownload = GalleryFileDownloadWorker.getFileToDownload(inputData)

            if (fileToDownload.fileName.isEmpty()) {
                throw Exception("CloudFileDownloadWorker: fileUrl is empty")
            }

            if (fileToDownload.filePath.isEmpty()) {
                throw Exception("CloudFileDownloadWorker: filePath is empty")
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createChannel(applicationContext, channelId)
            }

            // Equal file names give equal ids, so a second download of the same name reuses the
            // notification slot; a hashCode of zero or a negative value is still a valid id.
            progressNotificationId = fileToDownload.fileName.hashCode()

            displayGroupNotification(applicationContext, channelId, groupId)

            if (fileToDownload.isHLSStream) {
                downloadHLSStream(fileToDownload)
            } else {
                downloadFile(fileToDownload)
            }

            showCompleteNotification(
                applicationContext,
                channelId,
                groupId,
                fileToDownload.fileName
            )
            Timber.d("File downloaded successfully")
            // The input data is returned as output, so observers of the WorkInfo can tell which
            // file finished.
            Result.success(inputData)
        } catch (e: Exception) {
            Timber.d("Error downloading file: ${e.message}")
            // The callbackFlow in executeCommand registers no cleanup in awaitClose, so leaving
            // the flow does not stop FFmpeg; this cancel is what ends a conversion still in
            // progress. A coroutine cancellation is also an Exception and lands here as a failure.
            ffmpegSession?.cancel()
            cancelNotification(applicationContext, groupId, progressNotificationId)
            e.printStackTrace()
            // Only the storage case gets its own output key, holding the exception message; every
            // other error returns the input so the failed file can be identified and restarted.
            if (e is PhoneStorageFullException) {
                val outputData =
                    Data.Builder().putString(XCMediaManagerImpl.PHONE_STORAGE_EXCEPTION_OUTPUT_DATA, e.message)
                        .build()
                Result.failure(outputData)
            } else {
                Result.failure(inputData)
            }
        }
    }

    private suspend fun downloadFile(fileToDownload: GalleryFileDownloadWorker.DownloadFileData) {
        val fileUrl = fileToDownload.filePath
        val fileSize = fileToDownload.fileSize
        val fileName = fileToDownload.fileName
        // Any media type other than Image is saved as an MP4 video into the video collection.
        val isVideoFile = fileToDownload.mediaType != MediaType.Image
        val outputUri = getOutputUri(isVideoFile)

        // Checked before the MediaStore row is inserted, so a full phone leaves no empty gallery
        // entry behind.
        if (!PhoneStorageUtils.isEnoughSpaceAvailable(fileSize)) {
            throw PhoneStorageFullException()
        }

        // Create a new file in the gallery
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, if (isVideoFile) "video/mp4" else "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Android 10 and later, IS_PENDING hides the entry from other apps until it is
                // set back to 0 after the write; older versions get the expected size instead.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            } else {
                put(MediaStore.MediaColumns.SIZE, fileSize)
            }
        }

        val contentResolver = applicationContext.contentResolver
        val uri: Uri? = contentResolver.insert(outputUri, values)

        if (uri != null) {
            try {
                val responseStream =
                    withContext(Dispatchers.IO) { URL(fileUrl).openConnection().getInputStream() }
                val inputStream = BufferedInputStream(responseStream)
                inputStream.use { contentResolver.openFileDescriptor(uri, "w", null).use { parcelFileDescriptor ->
                    FileOutputStream(parcelFileDescriptor!!.fileDescriptor).use { outputStream ->
                        val data = ByteArray(4096)
                        var total: Long = 0
                        var count: Int
                        var lastProgress = -1
                        // With 0 bytes this posts 0 percent at once, unless fileSize is 0, in
                        // which case updateProgress returns without doing anything.
                        updateProgress(fileName, total, fileSize)
                        while ((inputStream.read(data).also { count = it }) != -1) {
                            outputStream.write(data, 0, count)
                            total += count
                            // Progress is an integer percent and is only posted when it changes.
                            // For example, with fileSize 10000 and full 4096-byte reads, the
                            // totals 4096, 8192 and 10000 give 40, 81 and 100, so three updates
                            // are posted after the initial 0.
                            val progress = if (fileSize > 0) ((total * 100) / fileSize).toInt() else 0

                            if (fileSize > 0 && lastProgress != progress) {
                                updateProgress(fileName, total, fileSize)
                                lastProgress = progress
                            }
                        }
                        outputStream.flush()
                    }
                } }
                inputStream.close()

                values.clear()

                // Mark the file as no longer pending, making it visible in the gallery
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    contentResolver.update(uri, values, null, null)
                }
            } catch (e: Exception) {
                // The half-written row is removed so that a failed download leaves no broken or
                // pending item in the gallery.
                contentResolver.delete(uri, null, null)
                // A write that fails for lack of space surfaces as an I/O error whose message
                // contains ENOSPC; it is mapped to PhoneStorageFullException so doWork reports it
                // with the storage output key.
                if (e.message?.contains("ENOSPC") == true) {
                    throw PhoneStorageFullException()
                } else {
                    throw e
                }
            }
        } else {
            Timber.e("Error inserting file to the gallery")
            throw Exception("Error inserting file to the gallery")
        }
    }

    private suspend fun downloadHLSStream(fileToDownload: GalleryFileDownloadWorker.DownloadFileData) {
        val deviceKey = fileToDownload.deviceKey
        // For HLS items, filePath holds the stream's id rather than a URL; the real URL comes from
        // the API below.
        val streamUUID = fileToDownload.filePath
        val fileName = fileToDownload.fileName
        val fileSize = fileToDownload.fileSize

        if (!PhoneStorageUtils.isEnoughSpaceAvailable(fileSize)) {
            throw PhoneStorageFullException()
        }

        // Shows 0 percent while the stream URL is requested and FFmpeg is starting.
        updateProgress(fileName, 0, fileSize)

        val streamUrl = getHLSStreamUrl(deviceKey, streamUUID)

        Timber.d("HLS stream url: $streamUrl")

        val tempFileDirPath = applicationContext.cacheDir.absolutePath
        val tempOutputFilePath = "$tempFileDirPath/$fileName"
        val tempOutputFile = File(tempFileDirPath, fileName)
        // Any earlier file with this name in the cache is removed first, so FFmpeg writes to a
        // fresh output path.
        if (tempOutputFile.exists()) {
            tempOutputFile.delete()
        }

        val command =
            "-i $streamUrl -acodec copy -bsf:a aac_adtstoasc -vcodec copy $tempOutputFilePath"

        // The success callback sends exactly fileSize, which is not used for progress here. Any
        // other value is intermediate FFmpeg output and only updates progress. The flow completes
        // normally only after FFmpeg succeeds, and then the file is copied to the gallery.
        try {
            executeCommand(command, fileSize).collect {
                if (it != fileSize) {
                    updateProgress(fileName, it, fileSize)
                }
            }
            copyFileToGallery(fileName, tempFileDirPath, fileSize)
        } finally {
            // The cache copy is removed whether the conversion and copy succeed or fail.
            tempOutputFile.delete()
        }
    }

    // Emits the converted size from FFmpeg statistics, then the full file size once FFmpeg succeeds.
    private suspend fun executeCommand(command: String, fileSize: Long): Flow<Long> = callbackFlow {
        // executeAsync returns at once; the three callbacks handle completion, log output (ignored
        // here) and statistics, which arrive on FFmpegKit's threads and feed this flow's channel.
        ffmpegSession = FFmpegKit.executeAsync(
            command,
            { session ->
                if (session.returnCode.isValueSuccess) {
                    Timber.d("Async FFmpeg process completed successfully.")
                    trySendBlocking(fileSize)
                    // Closing the channel after the final value lets the collector in
                    // downloadHLSStream finish normally and go on to copy the file.
                    channel.close()
                } else if (session.returnCode.isValueCancel) {
                    Timber.d("Async FFmpeg process cancelled by user.")
                    // Cancelling the producer scope ends the flow with a cancellation rather than
                    // normal completion, so the collector throws and the copy to the gallery never
                    // runs.
                    cancel("FFmpeg process cancelled")
                } else if (session.returnCode.isValueError) {
                    when (session.state) {
                        SessionState.FAILED -> {
                            Timber.d(
                                "Async FFmpeg process failed with state %s and rc %s.%s",
                                session.state, session.returnCode, session.failStackTrace
                            )
                            cancel(session.failStackTrace)
                        }

                        else -> {
                            Timber.d("Async FFmpeg failed with state %s", session.state)
                            cancel(session.state.name)
                        }
                    }
                }
                ffmpegSession = null
            },
            {},
            { statistics ->
                Timber.d("FFmpegKit statistics: $statistics")
                // trySend does not block the statistics thread; if the value cannot be delivered
                // it is dropped, which only skips a progress update.
                trySend(statistics.size)
            }
        )

        // Keeps the flow open until the completion callback closes or cancels it.
        awaitClose()
    }

    private suspend fun copyFileToGallery(fileName: String, fileDirPath: String, fileSize: Long) {
        // The HLS output is always written into the video collection as MP4.
        val outputUri = FTPFileDownloadWorker.getOutputUri(true)
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }
        val contentResolver = applicationContext.contentResolver
        val uri = contentResolver.insert(outputUri, values)
        try {
            // If insert returned null, the !! throws a NullPointerException, which is caught below
            // and rethrown unchanged.
            contentResolver.openFileDescriptor(uri!!, "w", null).use { parcelFileDescriptor ->
                FileOutputStream(parcelFileDescriptor!!.fileDescriptor).use { outputStream ->
                    FileInputStream(
                        "$fileDirPath/$fileName",
                    ).use { inputStream ->
                        val data = ByteArray(4096)
                        var count: Int
                        while ((inputStream.read(data).also { count = it }) != -1) {
                            outputStream.write(data, 0, count)
                        }
                        outputStream.flush()
                    }
                }
            }
            values.clear()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                // Clearing IS_PENDING publishes the copied video to the gallery on Android 10 and
                // later.
                contentResolver.update(uri, values, null, null)
            }
            // Posts 100 percent only after the copy is fully done; the FFmpeg phase stays below
            // that because its final emission of fileSize is skipped by the collector.
            updateProgress(fileName, fileSize, fileSize)
        } catch (e: Exception) {
            if (e.message?.contains("ENOSPC") == true) {
                throw PhoneStorageFullException()
            } else {
                throw e
            }
        }
    }

    private suspend fun getHLSStreamUrl(
        deviceKey: String,
        streamUUID: String
    ): String {
        val apiService =
            ApiService.create(ApiService.ApiGetStreamUrl::class.java)
        // A successful result whose url is null is treated as a missing media item; an error
        // result rethrows the exception carried by the API call.
        return when (val result = executeApiCall(apiService, deviceKey, streamUUID)) {
            is ApiResult.Success -> {
                val url = result.data?.url
                    ?: run {
                        Timber.e("Error starting saved HLS stream: Stream URL is null")
                        throw MediaItemNotFoundException()
                    }
                Timber.i("Save HLS stream started")
                url
            }

            is ApiResult.Error -> {
                Timber.e("Error starting saved HLS stream: ${result.message}")
                throw result.exception
            }
        }
    }

    private suspend fun updateProgress(fileName: String, progressBytesCount: Long, fileSize: Long) {
        // A zero size would divide by zero below, so no progress or foreground notification is
        // posted for files of unknown size.
        if (fileSize == 0L) return

        // Worked example: 2500 of 10000 bytes gives 25. The multiplication happens in Long, so
        // large files do not overflow before the division.
        val progress = (100 * progressBytesCount) / fileSize

        val outputData = Data.Builder().putInt("worker_key_progress", progress.toInt()).build()
        // The value is published under the key worker_key_progress for observers of this job's
        // WorkInfo.
        setProgress(outputData)

        val foregroundInfo = createForegroundInfoNotification(
            applicationContext,
            id,
            channelId,
            groupId,
            progressNotificationId,
            fileName,
            progress.toInt()
        )
        // Calling setForeground with each update both refreshes the progress notification for this
        // work id and keeps the job running as a foreground worker.
        setForeground(foregroundInfo)
    }

    companion object {

        fun start(
            coroutineScope: CoroutineScope,
            context: Context,
            mediaItem: MediaItem,
            downloadMediaSelection: DownloadMediaSelection,
            handleWorkInfo: (WorkInfo) -> Unit,
        ) {
            // One media item with its selection can expand into several files, and each one gets
            // its own uniquely named job.
            val filesToDownload =
                GalleryFileDownloadWorker.createFilesToDownload(mediaItem, downloadMediaSelection)

            for (fileToDownload in filesToDownload) {
                val workerName = GalleryFileDownloadWorker.createUniqueWorkName(fileToDownload)
                // A file whose unique work is already running or queued is skipped, so no second
                // job or download record is created for it.
                if (GalleryFileDownloadWorker.isFileBeingDownloaded(context, workerName)) {
                    Timber.d("File is already being downloaded")
                    continue
                }
                val workId = enqueueWorker(
                    context,
                    GalleryFileDownloadWorker.createInputData(fileToDownload),
                    workerName,
                )
                // The download store entry is created with the new work id, so the queue can later
                // match WorkInfo updates and restarts to it.
                GalleryFileDownloadWorker.generateGalleryDownloadItem(
                    context,
                    workId,
                    workerName,
                    mediaItem,
                    fileToDownload
                )

                // The observation lasts as long as coroutineScope; cancelling that scope stops the
                // callbacks but not the download itself.
                WorkManager.getInstance(context).getWorkInfoByIdLiveData(workId)
                    .asFlow()
                    .filterNotNull()
                    .onEach { handleWorkInfo(it) }.launchIn(coroutineScope)
            }
        }

        fun restart(
            coroutineScope: CoroutineScope,
            context: Context,
            item: MediaDownloadItem,
            handleWorkInfo: (WorkInfo) -> Unit,
        ) {
            // The same work name is reused, so the job keeps its identity in the queue. Unlike
            // start, there is no check here for a job of that name already running.
            val workId = enqueueWorker(
                context,
                GalleryFileDownloadWorker.createInputData(item.fileData),
                item.workName,
            )
            // The stored item is given the new work id and reset to Enqueued, while its original
            // timestamp is kept so its position in the download list stays the same.
            MediaDownloadDataStore(context).saveGalleryItem(
                item.copy(
                    workId = workId,
                    timestamp = item.timestamp,
                    status = GalleryDownloadStatus.Enqueued,
                )
            )

            WorkManager.getInstance(context)
                .getWorkInfoByIdLiveData(workId)
                .asFlow()
                .filterNotNull()
                .onEach { handleWorkInfo(it) }
                .launchIn(coroutineScope)
        }

        /**
         * On Android 10 and later the primary external volume is named explicitly; older versions
         * use the legacy external content URIs.
         */
        fun getOutputUri(isVideo: Boolean): Uri =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (isVideo) {
                    MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                } else {
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                }
            } else {
                if (isVideo) {
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
            }

        private fun enqueueWorker(
            context: Context,
            inputData: Data,
            workName: String,
        ): UUID {
            val data = Data.Builder().putAll(inputData).build()
            val appPreferences = AppPreferencesKtImpl(context, Gson())
            // When the preference has never been set, downloads default to Wi-Fi only, which
            // WorkManager expresses as requiring an unmetered network.
            val wifiOnly = appPreferences.getDownloadMediaWiFiOnly() ?: true
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(if (wifiOnly) NetworkType.UNMETERED else NetworkType.CONNECTED)
                .build()

            val workRequest = OneTimeWorkRequest.Builder(CloudFileDownloadWorker::class.java)
                .setInputData(data)
                .setConstraints(constraints)
                .addTag("DASHCAM_GALLERY_CLOUD_DOWNLOAD_WORKER_TAG")
                .build()
            // Under ExistingWorkPolicy.KEEP, a request is ignored while unfinished work with the
            // same name exists. The id returned below is always that of the newly built request.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    workName,
                    ExistingWorkPolicy.KEEP,
                    workRequest,
                )
            return workRequest.id
        }
    }
}
