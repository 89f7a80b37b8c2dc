/*
 * Declares the suspend operations an XC device supports. They cover commands (panic, Wi-Fi enable,
 * SD format, media capture, camera reboot), get/set pairs for Wi-Fi, system and recording
 * settings, read-only video and status settings, and a media upload request. Every result is
 * wrapped in Response, so callers branch on Success or Error. Only sendPanic and captureMedia take
 * a whole VehicleResponse; every other method addresses the device by its deviceKey alone.
 */
package com.calvabex.droneapp.core.repository

import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.models.RecordingSettings
import com.calvabex.droneapp.models.StatusSettings
import com.calvabex.droneapp.models.SystemSettings
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.models.VideoSettings
import com.calvabex.droneapp.models.XCWiFiSettings
import com.calvabex.droneapp.utils.Response

interface XCCommandRepository {
    /**
     * There is no on/off argument: XCCommandRepositoryImpl picks the command from
     * vehicle.isPanicOn and writes the reported state back onto the vehicle.
     */
    suspend fun sendPanic(vehicle: VehicleResponse): Response<Boolean>
    suspend fun enableWiFi(deviceKey: String): Response<Boolean>
    suspend fun formatSDCard(deviceKey: String): Response<Boolean>
    suspend fun captureMedia(vehicle: VehicleResponse, cameraChannel: CameraChannel, isVideo: Boolean): Response<Boolean>

    suspend fun getWiFiSettings(deviceKey: String): Response<XCWiFiSettings>
    /**
     * Set methods return the settings type rather than Boolean, so callers receive the settings
     * object the service returns.
     */
    suspend fun setWiFiSettings(deviceKey: String, wifiSettings: XCWiFiSettings): Response<XCWiFiSettings>
    suspend fun getSystemSettings(deviceKey: String): Response<SystemSettings>
    suspend fun setSystemSettings(deviceKey: String, systemSettings: SystemSettings): Response<SystemSettings>
    suspend fun getRecordingSettings(deviceKey: String): Response<RecordingSettings>
    suspend fun setRecordingSettings(deviceKey: String, recordingSettings: RecordingSettings): Response<RecordingSettings>
    suspend fun getVideoSettings(deviceKey: String): Response<VideoSettings>
    suspend fun getStatusSettings(deviceKey: String): Response<StatusSettings>
    suspend fun rebootCamera(deviceKey: String): Response<Boolean>

    // File Management
    suspend fun requestToUploadMedia(deviceKey: String, fileName: String): Response<Any>
}
