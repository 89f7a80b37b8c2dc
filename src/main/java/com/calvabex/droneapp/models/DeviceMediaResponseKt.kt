@file:JvmName("DeviceMediaResponseKt")

package com.calvabex.droneapp.models

import com.calvabex.droneapp.features.activity.feed.model.FeedMediaInfo
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.features.activity.xc.model.DeviceMedia
import com.calvabex.droneapp.features.activity.xc.model.DeviceMediaThumbnail
import com.calvabex.droneapp.features.activity.xc.model.MediaType
import com.calvabex.droneapp.features.activity.xc.model.ParkingEventType
import com.calvabex.droneapp.features.activity.xc.model.SourceType
import com.calvabex.droneapp.features.activity.xc.model.ThumbnailType
import com.calvabex.droneapp.utils.DateTimeUtils
import timber.log.Timber
import java.util.Date

/**
 * Returns null, and logs it, when the trigger type or camera channel is missing or unparsable, or
 * when the key is missing. Every result is tagged SourceType.CLOUD and carries the given
 * deviceKey.
 */
fun DeviceMediaResponse.toDeviceMediaCloud(deviceKey: String): DeviceMedia? {
    val mediaType = triggerType?.let { MediaType.parse(it) }
    if (mediaType == null) {
        Timber.e("Media type is null for media: ${this.key}")
        return null
    }
    var channel = cameraChannel?.let { CameraChannel.parseByKey(it) }
    // Only streams fall back to the Front channel; other media without a channel are dropped
    // below.
    if (channel == null && mediaType == MediaType.Stream) {
        channel = CameraChannel.Front
    }
    if (channel == null) {
        Timber.e("Camera channel is null for media: ${this.key}")
        return null
    }
    val key = this.key
    if (key == null) {
        Timber.e("Key is null for media: ${this.key}")
        return null
    }
    // Stream file names come from the last segment of the key
    val fileName: String = if (mediaType == MediaType.Stream) {
        // For example, "a/b/clip.mp4" gives "clip.mp4"; a key without "/" is used whole.
        key.substringAfterLast("/")
    } else {
        this.fileName ?: ""
    }
    val id: Int? = this.id
    val path: String = url ?: ""
    val thumbnails: List<DeviceMediaThumbnail> = this.thumbnails?.map {
        DeviceMediaThumbnail(
            it.url ?: "",
            it.key ?: "",
            it.size ?: 0,
            ThumbnailType.parse(it.type)
        )
    } ?: emptyList()
    val size: Long = this.size ?: 0
    val type: String = this.type ?: ""
    // Unlike the checks above, a null result from parseServerDate throws here instead of returning
    // null.
    val date: Date = (DateTimeUtils.parseServerDate(createDate ?: "")!!)
    val isFavorite: Boolean = this.isFavorite ?: false
    val isSharedWithFirstech: Boolean = this.isSharedWithFirstech ?: false
    val isAboutToExpire: Boolean = this.isAboutToExpire ?: false
    // The delete date may stay null.
    val deleteDate = DateTimeUtils.parseServerDate(this.deleteDate ?: "")
    val sourceType = SourceType.CLOUD
    val isStream = this.isStream ?: false
    val parkingEventType = ParkingEventType.parseByValue(this.parkingEventType) ?: ParkingEventType.None
    return DeviceMedia(
        id,
        path,
        thumbnails,
        key,
        fileName,
        size,
        type,
        date,
        isFavorite,
        isSharedWithFirstech,
        isAboutToExpire,
        deleteDate,
        deviceKey,
        sourceType,
        isStream,
        channel,
        mediaType,
        parkingEventType
    )
}

/**
 * Never returns null; missing values default to "" and false.
 */
fun DeviceMediaResponse.toFeedMediaInfo(): FeedMediaInfo {
    return FeedMediaInfo(
        id,
        fileName ?: "",
        isAboutToExpire ?: false
    )
}
