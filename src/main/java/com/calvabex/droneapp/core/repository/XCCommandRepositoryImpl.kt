/*
 * Nearly every method forwards its arguments to XCApiService and returns the service's Response
 * as-is. captureMedia keeps only the outcome, turning any success payload into true. sendPanic
 * does not use XCApiService at all. It posts a controller command through ApiService and
 * executeApiCall, chooses panic_on or panic_off from the vehicle's current flag, and stores the
 * reported state back on the passed vehicle. setWiFiSettings forwards only the ssid and password
 * taken from the settings object.
 */
package com.calvabex.droneapp.core.repository

import com.calvabex.droneapp.ApiHelpers.SendCommandBody
import com.calvabex.droneapp.CommandDeviceType
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.api.service.XCApiService
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.models.RecordingSettings
import com.calvabex.droneapp.models.StatusSettings
import com.calvabex.droneapp.models.SystemSettings
import com.calvabex.droneapp.models.VehicleCommandRequest
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.models.VideoSettings
import com.calvabex.droneapp.models.XCWiFiSettings
import com.calvabex.droneapp.utils.ApiResult
import com.calvabex.droneapp.utils.Response
import com.calvabex.droneapp.utils.executeApiCall

class XCCommandRepositoryImpl(
    private val xcApiService: XCApiService
) : XCCommandRepository {

    override suspend fun enableWiFi(deviceKey: String): Response<Boolean> {
        return xcApiService.enableWiFi(deviceKey)
    }

    override suspend fun formatSDCard(deviceKey: String): Response<Boolean> {
        return xcApiService.formatSDCard(deviceKey)
    }

    override suspend fun captureMedia(
        vehicle: VehicleResponse,
        cameraChannel: CameraChannel,
        isVideo: Boolean
    ): Response<Boolean> {
        val result = xcApiService.captureMedia(vehicle.deviceKey, cameraChannel, isVideo)

        // Whatever the service returns on success is discarded, and only the exception of an Error
        // is carried over.
        return when (result) {
            is Response.Success -> Response.Success(true)
            is Response.Error -> Response.Error(result.exception)
        }
    }

    override suspend fun sendPanic(vehicle: VehicleResponse): Response<Boolean> {
        val apiSendCommand = ApiService.create(ApiService.ApiSendCommand::class.java)
        // The command toggles the current state: a vehicle with isPanicOn = true sends
        // "panic_off", and one with false sends "panic_on".
        return when (val result = executeApiCall(
            apiSendCommand,
            body = SendCommandBody(VehicleCommandRequest().apply {
                deviceKey = vehicle.deviceKey
                // The command is tagged with the CONTROLLER device type code rather than anything
                // taken from the vehicle.
                deviceType = CommandDeviceType.CONTROLLER.code
                command = if (vehicle.isPanicOn) "panic_off" else "panic_on"
            })
        )) {
            is ApiResult.Success -> {
                // If the reply has no data or no parsed body, the state is taken as false, so such
                // a Success reports panic off.
                val panicOn = result.data?.parsed?.isPanicOn ?: false
                // The caller's vehicle object is updated in place, so the next sendPanic call
                // toggles from the reported state.
                vehicle.isPanicOn = panicOn
                Response.Success(panicOn)
            }
            is ApiResult.Error -> Response.Error(result.exception)
        }
    }

    override suspend fun getWiFiSettings(deviceKey: String): Response<XCWiFiSettings> {
        return xcApiService.getWifiSettings(deviceKey)
    }

    override suspend fun setWiFiSettings(
        deviceKey: String,
        wifiSettings: XCWiFiSettings
    ): Response<XCWiFiSettings> {
        // Only ssid and password are passed on, and the service's returned settings are handed
        // back unchanged.
        return xcApiService.setWifiSettings(deviceKey, wifiSettings.ssid, wifiSettings.password)
    }

    override suspend fun getSystemSettings(deviceKey: String): Response<SystemSettings> {
        return xcApiService.getSystemSettings(deviceKey)
    }

    override suspend fun setSystemSettings(
        deviceKey: String,
        systemSettings: SystemSettings
    ): Response<SystemSettings> {
        return xcApiService.setSystemSettings(deviceKey, systemSettings)
    }

    override suspend fun getRecordingSettings(deviceKey: String): Response<RecordingSettings> {
        return xcApiService.getRecordingSettings(deviceKey)
    }

    override suspend fun setRecordingSettings(
        deviceKey: String,
        recordingSettings: RecordingSettings
    ): Response<RecordingSettings> {
        return xcApiService.setRecordingSettings(deviceKey, recordingSettings)
    }

    override suspend fun getVideoSettings(deviceKey: String): Response<VideoSettings> {
        return xcApiService.getVideoSettings(deviceKey)
    }

    override suspend fun getStatusSettings(deviceKey: String): Response<StatusSettings> {
        return xcApiService.getStatusSettings(deviceKey)
    }

    override suspend fun rebootCamera(deviceKey: String): Response<Boolean> {
        return xcApiService.rebootCamera(deviceKey)
    }

    // File Management
    override suspend fun requestToUploadMedia(deviceKey: String, fileName: String): Response<Any> {
        return xcApiService.requestToUploadMedia(deviceKey, fileName)
    }
}
