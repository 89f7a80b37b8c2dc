/*
 * Describes one queued gallery download. workId links it to its WorkManager job, the file data and
 * source support a retry, and the flags below are derived from mediaType and status.
 */
package com.calvabex.droneapp.features.activity.xc.downloadqueue

import com.calvabex.droneapp.features.activity.xc.data.GalleryFileDownloadWorker
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.features.activity.xc.model.MediaType
import com.calvabex.droneapp.features.activity.xc.model.SourceType
import java.util.Date
import java.util.UUID

data class MediaDownloadItem(
    val workId: UUID,
    val workName: String,
    val timestamp: Long,
    val progress: Int,
    val status: GalleryDownloadStatus,
    val mediaType: MediaType,
    val cameraChannel: CameraChannel,
    val mediaCreationDate: Date,
    val fileData: GalleryFileDownloadWorker.DownloadFileData,
    val sourceType: SourceType,
    val deviceKey: String,

) {
    val isImage: Boolean
        get() = mediaType == MediaType.Image

    /**
     * Any mediaType other than Image counts as video.
     */
    val isVideo: Boolean
        get() = mediaType != MediaType.Image

    /**
     * True only for DownloadFailed, which covers failed, cancelled and blocked work.
     */
    val isFailed: Boolean
        get() = status == GalleryDownloadStatus.DownloadFailed
}
