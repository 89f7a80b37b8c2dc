/*
 * Holds one media file reported by a device: its URL, thumbnails, size, dates, sharing and expiry
 * flags, and its source, camera channel, media and parking-event types; toMediaItems later pairs
 * these records by channel.
 */
package com.calvabex.droneapp.features.activity.xc.model

import java.util.Date

data class DeviceMedia(
    val id: Int?,
    val url: String,
    val thumbnails: List<DeviceMediaThumbnail>,
    val key: String,
    val fileName: String,
    val size: Long,
    val type: String,
    val createDate: Date,
    val isFavorite: Boolean,
    val isSharedWithFirstech: Boolean,
    val isAboutToExpire: Boolean,
    val expirationDate: Date?,
    val deviceKey: String,
    val sourceType: SourceType,
    val isStream: Boolean,
    val cameraChannel: CameraChannel,
    val mediaType: MediaType,
    val parkingEventType: ParkingEventType
) {
    companion object {
        /**
         * Placeholder with no id, blank strings, zero size and createDate set to the current time
         * on each call; the enums default to SD card, Front, Normal and None.
         */
        fun getEmptyObject() = DeviceMedia(
            id = null,
            url = "",
            thumbnails = emptyList(),
            key = "",
            fileName = "",
            size = 0,
            type = "",
            createDate = Date(),
            isFavorite = false,
            isSharedWithFirstech = false,
            isAboutToExpire = false,
            expirationDate = null,
            deviceKey = "",
            sourceType = SourceType.SD_CARD,
            isStream = false,
            cameraChannel = CameraChannel.Front,
            mediaType = MediaType.Normal,
            parkingEventType = ParkingEventType.None
        )
    }
}
