/*
 * Declares the dashcam operations a device manager provides: panic alerts, image capture, SD card
 * usage and formatting, LTE and Wi-Fi live streaming, recorded video playback, FTP file listing,
 * deletion and download, camera reboot and audio recording. Most calls are suspend functions
 * returning a Response. LTE stream status and Wi-Fi connection state are exposed as StateFlow
 * properties. Connecting to Wi-Fi and starting a Wi-Fi stream both yield a SocketFactory.
 */
package com.calvabex.droneapp.core

import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.features.activity.xc.videoplayer.StreamInfo
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.models.xc.DashcamSdCardUsage
import com.calvabex.droneapp.models.xc.LTEStreamResult
import com.calvabex.droneapp.models.xc.LTEStreamStatus
import com.calvabex.droneapp.utils.Response

import java.io.FileOutputStream

import javax.net.SocketFactory

import kotlinx.coroutines.flow.StateFlow

interface XCDeviceManager {

    suspend fun sendPanic(vehicle: VehicleResponse): Response<Boolean>

    suspend fun captureImage(
        vehicle: VehicleResponse,
        cameraChannel: CameraChannel,
        useWiFi: Boolean = false
    ): Response<Boolean>

    suspend fun getSdCardUsage(vehicle: VehicleResponse, refresh: Boolean = false): Response<DashcamSdCardUsage>
    suspend fun formatSDCard(vehicle: VehicleResponse): Response<Boolean>

    fun setLTEStreamResult(result: Response<LTEStreamResult>)
    suspend fun startLTEStream(selectedVehicle: VehicleResponse, cameraChannel: CameraChannel): Response<Boolean>
    suspend fun stopLTEStream(selectedVehicle: VehicleResponse): Response<Boolean>
    suspend fun pauseLTEStream(selectedVehicle: VehicleResponse)
    /**
     * startLTEPinging suspends, but stopLTEPinging does not, so stopping can be called from code
     * outside a coroutine.
     */
    suspend fun startLTEPinging(selectedVehicle: VehicleResponse)
    fun stopLTEPinging()
    val streamStatus: StateFlow<LTEStreamStatus>

    suspend fun startVideoPlayback(filePath: String): Response<StreamInfo>
    suspend fun stopVideoPlayback(): Response<Boolean>


    suspend fun connectToWiFi(vehicle: VehicleResponse): Response<SocketFactory>

    suspend fun startWiFiStream(vehicle: VehicleResponse): Response<SocketFactory>

    fun isConnectedToDashcam(vehicle: VehicleResponse?): Boolean

    suspend fun disconnectWiFi()
    /**
     * Holds the current Wi-Fi connection state, and its type fits collectWiFiConnection, which
     * stops pinging when false is emitted.
     */
    val isWiFiConnected: StateFlow<Boolean>

    suspend fun stopWiFiStream()
    /**
     * These are not suspend functions; stopWiFiPinging is the call WiFiConnectionCollector makes
     * when a false value arrives.
     */
    fun startWiFiPinging()
    fun stopWiFiPinging()

    suspend fun getFTPFiles(vehicle: VehicleResponse): Response<List<FTPFileInfo>>

    suspend fun deleteFTPFile(fileUrl: String, fileName: String): Response<Boolean>

    /**
     * progressCallback is nullable here, while the downloadFTPFile helper takes a non-null
     * callback that receives whole percentages.
     */
    suspend fun downloadFTPFile(
        filePath: String,
        fileName: String,
        fileOutputStream: FileOutputStream,
        progressCallback: (suspend (Int) -> Unit)?
    ): Response<Boolean>

    suspend fun rebootCamera(vehicle: VehicleResponse): Response<Boolean>

    suspend fun setAudioRecordingEnabled(
        vehicle: VehicleResponse,
        enabled: Boolean,
        useWiFi: Boolean = false
    ): Response<Boolean>

    suspend fun getSavedKVSStreamUrl(deviceKey: String, uuid: String): Response<String>
}
