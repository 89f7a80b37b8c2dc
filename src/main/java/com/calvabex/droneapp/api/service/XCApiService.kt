/*
 * Declares the operations on a camera device, each addressed by deviceKey: capturing media,
 * reading and writing video, recording, system and WiFi settings, reading status, and commands
 * such as enabling WiFi, rebooting and formatting the SD card. Setters return the settings type
 * they write. Plain commands return Response<Boolean>. requestToUploadMedia returns Response<Any>,
 * so callers must check the payload type themselves.
 */
package com.calvabex.droneapp.api.service

import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.models.RecordingSettings
import com.calvabex.droneapp.models.StatusSettings
import com.calvabex.droneapp.models.SystemSettings
import com.calvabex.droneapp.models.VideoSettings
import com.calvabex.droneapp.models.XCWiFiSettings
import com.calvabex.droneapp.utils.Response

interface XCApiService {
    suspend fun captureMedia(deviceKey: String, cameraChannel: CameraChannel, isVideo: Boolean): Response<Boolean>
    suspend fun getVideoSettings(deviceKey: String): Response<VideoSettings>
    suspend fun getRecordingSettings(deviceKey: String): Response<RecordingSettings>
    suspend fun setRecordingSettings(deviceKey: String, recordingSettings: RecordingSettings): Response<RecordingSettings>
    suspend fun getSystemSettings(deviceKey: String): Response<SystemSettings>
    suspend fun setSystemSettings(deviceKey: String, systemSettings: SystemSettings): Response<SystemSettings>
    suspend fun getWifiSettings(deviceKey: String): Response<XCWiFiSettings>
    /**
     * Takes the SSID and password as separate strings rather than an XCWiFiSettings object, but
     * still returns XCWiFiSettings.
     */
    suspend fun setWifiSettings(deviceKey: String, ssid: String, password: String): Response<XCWiFiSettings>
    suspend fun getStatusSettings(deviceKey: String): Response<StatusSettings>
    suspend fun enableWiFi(deviceKey: String): Response<Boolean>
    suspend fun rebootCamera(deviceKey: String): Response<Boolean>
    suspend fun formatSDCard(deviceKey: String): Response<Boolean>
    suspend fun requestToUploadMedia(deviceKey: String, fileName: String): Response<Any>
}
