/*
 * Sends remote commands to a camera device through one shared command endpoint and turns the
 * replies into typed results. Each public method builds an optional parameter map and hands a
 * command name and device key to the private sendCommand. It then maps a successful reply either
 * to true or to a settings object rebuilt from the reply's parsed fields. Errors are passed
 * through, or swapped for a specific exception when the server message matches known text. No
 * state is kept between calls, and the setters return the settings the reply reports rather than
 * the values that were sent.
 */
package com.calvabex.droneapp.api.service

import com.calvabex.droneapp.ApiHelpers.SendCommandBody
import com.calvabex.droneapp.CommandDeviceType
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.exception.CloudStorageFullException
import com.calvabex.droneapp.exception.NotEnoughCellularDataException
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.models.CommandResponse
import com.calvabex.droneapp.models.RecordingSettings
import com.calvabex.droneapp.models.StatusSettings
import com.calvabex.droneapp.models.SystemSettings
import com.calvabex.droneapp.models.VehicleCommandRequest
import com.calvabex.droneapp.models.VideoSettings
import com.calvabex.droneapp.models.XCWiFiSettings
import com.calvabex.droneapp.models.xc.PowerSavingMode
import com.calvabex.droneapp.utils.ApiResult
import com.calvabex.droneapp.utils.Response
import com.calvabex.droneapp.utils.executeApiCall

/**
 * Implements XCApiService, with every operation funnelled through sendCommand, so request
 * building, device type and null-reply handling live in one place.
 */
class XCApiServiceImpl : XCApiService {

    override suspend fun captureMedia(
        deviceKey: String,
        cameraChannel: CameraChannel,
        isVideo: Boolean
    ): Response<Boolean> {
        // upload_to_server is always true here, so each capture asks for the media to be uploaded;
        // media_type is the only part that isVideo changes.
        val parameters = mapOf<String, Any?>(
            "camera_channel" to cameraChannel.apiKey,
            "media_type" to if (isVideo) "video" else "image",
            "upload_to_server" to true
        )
        return when(val res = sendCommand("capture_media", deviceKey, parameters)) {
            is Response.Success -> Response.Success(true)
            is Response.Error -> {
                // The match is case-sensitive and needs this exact phrase; any other error, or an
                // error with a null message, is returned unchanged.
                if (res.exception.message?.contains("XC has used 100% of its cloud storage") == true)
                    Response.Error(CloudStorageFullException())
                else Response.Error(res.exception)
            }
        }
    }

    override suspend fun enableWiFi(deviceKey: String): Response<Boolean> {
        // The command's reply body is discarded; callers only learn whether the command succeeded.
        return when(val res = sendCommand("enable_wifi", deviceKey)) {
            is Response.Success -> Response.Success(true)
            is Response.Error -> Response.Error(res.exception)
        }
    }

    override suspend fun formatSDCard(deviceKey: String): Response<Boolean> {
        // Like enableWiFi, only success or failure is reported.
        return when(val res = sendCommand("format_sd_card", deviceKey)) {
            is Response.Success -> Response.Success(true)
            is Response.Error -> Response.Error(res.exception)
        }
    }

    override suspend fun getWifiSettings(deviceKey: String): Response<XCWiFiSettings> {
        return when(val res = sendCommand("query_dash_camera_wifi_settings", deviceKey)) {
            is Response.Success -> Response.Success(
                with(res.data.parsed) {
                    // The SSID and password come from the parsed reply, not from any local state.
                    XCWiFiSettings(wifiSSID, wifiPassword)
                }
            )
            is Response.Error -> Response.Error(res.exception)
        }
    }

    override suspend fun setWifiSettings(
        deviceKey: String,
        ssid: String,
        password: String
    ): Response<XCWiFiSettings> {
        // The device takes the SSID as network_id and the password as network_password.
        val parameters = mapOf<String, Any?>(
            "network_id" to ssid,
            "network_password" to password
        )
        return when(val res = sendCommand("write_dash_camera_wifi_settings", deviceKey, parameters)) {
            is Response.Success -> Response.Success(
                with(res.data.parsed) {
                    // Returns the credentials the device echoes back, which lets a caller confirm
                    // what was actually stored.
                    XCWiFiSettings(wifiSSID, wifiPassword)
                }
            )
            is Response.Error -> Response.Error(res.exception)
        }
    }

