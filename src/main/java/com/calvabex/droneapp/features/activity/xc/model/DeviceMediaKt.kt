/*
 * Converts device media records into display models. toMediaItems groups records by a key built
 * from media type and creation time, turns the first front and first rear record of each group
 * into MediaInfo, builds one MediaItem per group, and returns the items newest first.
 */
package com.calvabex.droneapp.features.activity.xc.model

import com.calvabex.droneapp.models.xc.MediaFileType
import com.calvabex.droneapp.utils.DateTimeUtilsKt
import timber.log.Timber

fun DeviceMedia.toMediaInfo(): MediaInfo {
    // The JPEG thumbnail becomes the url argument and the GIF one the thumbUrl; a missing type
    // yields an empty string.
    val url = thumbnails.firstOrNull { it.type == ThumbnailType.JPEG }?.url ?: ""
    val thumbUrl = thumbnails.firstOrNull { it.type == ThumbnailType.GIF }?.url ?: ""
    return MediaInfo(
        id,
        key,
        fileName,
        cameraChannel,
        url,
        thumbUrl,
        this.url,
        size,
        isAboutToExpire,
        expirationDate,
        DateTimeUtilsKt.isLessThanOrEqualHoursAgo(createDate, 12),
        createDate = createDate
    )
}

fun DeviceMedia.toMediaItem(frontMedia: MediaInfo?, rearMedia: MediaInfo?): MediaItem {
    val fileType = MediaFileType.parse(type)
    // True if either side is about to expire, e.g. front false and rear true gives true; this
    // record's own isAboutToExpire flag is not used here.
    val aboutToExpire = (frontMedia != null && frontMedia.isAboutToExpire) || (rearMedia != null && rearMedia.isAboutToExpire)
    return MediaItem(
        date = createDate,
        mediaType = mediaType,
        fileType = fileType,
        parkingEventType = parkingEventType,
        sourceType = sourceType,
        isFavorite = isFavorite,
        isSharedWithFirstech = isSharedWithFirstech,
        deviceKey = deviceKey,
        isAboutToExpire = aboutToExpire,
        expirationDate = expirationDate,
        isNew = DateTimeUtilsKt.isLessThanOrEqualHoursAgo(createDate, 12),
        false,
        frontMedia = frontMedia,
        rearMedia = rearMedia
    )
}

fun List<DeviceMedia>.toMediaItems(): List<MediaItem> {
    val mediaTemp = mutableListOf<MediaItem>()

    val groupedMap = mutableMapOf<String, MutableList<DeviceMedia>>()

    // Recorded files are grouped by media type and creation date; streams and short names keep their own key
    fun DeviceMedia.groupKey(): String {
        return if (isStream || fileName.length <= 2) {
            key
        } else {
            // Date.toString() has second resolution, so records of one media type created in the
            // same second share a group.
            val baseName = mediaType.key + "_" + createDate
            Timber.d("File name: ${this.fileName}, date: ${this.createDate}, groupKey: $baseName")
            baseName
        }
    }

    this.forEach { item ->
        val key = item.groupKey()
        groupedMap.getOrPut(key) { mutableListOf() }.add(item)
    }

    groupedMap.forEach { (groupKey, group) ->
        if (group.size > 2) {
            Timber.e("More than 2 media items with the same date and file number: $groupKey => ${group.joinToString { it.fileName }}} }}")
        }

        val frontMedia = group.firstOrNull { it.cameraChannel == CameraChannel.Front }?.toMediaInfo()
        val rearMedia = group.firstOrNull { it.cameraChannel == CameraChannel.Rear }?.toMediaInfo()

        // The group's first record supplies the shared fields; any record beyond the first front
        // and first rear is dropped.
        mediaTemp += group.first().toMediaItem(frontMedia, rearMedia)
    }

    // Newest first; equal dates keep the map's insertion order.
    return mediaTemp.sortedByDescending { it.date }
}
