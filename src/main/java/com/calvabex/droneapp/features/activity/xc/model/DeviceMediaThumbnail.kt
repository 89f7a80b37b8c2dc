/*
 * Holds one thumbnail's URL, key, size and type as fixed values.
 */
package com.calvabex.droneapp.features.activity.xc.model

data class DeviceMediaThumbnail(
    val url: String,
    val key: String,
    val size: Long,
    val type: ThumbnailType
)
