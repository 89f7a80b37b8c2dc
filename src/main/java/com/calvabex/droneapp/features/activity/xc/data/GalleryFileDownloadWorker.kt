package com.calvabex.droneapp.features.activity.xc.data

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
import android.os.Build
import androidx.annotation.VisibleForTesting
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.gson.Gson
import com.calvabex.droneapp.R
import com.calvabex.droneapp.features.activity.xc.downloadqueue.GalleryDownloadStatus
import com.calvabex.droneapp.features.activity.xc.downloadqueue.MediaDownloadDataStore
import com.calvabex.droneapp.features.activity.xc.downloadqueue.MediaDownloadItem
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.features.activity.xc.model.DownloadMediaSelection
import com.calvabex.droneapp.features.activity.xc.model.MediaInfo
import com.calvabex.droneapp.features.activity.xc.model.MediaItem
import com.calvabex.droneapp.features.activity.xc.model.MediaType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Interface for gallery file download handling, includes notification display functions.
 */
interface GalleryFileDownloadWorker {
    /**
     * Creates the notification channel for downloading files.
     *
     * This function creates a notification channel with the given [channelId], name, and description.
     * The notification channel will have a default importance level.
     *
     * @param context The application context used to access system services and resources.
     * @param channelId The ID of the notification channel.
     */
    fun createChannel(context: Context, channelId: String) {
        val name = context.getString(R.string.notification_title)
        val description = context.getString(R.string.notification_description)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        // Creating a channel whose id already exists only updates its name and description, so
        // repeated calls do not add channels.
        val channel = NotificationChannel(channelId, name, importance).apply {
            this.description = description
        }
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Builds the ongoing download progress notification wrapped in a [ForegroundInfo].
     */
    fun createForegroundInfoNotification(
        context: Context,
        workerId: UUID,
        channelId: String,
        groupId: String,
        progressNotificationId: Int,
        fileName: String,
        progress: Int,
    ): ForegroundInfo {
        // The progress value is passed to the string resource as its format argument.
        val downloadingFileText = context.getString(R.string.notification_downloading_text, progress)

        val title = fileName
        val cancelText = context.resources.getString(R.string.cancel)

        // This PendingIntent can be used to cancel the work with the given ID (also in the notification).
        val cancelIntent = WorkManager.getInstance(context).createCancelPendingIntent(workerId)
        // Ongoing keeps the notification from being swiped away while the work runs. The cancel
        // action stops the work by workerId.
        val notification = NotificationCompat.Builder(context, channelId)
            .setContentTitle(title)
            .setContentText(downloadingFileText)
            .setTicker(title)
            .setSmallIcon(R.drawable.ic_drone_round)
            .setOngoing(true)
            .setSilent(true)
            .setGroup(groupId)
            // Lets the user cancel the download from the notification.
            .addAction(android.R.drawable.ic_delete, cancelText, cancelIntent)
            .setAutoCancel(true)
            .build()

        // Foreground service types exist only from API 29, so older devices get the constructor
        // without a type.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(progressNotificationId, notification, FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            ForegroundInfo(progressNotificationId, notification)
        }
    }

    /**
     * Displays the notification telling that the download of the given file is complete.
     */
    fun showCompleteNotification(context: Context, channelId: String, groupId: String, fileName: String) {
        // The id is derived from the file name, so a later completion for the same name replaces
        // the earlier notification instead of adding another.
        val tag = "${fileName}_complete"
        val notificationId = tag.hashCode()

        val message = context.resources.getString(R.string.download_complete)
        val notification = NotificationCompat.Builder(context, channelId)
            .setContentTitle(fileName)
            .setContentText(message)
            .setSmallIcon(R.drawable.ic_drone_round)
            .setGroup(groupId)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()

        val notificationManager = NotificationManagerCompat.from(context)
        // Without the POST_NOTIFICATIONS grant nothing is shown and no error is raised.
        if (
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            notificationManager.notify(notificationId, notification)
        }
    }

