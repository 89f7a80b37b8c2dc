/*
 * Holds one thumbnail entry from a DeviceMediaResponse's thumbnails list.
 */
package com.calvabex.droneapp.models

data class DeviceMediaThumbnailResponse(
    val url: String?,
    val key: String?,
    val size: Long?,
    val type: String?,
)