    override suspend fun getSystemSettings(deviceKey: String): Response<SystemSettings> {
        return when(val res = sendCommand("query_dash_camera_system_settings", deviceKey)) {
            is Response.Success -> Response.Success(
                with(res.data.parsed) {
                    // A missing power_save_voltage is replaced by PowerSavingMode.OFF.mode1, so
                    // callers never see null for that field from this method.
                    SystemSettings(
                        voltage,
                        language,
                        speaker_volume,
                        power_save_voltage ?: PowerSavingMode.OFF.mode1,
                        driving_sensitivity,
                        parking_sensitivity,
                        sd_card_storage_allocation,
                        is_sd_card_auto_formatting_enabled,
                        is_sd_card_removal_reminder_enabled
                    )
                }
            )
            is Response.Error -> Response.Error(res.exception)
        }
    }

    override suspend fun setSystemSettings(
        deviceKey: String,
        systemSettings: SystemSettings
    ): Response<SystemSettings> {
        // A null voltage falls back to the same OFF value that the getters use, so a round trip of
        // get then set keeps the default consistent.
        var powerSaveVoltage = systemSettings.power_save_voltage ?: PowerSavingMode.OFF.mode1
        // Whole-number voltages are sent as integers
        if (powerSaveVoltage is Double || powerSaveVoltage is Float) {
            val value = powerSaveVoltage.toString().toDouble()
            // For example, 12.0 gives 12.0 % 1 == 0.0, so 12 is sent as an Int, while 11.5 leaves
            // a remainder of 0.5 and stays a Double.
            powerSaveVoltage = if (value % 1 == 0.0) value.toInt() else value
        }
        // All nine fields are always sent, so the device receives a full settings set rather than
        // a partial update.
        val parameters = mutableMapOf<String, Any?>(
            "voltage" to systemSettings.voltage
        ).apply {
            // A null language is sent as an empty string, while the other nullable fields are sent
            // as they stand, possibly null.
            put("language", systemSettings.language ?: "")
            put("speaker_volume", systemSettings.speaker_volume)
            // Uses the normalised value from above, not the raw field.
            put("power_save_voltage", powerSaveVoltage)
            put("driving_sensitivity", systemSettings.driving_sensitivity)
            put("parking_sensitivity", systemSettings.parking_sensitivity)
            put("sd_card_storage_allocation", systemSettings.sd_card_storage_allocation)
            put("is_sd_card_auto_formatting_enabled", systemSettings.is_sd_card_auto_formatting_enabled)
            put("is_sd_card_removal_reminder_enabled", systemSettings.is_sd_card_removal_reminder_enabled)
        }
        // The reply is mapped exactly as in getSystemSettings, including the OFF fallback for
        // power_save_voltage.
        return when(val res = sendCommand("update_dash_camera_system_settings", deviceKey, parameters)) {
            is Response.Success -> Response.Success(
                with(res.data.parsed) {
                    SystemSettings(
                        voltage,
                        language,
                        speaker_volume,
                        power_save_voltage ?: PowerSavingMode.OFF.mode1,
                        driving_sensitivity,
                        parking_sensitivity,
                        sd_card_storage_allocation,
                        is_sd_card_auto_formatting_enabled,
                        is_sd_card_removal_reminder_enabled
                    )
                }
            )
            is Response.Error -> Response.Error(res.exception)
        }
    }

    override suspend fun getRecordingSettings(deviceKey: String): Response<RecordingSettings> {
        return when(val res = sendCommand("query_dash_camera_recording_settings", deviceKey)) {
            is Response.Success -> Response.Success(
                with(res.data.parsed) {
                    RecordingSettings(
                        speed_overlay_units,
                        parking_recording_mode,
                        is_gps_watermark_enabled,
                        is_audio_recording_enabled,
                        is_date_time_watermark_enabled,
                        is_secondary_channel_enabled,
                        is_auto_upload_events_enabled,
                        is_speed_overlay_enabled
                    )
                }
            )
            is Response.Error -> Response.Error(res.exception)
        }
    }

    override suspend fun setRecordingSettings(
        deviceKey: String,
        recordingSettings: RecordingSettings
    ): Response<RecordingSettings> {
        // Every recording field is put into the map even when null, so the device gets the full
        // set each time.
        val parameters = mutableMapOf<String, Any?>().apply {
            put("speed_overlay_units", recordingSettings.speed_overlay_units)
            put("parking_recording_mode", recordingSettings.parking_recording_mode)
            put("is_gps_watermark_enabled", recordingSettings.is_gps_watermark_enabled)
            put("is_audio_recording_enabled", recordingSettings.is_audio_recording_enabled)
            put("is_date_time_watermark_enabled", recordingSettings.is_date_time_watermark_enabled)
            put("is_secondary_channel_enabled", recordingSettings.is_secondary_channel_enabled)
            put("is_auto_upload_events_enabled", recordingSettings.is_auto_upload_events_enabled)
            put("is_speed_overlay_enabled", recordingSettings.is_speed_overlay_enabled)
        }
        return when(val res = sendCommand("update_dash_camera_recording_settings", deviceKey, parameters)) {
            is Response.Success -> Response.Success(
                with(res.data.parsed) {
                    // Returns the recording settings reported in the reply after the update.
                    RecordingSettings(
                        speed_overlay_units,
                        parking_recording_mode,
                        is_gps_watermark_enabled,
                        is_audio_recording_enabled,
                        is_date_time_watermark_enabled,
                        is_secondary_channel_enabled,
                        is_auto_upload_events_enabled,
                        is_speed_overlay_enabled
                    )
                }
            )
            is Response.Error -> Response.Error(res.exception)
        }
    }

