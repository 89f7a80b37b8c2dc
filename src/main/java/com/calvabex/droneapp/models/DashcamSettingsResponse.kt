/*
 * Gson model of a dashcam settings reply, grouping wifi, video, status, system and recording
 * settings into separate nullable objects, so any section absent from the JSON stays null.
 */
package com.calvabex.droneapp.models

import com.google.gson.annotations.SerializedName

data class DashcamSettingsResponse(
    @SerializedName("wifi")
    val wifi: WifiSettings?,
    @SerializedName("video")
    val video: VideoSettings?,
    @SerializedName("status")
    val status: StatusSettings?,
    @SerializedName("system")
    val system: SystemSettings?,
    @SerializedName("recording")
    val recording: RecordingSettings?
)
