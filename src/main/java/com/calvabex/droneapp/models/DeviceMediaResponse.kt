/*
 * Holds one media item as Gson reads it from JSON, including its nested list of
 * DeviceMediaThumbnailResponse entries. Every property is nullable, so a key missing from the JSON
 * leaves that property null.
 */
package com.calvabex.droneapp.models

import com.google.gson.annotations.SerializedName

data class DeviceMediaResponse(
    val id: Int?,
    val url: String?,
    val thumbnails: List<DeviceMediaThumbnailResponse>?,
    val key: String?,
    val size: Long?,
    val type: String?,
    @SerializedName("local_filename")
    val fileName: String?,
    @SerializedName("create_date")
    val createDate: String?,
    @SerializedName("is_favorite")
    val isFavorite: Boolean?,
    @SerializedName("is_shared_with_firstech")
    val isSharedWithFirstech: Boolean?,
    @SerializedName("delete_date")
    val deleteDate: String?,
    @SerializedName("is_about_to_expire")
    val isAboutToExpire: Boolean?,
    @SerializedName("is_stream")
    val isStream: Boolean?,
    @SerializedName("is_live_stream")
    val isLiveStream: Boolean?,
    @SerializedName("trigger_type")
    val triggerType: String?,
    @SerializedName("camera_channel")
    val cameraChannel: String?,
    @SerializedName("parking_event_type")
    val parkingEventType: String?
)