    override suspend fun getVideoSettings(deviceKey: String): Response<VideoSettings> {
        return when(val res = sendCommand("query_dash_camera_video_settings", deviceKey)) {
            is Response.Success -> Response.Success(
                with(res.data.parsed) {
                    // Only three video fields are read from the reply; nothing here writes video
                    // settings back.
                    VideoSettings(
                        flicker_hz,
                        is_hdr_enabled,
                        is_night_vision_enabled
                    )
                }
            )
            is Response.Error -> Response.Error(res.exception)
        }
    }

    override suspend fun getStatusSettings(deviceKey: String): Response<StatusSettings> {
        // This query returns live status flags such as recording, Wi-Fi and SD card presence,
        // unlike the configuration queries above.
        return when(val res = sendCommand("query_dash_camera_settings", deviceKey)) {
            is Response.Success -> Response.Success(
                with(res.data.parsed) {
                    StatusSettings(
                        is_recording,
                        is_wifi_enabled,
                        is_speaker_enabled,
                        is_sd_card_inserted,
                        is_microphone_enabled,
                        is_parking_mode_enabled,
                        is_rear_camera_detected,
                        is_wifi_streaming_enabled,
                        is_rear_camera_recording_enabled
                    )
                }
            )
            is Response.Error -> Response.Error(res.exception)
        }
    }

    override suspend fun rebootCamera(deviceKey: String): Response<Boolean> {
        // As with the other action commands, only success or failure is reported.
        return when(val res = sendCommand("reboot_camera", deviceKey)) {
            is Response.Success -> Response.Success(true)
            is Response.Error -> Response.Error(res.exception)
        }
    }

    override suspend fun requestToUploadMedia(deviceKey: String, fileName: String): Response<Any> {
        // The file name is appended after a comma to a fixed command string, and no parameter map
        // is sent.
        return when(val res = sendCommand("A54,$fileName", deviceKey)) {
            is Response.Success -> Response.Success(true)
            is Response.Error -> {
                // Matching here ignores case, unlike captureMedia. The cloud storage check runs
                // first, so a message mentioning both limits yields CloudStorageFullException.
                if (res.exception.message?.contains("used 100% of its cloud storage", true) == true)
                    Response.Error(CloudStorageFullException())
                else if (res.exception.message?.contains("used 100% of its data plan", true) == true)
                    // A full data plan is reported as NotEnoughCellularDataException; every other
                    // error passes through untouched.
                    Response.Error(NotEnoughCellularDataException())
                else Response.Error(res.exception)
            }
        }
    }

    /**
     * This is the single path to the network for this class. Parameters default to null for
     * commands that take none. It turns ApiResult into Response, so callers only deal with
     * Response.Success or Response.Error.
     */
    private suspend fun sendCommand(command: String, deviceKey: String, parameters: Map<String, Any?>? = null): Response<CommandResponse> {
        return when(val res = ApiService.create(ApiService.ApiSendCommand::class.java).executeApiCall(
            body = SendCommandBody(
                VehicleCommandRequest().apply {
                    this.deviceKey = deviceKey
                    // The device type is always the DRONE code, whichever public method made the
                    // call.
                    this.deviceType = CommandDeviceType.DRONE.code
                    this.command = command
                    // A null map is assigned as is, rather than an empty map, for parameterless
                    // commands.
                    this.parameters = parameters
                }
            )
        )) {
            is ApiResult.Success -> {
                // A successful call with a null body becomes an error with the message "No data",
                // so every Success branch above receives a non-null CommandResponse.
                if (res.data == null) Response.Error(Exception("No data")) else Response.Success(res.data)
            }
            is ApiResult.Error -> {
                // Transport or server errors keep their original exception, which is what the
                // message checks in captureMedia and requestToUploadMedia inspect.
                Response.Error(res.exception)
            }
        }
    }
}