    /**
     * Dismisses the group notification of the given group.
     */
    fun cancelNotification(context: Context, groupId: String, ownNotificationId: Int = 0) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The failing worker's own progress notification is still shown here, so it is skipped.
        val progressNotification = notificationManager.activeNotifications.firstOrNull {
            it.notification.group == groupId && (it.notification.flags and Notification.FLAG_ONGOING_EVENT) != 0 &&
                it.id != ownNotificationId
        }
        // The summary id must stay groupId.hashCode() to match the id used in
        // displayGroupNotification.
        if (progressNotification == null) {
            // Only cancel the notification if there aren't any download progress notifications available.
            notificationManager.cancel(groupId.hashCode())
        }
    }

    /**
     * Helper function to display the group notification.
     */
    fun displayGroupNotification(context: Context, channelId: String, groupId: String) {
        // The summary carries no text of its own. It only bundles the per-file notifications under
        // groupId.
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_drone_round)
            .setGroup(groupId)
            .setGroupSummary(true)
            .setAutoCancel(true)
            .build()

        val notificationManager = NotificationManagerCompat.from(context)
        if (
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The id is groupId.hashCode(), the same id cancelNotification removes.
            notificationManager.notify(groupId.hashCode(), notification)
        }
    }

    /**
     * Describes a single file to download.
     */
    data class DownloadFileData(
        val filePath: String,
        val fileName: String,
        val fileSize: Long,
        val cameraChannel: CameraChannel,
        val mediaType: MediaType,
        val createDate: Date,
        val deviceKey: String,
        val isHLSStream: Boolean,
    )

    companion object {
        private const val KEY_FILE_DATA = "worker_file_data"

        /**
         * Public so code outside this interface can read progress under the same key.
         */
        const val KEY_PROGRESS = "worker_key_progress"

        /**
         * Helper function to determine if the given file is being downloaded/scheduled for download.
         *
         * @param context Context used to get the WorkManager instance.
         * @param workName The name of the work that is unique to the file being downloaded. Usually the file's name.
         */
        fun isFileBeingDownloaded(context: Context, workName: String): Boolean {
            // get() blocks the calling thread until WorkManager answers, so keep this off the main
            // thread.
            val works = WorkManager.getInstance(context).getWorkInfosForUniqueWork(workName).get()
            // Only RUNNING and ENQUEUED count. BLOCKED and finished work both read as not
            // downloading.
            val isWorking = works.any { it.state in listOf(WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED)}
            return isWorking
        }

        /**
         * This function generates a unique name for the download worker using the file's name.
         */
        fun createUniqueWorkName(fileToDownload: DownloadFileData): String {
            // The work name is the bare file name, so two files with the same name share one
            // unique work and one isFileBeingDownloaded answer.
            return fileToDownload.fileName
        }

        /**
         * Helper function to generate the input/output data required for the worker.
         */
        @VisibleForTesting
        internal fun createInputData(fileToDownload: DownloadFileData): Data {
            // The whole file description travels as one JSON string under KEY_FILE_DATA.
            // WorkManager caps the size of Data, so every field here counts against that limit.
            val fileString = Gson().toJson(fileToDownload)

            val inputData = Data.Builder().putString(KEY_FILE_DATA, fileString).build()
            return inputData
        }

        /**
         * Helper function to get the fileToDownload data from the workData.
         */
        @VisibleForTesting
        internal fun getFileToDownload(inputData: Data): DownloadFileData {
            // This must read the same key that createInputData writes.
            val dataString = inputData.getString(KEY_FILE_DATA)
            return Gson().fromJson(dataString, DownloadFileData::class.java)
        }

        /**
         * Creates a list of [DownloadFileData] for the download worker.
         *
         * @param mediaItem The [MediaItem] to download data from.
         * @param downloadMediaSelection The [DownloadMediaSelection] type, used to indicate which MediaItem data should be downloaded.
         * @return The files to download for the selected front and/or rear media.
         */
        @VisibleForTesting
        internal fun createFilesToDownload(mediaItem: MediaItem, downloadMediaSelection: DownloadMediaSelection): List<DownloadFileData> {
            val files = mutableListOf<DownloadFileData>()
            // Front is added before rear, so BOTH gives at most two entries in that order. Missing
            // media is skipped, and the list can be empty.
            if (downloadMediaSelection in listOf(DownloadMediaSelection.BOTH, DownloadMediaSelection.FRONT)){
                mediaItem.frontMedia?.let {
                    // Stream media get a generated name. All other media keep their own file name.
                    val fileName = if (mediaItem.isStream) {
                        generateStreamFilename(it, mediaItem)
                    } else it.fileName
                    // The HLS flag is taken from isStoredInKVS, the same test that picks the key
                    // over the URL as the path.
                    files.add(DownloadFileData(
                            /** Use the media key if the media is stored in KVS.
                             *  Otherwise use the regular media file url.
                             */
                            if (mediaItem.isStoredInKVS) it.key else it.fileUrl,
                            fileName,
                            it.size,
                            it.cameraChannel,
                            mediaItem.mediaType,
                            mediaItem.date,
                            mediaItem.deviceKey,
                            mediaItem.isStoredInKVS
                    ))
                }
            }
            if (downloadMediaSelection in listOf(DownloadMediaSelection.BOTH, DownloadMediaSelection.REAR)){
                mediaItem.rearMedia?.let {
                    val fileName = if (mediaItem.isStream) {
                        generateStreamFilename(it, mediaItem)
                    } else it.fileName
                    files.add(DownloadFileData(
                            if (mediaItem.isStoredInKVS) it.key else it.fileUrl,
                            fileName,
                            it.size,
                            it.cameraChannel,
                            mediaItem.mediaType,
                            mediaItem.date,
                            mediaItem.deviceKey,
                            mediaItem.isStoredInKVS
                    ))
                }
            }
            return files
        }

        fun generateGalleryDownloadItem(
            context: Context,
            workRequestId: UUID,
            workName: String,
            mediaItem: MediaItem,
            fileToDownload: DownloadFileData,
        ) {
            // Every item starts as Enqueued with progress 0 and is stamped with the current time.
            val downloadItem = MediaDownloadItem(
                workRequestId,
                workName,
                timestamp = System.currentTimeMillis(),
                progress = 0,
                status = GalleryDownloadStatus.Enqueued,
                mediaItem.mediaType,
                fileToDownload.cameraChannel,
                mediaItem.date,
                fileData = fileToDownload,
                mediaItem.sourceType,
                mediaItem.deviceKey,
            )
            MediaDownloadDataStore(context).saveGalleryItem(downloadItem)
        }

        private fun generateStreamFilename(mediaInfo: MediaInfo, mediaItem: MediaItem): String {
            // Names look like L<channel value>_yyyyMMdd-HHmmss.mp4. Seconds are the finest unit,
            // so two streams on the same channel in the same second get the same name and
            // therefore the same work name.
            val pattern = "yyyyMMdd-HHmmss"
            val sdf = SimpleDateFormat(pattern, Locale.getDefault())
            return "L${mediaInfo.cameraChannel.value}_${sdf.format(mediaItem.date)}.mp4"
        }
    }
}
