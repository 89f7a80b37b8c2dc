/*
 * Coordinates a dashcam device over two transports: a direct WiFi link through the WiFi and FTP
 * managers, and a server API reached over the internet. Live LTE streaming runs as a small state
 * machine published through one state flow. startLTEStream asks the server for the device's stream
 * status and then either sends a start command or resumes an existing stream. A background ping
 * job polls the server until a stream key appears, and getLTEStreamUrl then publishes the URL and
 * switches the job to slow keep-alive pings. Starting a new LTE or WiFi ping job cancels the
 * previous one. Commands such as capture, format, reboot and SD-card usage go to the server
 * repository or to WiFi depending on whether the vehicle supports cellular usage, and FTP work
 * runs inside an FTPSession.
 */
package com.calvabex.droneapp.core

import android.util.Log
import com.calvabex.droneapp.ApiHelpers.GetDeviceQueryParameters
import com.calvabex.droneapp.ApiHelpers.GetMediaQueryParameters
import com.calvabex.droneapp.ApiHelpers.InitDashcamStreamBody
import com.calvabex.droneapp.ApiHelpers.SendCommandBody
import com.calvabex.droneapp.AppCacheManager
import com.calvabex.droneapp.CommandDeviceType
import com.calvabex.droneapp.Constants
import com.calvabex.droneapp.ServerCommunication
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.core.repository.XCCommandRepository
import com.calvabex.droneapp.core.wifi.WiFiManager
import com.calvabex.droneapp.core.wifi.XCWiFiCommand
import com.calvabex.droneapp.exception.NotEnoughCellularDataException
import com.calvabex.droneapp.exception.NotFoundException
import com.calvabex.droneapp.exception.StreamNotFoundException
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.features.activity.xc.videoplayer.StreamInfo
import com.calvabex.droneapp.models.DashcamSDCardUsageResponse
import com.calvabex.droneapp.models.VehicleCommandRequest
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.models.xc.DashcamSdCardUsage
import com.calvabex.droneapp.models.xc.LTEStreamResult
import com.calvabex.droneapp.models.xc.LTEStreamStatus
import com.calvabex.droneapp.models.xc.StreamStatus
import com.calvabex.droneapp.utils.ApiResult
import com.calvabex.droneapp.utils.Response
import com.calvabex.droneapp.utils.executeApiCall

import java.io.FileOutputStream

import javax.net.SocketFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex

import timber.log.Timber

/**
 * The settings manager is built on demand by a factory whose Boolean argument selects cellular or
 * WiFi usage, so each settings call can pick its transport. The coroutine scope owns both ping
 * jobs and the work launched by setLTEStreamResult.
 */
class XCDeviceManagerImpl(
    private val wifiManager: WiFiManager,
    private val ftpManager: FTPManager,
    private val xcCommandRepository: XCCommandRepository,
    private val getXCSettingsManager: (cellularUsage: Boolean) -> XCSettingsManager,
    private val coroutineScope: CoroutineScope,
    private val cacheManager: AppCacheManager,
) : XCDeviceManager {

    /**
     * Keep-alive interval used once a stream is Streaming, and by startLTEPinging; it is paired
     * with a timeout of zero, so the loop never ends on its own.
     */
    private val streamPingDelay: Long = 15_000 // 15 seconds
    private val streamPendingPingDelay: Long = 1_000 // 1 second
    /**
     * With the 1-second pending interval, this allows 30 pings: elapsed reaches 30_000 after the
     * 30th ping and the loop breaks, leaving the status wherever the last ping left it.
     */
    private val streamPendingTimeout: Long = 30_000 // 30 seconds
    private val wifiPingDelay: Long = 15_000 // 15 seconds

    /**
     * Holds the single LTE ping loop. startLTEStreamPinging replaces it, and stopLTEPinging and
     * the error branch of setLTEStreamResult cancel it. The reference is never cleared, so it may
     * point to a finished or cancelled job.
     */
    internal var lteStreamPingJob: Job? = null
    private var wifiPingJob: Job? = null

    /**
     * Starts as Stopped. Every LTE method writes here, and the ping handler reads it to decide
     * whether a stream URL still needs to be fetched.
     */
    private val _streamStatus = MutableStateFlow(LTEStreamStatus(StreamStatus.Stopped))
    override val streamStatus: StateFlow<LTEStreamStatus> = _streamStatus

    /**
     * Handed only to the FTPSession of each download, so all downloads share this one Mutex. List
     * and delete sessions are built without it.
     */
    private val ftpDownloadMutex = Mutex()

    init {
        val isConnectedState = wifiManager.isConnected
        coroutineScope.launch {
            isConnectedState.collect {
            }
        }
    }

    /**
     * Exposes the WiFi manager's own flow on every read, with no copy or mapping in between.
     */
    override val isWiFiConnected: StateFlow<Boolean> get() {
        return wifiManager.isConnected
    }

    /**
     * The device is told to play the file over WiFi first. On success the process is bound to the
     * dashcam network after a 2-second pause, and the fixed FTP stream URL is paired with the WiFi
     * socket factory, which may be null.
     */
    override suspend fun startVideoPlayback(filePath: String): Response<StreamInfo> {
        val result = wifiManager.startVideoPlayback(filePath)
        when (result) {
            is Response.Success -> {
                Timber.d("Video playback started")
                delay(2000)
                wifiManager.bindToNetwork()
                return Response.Success(StreamInfo(Constants.XC_FTP_FILE_STREAM_URL, wifiManager.getSocketFactory()))
            }

            is Response.Error -> {
                Timber.e("Error starting video playback: ${result.message}")
                return Response.Error(result.exception)
            }
        }
    }

    /**
     * Both branches unbind from the network, so the process is released from the dashcam WiFi
     * whether or not the device accepted the stop.
     */
    override suspend fun stopVideoPlayback(): Response<Boolean> {
        val result = wifiManager.stopVideoPlayback()
        when (result) {
            is Response.Success -> {
                Timber.d("Video playback stopped")
                wifiManager.unbindFromNetwork()
                return Response.Success(true)
            }

            is Response.Error -> {
                Timber.e("Error stopping video playback: ${result.message}")
                wifiManager.unbindFromNetwork()
                return Response.Error(result.exception)
            }
        }
    }

    /**
     * Connects if needed, binds the process to the dashcam network and requires a socket factory.
     * Any exception from the connection step, including a missing SSID or password, comes back as
     * Response.Error instead of being thrown.
     */
    override suspend fun startWiFiStream(vehicle: VehicleResponse): Response<SocketFactory> {
        try {
            _connectToWiFi(vehicle)

            wifiManager.bindToNetwork()
            val socketFactory = wifiManager.getSocketFactory()

            if (socketFactory == null) {
                throw Exception("Failed to get socket factory")
            }

            return Response.Success(socketFactory)
        } catch (e: Exception) {
            Timber.e("Error starting WiFi stream: ${e.message}")
            return Response.Error(e)
        }
    }

    /**
     * Only releases the network binding. The WiFi connection itself stays up until disconnectWiFi
     * is called.
     */
    override suspend fun stopWiFiStream() {
        wifiManager.unbindFromNetwork()
    }

    /**
     * Looks up the URL of a stored stream by its uuid without touching the stream status or the
     * ping job. A success that carries no URL is reported as an error.
     */
    override suspend fun getSavedKVSStreamUrl(deviceKey: String, uuid: String): Response<String> {
        val apiGetStreamUrl = ApiService.create(ApiService.ApiGetStreamUrl::class.java)
        val result = apiGetStreamUrl.executeApiCall(deviceKey, uuid)
        when (result) {
            is ApiResult.Success -> {
                val streamUrl = result.data?.url
                if (streamUrl != null) {
                    Timber.d("LTE video playback started")

                    return Response.Success(streamUrl)
                } else {
                    Timber.e("Error starting LTE video playback: Stream URL is null")

                    return Response.Error(Exception("Stream URL is null"))
                }
            }

            is ApiResult.Error -> {
                Timber.d("Error starting LTE stream: ${result.message}")

                return Response.Error(result.exception)
            }
        }
    }

    /**
     * Sets Pending first so observers see progress at once, then asks the server for the current
     * status. Pending means the device is already starting, so the method only polls every second
     * for up to 30 seconds. Streaming means the live stream's key is looked up and its URL
     * fetched. Any other status falls through to sending a start command. A failed status lookup
     * is returned as Response.Error.
     */
    override suspend fun startLTEStream(
        selectedVehicle: VehicleResponse,
        cameraChannel: CameraChannel
    ): Response<Boolean> {
        try {
            _streamStatus.value = LTEStreamStatus(StreamStatus.Pending, "")
            val streamStatus = getStreamStatus(selectedVehicle)
            when (streamStatus) {
                StreamStatus.Pending -> {
                    startLTEStreamPinging(
                        selectedVehicle.deviceKey,
                        streamPendingPingDelay,
                        streamPendingTimeout
                    )

                    return Response.Success(true)
                }

                StreamStatus.Streaming -> {
                    getStreamUUID(selectedVehicle.deviceKey)

                    return Response.Success(true)
                }

                else -> {}
            }
        } catch (e: Exception) {
            return Response.Error(e)
        }

        // Reached only when the server reports a status other than Pending or Streaming.
        return sendStreamStartCommand(selectedVehicle.deviceKey, cameraChannel)
    }

    /**
     * Sends the channel's API key to start the stream and then starts fast polling. The polling
     * finds the stream key, and pingLTEStreamingServer turns that key into a URL. The two quoted
     * server messages are the only ones turned into NotEnoughCellularDataException; every other
     * error keeps its original exception.
     */
    private suspend fun sendStreamStartCommand(
        deviceKey: String,
        cameraChannel: CameraChannel
    ): Response<Boolean> {
        val apiInitDashcamStream = ApiService.create(ApiService.ApiInitDashcamStream::class.java)
        val bodyData = InitDashcamStreamBody(cameraChannel.apiKey)
        val result = apiInitDashcamStream.executeApiCall(deviceKey, body = bodyData)

        when (result) {
            is ApiResult.Success -> {
                Timber.i("LTE stream is starting...")

                startLTEStreamPinging(
                    deviceKey,
                    streamPendingPingDelay,
                    streamPendingTimeout
                )

                return Response.Success(true)
            }

            is ApiResult.Error -> {
                Timber.e("Error starting LTE stream: ${result.message}")

                if (result.message?.contains("This device does not have any remaining cellular data available") == true ||
                    result.message?.contains("XC has used 100% of its data plan") == true
                ) {
                    return Response.Error(NotEnoughCellularDataException())
                } else {
                    return Response.Error(result.exception)
                }
            }
        }
    }

    /**
     * Stopping is published and pinging cancelled before the stop command goes out. Without the
     * cancel, a ping that still found a stream key while the status is Stopping would call
     * getLTEStreamUrl and move the state back to Starting. The result is Stopped on success and
     * Failed on error.
     */
    override suspend fun stopLTEStream(selectedVehicle: VehicleResponse): Response<Boolean> {
        _streamStatus.emit(LTEStreamStatus(StreamStatus.Stopping))
        stopLTEPinging()

        val apiSendCommand = ApiService.create(ApiService.ApiSendCommand::class.java)

        val command = VehicleCommandRequest()
        command.deviceKey = selectedVehicle.deviceKey
        // The command is sent with the DRONE device type code, as in the SD-usage query below.
        command.deviceType = CommandDeviceType.DRONE.code
        command.command = "stop_stream"

        val bodyData = SendCommandBody(command)
        val result = apiSendCommand.executeApiCall(body = bodyData)

        when (result) {
            is ApiResult.Success -> {
                Timber.i("LTE stream stopped")
                _streamStatus.emit(LTEStreamStatus(StreamStatus.Stopped))
                return Response.Success(true)
            }

            is ApiResult.Error -> {
                _streamStatus.emit(LTEStreamStatus(StreamStatus.Failed))
                return Response.Error(result.exception)
            }
        }
    }

    /**
     * Cancels pinging only. The stream status and the stream on the server are left as they are.
     */
    override suspend fun pauseLTEStream(selectedVehicle: VehicleResponse) {
        stopLTEPinging()
    }

    /**
     * Resumes keep-alive pings every 15 seconds with no timeout, for example after pauseLTEStream.
     */
    override suspend fun startLTEPinging(selectedVehicle: VehicleResponse) {
        startLTEStreamPinging(
            selectedVehicle.deviceKey,
            streamPingDelay,
            0
        )
    }

    /**
     * Cancelling a null or finished job does nothing, and the stream status is not changed here.
     */
    override fun stopLTEPinging() {
        Timber.d("Stopping LTE pinging")
        lteStreamPingJob?.cancel()
    }

    /**
     * Runs inside the ping job. When the server returns a stream key and the status is neither
     * Streaming nor Starting, the URL is fetched; this is how a Pending start becomes Streaming.
     * That fetch restarts pinging, which cancels the job running this call, so the old loop ends
     * at its next delay and the new keep-alive job takes over.
     */
    internal suspend fun pingLTEStreamingServer(deviceKey: String) {
        val apiStreamPing = ApiService.create(ApiService.ApiStreamPing::class.java)
        val result = apiStreamPing.executeApiCall(deviceKey)
        when (result) {
            is ApiResult.Success -> {
                Timber.i("Ping streaming server success")

                val streamKey = result.data?.key
                if (result.data != null) {
                    if (streamKey != null) {
                        if (!streamStatus.value.isStreaming() && !streamStatus.value.isStarting()) {
                            getLTEStreamUrl(deviceKey, streamKey)
                        }
                    }
                }
            }

            is ApiResult.Error -> {
                // A 404 is recognised by comparing the message with a fresh NotFoundException's
                // message. Only this case stops pinging. A lost internet connection marks Failed
                // but keeps pinging, and any other error is just logged.
                if (result.message == NotFoundException().message) {
                    Timber.d("Ping stream server error: 404")

                    stopLTEPinging()

                    _streamStatus.emit(
                        LTEStreamStatus(StreamStatus.Failed, "", exception = StreamNotFoundException())
                    )
                } else if (result.message?.contains("No internet connection", ignoreCase = true) == true) {
                    _streamStatus.emit(LTEStreamStatus(StreamStatus.Failed))
                } else {
                    Timber.e("Ping streaming server error: ${result.message}")
                }
            }
        }
    }

    /**
     * Only the first device in the result is used. A missing device or status throws, and API
     * errors are rethrown, so startLTEStream's catch turns both into Response.Error.
     */
    private suspend fun getStreamStatus(selectedVehicle: VehicleResponse): StreamStatus {
        val apiGetDevice = ApiService.create(ApiService.ApiGetDevice::class.java)
        val queryParams = GetDeviceQueryParameters(selectedVehicle.deviceKey)
        val result = apiGetDevice.executeApiCall(queryParams = queryParams)

        when (result) {
            is ApiResult.Success -> {
                return result.data?.results?.firstOrNull()?.streamStatus
                    ?: throw Exception("Failed to get device stream status")
            }

            is ApiResult.Error -> {
                Timber.e("Error getting device: ${result.message}")
                throw result.exception
            }
        }
    }

    /**
     * Used when the server already reports Streaming. The first media entry flagged as live
     * supplies the key that getLTEStreamUrl needs as its uuid, and any failure here ends in Failed
     * instead of a thrown exception.
     */
    private suspend fun getStreamUUID(deviceKey: String) {
        val apiGetDeviceMedia = ApiService.create(ApiService.ApiGetDeviceMedia::class.java)
        val queryParams = GetMediaQueryParameters(1, isLiveStream = true)
        when (val result = apiGetDeviceMedia.executeApiCall(deviceKey, queryParams)) {
            is ApiResult.Success -> {
                val streamKey = result.data?.results
                    ?.firstOrNull { it.isLiveStream == true }
                    ?.key

                if (streamKey == null) {
                    Timber.e("Error getting stream key: Stream key is null")

                    _streamStatus.emit(
                        LTEStreamStatus(
                            StreamStatus.Failed,
                            "",
                            exception = Exception("Stream key is null")
                        )
                    )
                    return
                }

                Timber.i("LTE stream is already started")

                getLTEStreamUrl(deviceKey, streamKey)
            }

            is ApiResult.Error -> {
                Timber.e("Error getting device media: ${result.message}")

                _streamStatus.emit(
                    LTEStreamStatus(
                        StreamStatus.Failed,
                        "",
                        exception = result.exception
                    )
                )
            }
        }
    }

    /**
     * Starting is published before the request, so pings and setLTEStreamResult arriving meanwhile
     * skip a second fetch. On success the URL is published with Streaming and pinging is restarted
     * at the 15-second keep-alive rate with no timeout. On failure the status becomes Failed and
     * the ping job is left running.
     */
    private suspend fun getLTEStreamUrl(deviceKey: String, uuid: String) {
        _streamStatus.emit(LTEStreamStatus(StreamStatus.Starting))
        val apiGetStreamUrl = ApiService.create(ApiService.ApiGetStreamUrl::class.java)
        val result = apiGetStreamUrl.executeApiCall(deviceKey, uuid)
        when (result) {
            is ApiResult.Success -> {
                val streamUrl = result.data?.url
                if (streamUrl == null) {
                    Timber.e("Error starting LTE stream: Stream URL is null")

                    _streamStatus.emit(
                        LTEStreamStatus(
                            StreamStatus.Failed,
                            "",
                            exception = Exception("Stream URL is null")
                        )
                    )
                    return
                }

                Timber.i("LTE stream started")
                _streamStatus.emit(LTEStreamStatus(StreamStatus.Streaming, streamUrl))

                startLTEStreamPinging(
                    deviceKey,
                    streamPingDelay,
                    0
                )

                return
            }

            is ApiResult.Error -> {
                Timber.e("Error starting LTE stream: ${result.message}")
                _streamStatus.emit(
                    LTEStreamStatus(
                        StreamStatus.Failed,
                        "",
                        exception = result.exception
                    )
                )
                return
            }
        }
    }

    /**
     * Takes a stream result from outside this class. A success is ignored if a stream is already
     * Streaming or Starting; otherwise its URL is fetched on the shared scope. An error sets
     * Failed directly and stops pinging.
     */
    override fun setLTEStreamResult(result: Response<LTEStreamResult>) {
        when (result) {
            is Response.Success -> {
                val streamResult = result.data
                coroutineScope.launch {
                    if (streamStatus.value.isStreaming()) {
                        Timber.i("Stream with uuid={${streamResult.uuid}} is already started")
                        return@launch
                    }

                    if (streamStatus.value.isStarting()) {
                        Timber.i("Stream with uuid={${streamResult.uuid}} is starting")
                        return@launch
                    }

                    getLTEStreamUrl(streamResult.deviceKey, streamResult.uuid)
                }
            }

            is Response.Error -> {
                _streamStatus.value = LTEStreamStatus(StreamStatus.Failed, "", exception = result.exception)
                lteStreamPingJob?.cancel()
            }
        }
    }

    /**
     * Connects to the dashcam WiFi first, so connection failures such as a missing SSID become
     * Response.Error before the FTP session starts.
     */
    override suspend fun getFTPFiles(vehicle: VehicleResponse): Response<List<FTPFileInfo>> {
        try {
            _connectToWiFi(vehicle)

            val ftpSession = FTPSession(ftpManager, wifiManager)

            return ftpSession.execute { ftp -> ftp.listFiles() }
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }

    /**
     * Unlike getFTPFiles, this does not call _connectToWiFi. It reads the remote size, copies the
     * download stream into the caller's file on the IO dispatcher, then finalizes using the same
     * stream object. The caller owns fileOutputStream; it is flushed here but not closed.
     */
    override suspend fun downloadFTPFile(
        filePath: String,
        fileName: String,
        fileOutputStream: FileOutputStream,
        progressCallback: (suspend (progress: Int) -> Unit)?,
    ): Response<Boolean> {
        val ftpSession = FTPSession(ftpManager, wifiManager, ftpDownloadMutex)

        return ftpSession.execute {
            // A failed size or download call leaves the execute block early with that error, so no
            // partial finalize happens.
            val fileSize = when (val result = ftpManager.fileSize(filePath, fileName)) {
                is Response.Success -> {
                    result.data
                }
                is Response.Error -> {
                    return@execute Response.Error(result.exception)
                }
            }

            Timber.d("File size: $fileSize")

            val inputStream = when (val result = ftpManager.downloadFile(filePath, fileName)) {
                is Response.Success -> {
                    withContext(Dispatchers.IO) {
                        // Copy the remote stream into the local file and report progress in percent
                        val source = result.data
                        val buffer = ByteArray(8 * 1024)
                        var totalBytesRead = 0L
                        var bytesRead = source.read(buffer)
                        while (bytesRead != -1) {
                            fileOutputStream.write(buffer, 0, bytesRead)
                            totalBytesRead += bytesRead
                            // The guard avoids dividing by zero. For example, with fileSize 20000
                            // and 8192-byte reads, progress goes 40 (819200 / 20000 in integer
                            // division), then 81, then 100 after the last 3616 bytes.
                            if (fileSize > 0) {
                                progressCallback?.invoke((totalBytesRead * 100 / fileSize).toInt())
                            }
                            bytesRead = source.read(buffer)
                        }
                        fileOutputStream.flush()
                    }
                    // The same stream that was just read is returned, so finalizeFileDownloading
                    // gets the source it has to complete.
                    result.data
                }

                is Response.Error -> {
                    return@execute Response.Error(result.exception)
                }
            }

            when (val finalizeResult = ftpManager.finalizeFileDownloading(inputStream)) {
                is Response.Success -> {
                    Response.Success(finalizeResult.data)
                }

                is Response.Error -> {
                    Response.Error(finalizeResult.exception)
                }
            }
        }
    }

    /**
     * No connection step here. The catch turns anything thrown by the session into Response.Error.
     */
    override suspend fun deleteFTPFile(fileUrl: String, fileName: String): Response<Boolean> {
        try {
            val ftpSession = FTPSession(ftpManager, wifiManager)
            return ftpSession.execute { ftp -> ftp.deleteFile(fileUrl, fileName) }
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }

    /**
     * Passes the vehicle's SSID to the WiFi manager, or null when no vehicle is given.
     */
    override fun isConnectedToDashcam(vehicle: VehicleResponse?): Boolean {
        return wifiManager.isConnectedToWiFi(vehicle?.wiFiSSID)
    }

    /**
     * The same connection path as startWiFiStream, but without binding the process to the network.
     */
    override suspend fun connectToWiFi(vehicle: VehicleResponse): Response<SocketFactory> {
        try {
            _connectToWiFi(vehicle)

            return wifiManager.getSocketFactory()?.let {
                Response.Success(it)
            } ?: Response.Error(Exception("Failed to get socket factory"))
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }

    override suspend fun disconnectWiFi() {
        wifiManager.disconnectFromWiFi()
    }

    /**
     * Calling it while the job is active does nothing. The first ping is sent at once and then one
     * every 15 seconds; ping errors are only logged, so the loop runs until stopWiFiPinging or the
     * scope cancels it.
     */
    override fun startWiFiPinging() {
        if (wifiPingJob?.isActive == true) {
            Timber.d("WiFi pinging is already started")
            return
        }

        Timber.d("Starting WiFi pinging")
        // Reached only when the job is null or no longer active, so this cancel does nothing in
        // practice.
        wifiPingJob?.cancel()
        wifiPingJob = coroutineScope.launch {
            sendWiFiPing()
            while (true) {
                delay(wifiPingDelay)
                sendWiFiPing()
            }
        }
    }

    override fun stopWiFiPinging() {
        Timber.d("Stopping WiFi pinging")
        wifiPingJob?.cancel()
    }

    /**
     * A cellular-capable vehicle uses the cellular settings manager unless useWiFi forces WiFi.
     * For example, supportsXCCellularUsage true with useWiFi false builds the manager with true;
     * any other combination builds it with false.
     */
    override suspend fun setAudioRecordingEnabled(
        vehicle: VehicleResponse,
        enabled: Boolean,
        useWiFi: Boolean
    ): Response<Boolean> {
        return if (vehicle.supportsXCCellularUsage() && !useWiFi) {
            getXCSettingsManager(true).setAudioRecordingEnabled(
                vehicle,
                enabled
            )
        } else {
            getXCSettingsManager(false).setAudioRecordingEnabled(
                vehicle,
                enabled
            )
        }
    }

    /**
     * The routing is the same as for audio recording: the server repository is used for a
     * cellular-capable vehicle unless useWiFi is set, otherwise the WiFi command is used.
     */
    override suspend fun captureImage(
        vehicle: VehicleResponse,
        cameraChannel: CameraChannel,
        useWiFi: Boolean
    ): Response<Boolean> {
        return if (vehicle.supportsXCCellularUsage() && !useWiFi) {
            xcCommandRepository.captureMedia(
                vehicle,
                cameraChannel,
                false
            )
        } else {
            wifiManager.captureImage()
        }
    }

    /**
     * Panic is only sent through the server repository. A vehicle without cellular usage gets an
     * error and no command is sent.
     */
    override suspend fun sendPanic(vehicle: VehicleResponse): Response<Boolean> {
        return if (vehicle.supportsXCCellularUsage()) {
            xcCommandRepository.sendPanic(vehicle)
        } else {
            Response.Error(Exception("Panic is not supported for this device"))
        }
    }

    /**
     * Routing ignores any WiFi preference: non-cellular vehicles use the WiFi command and cellular
     * ones always use the server. Only success or failure is passed on, and the result data is
     * replaced by true.
     */
    override suspend fun formatSDCard(vehicle: VehicleResponse): Response<Boolean> {
        val result = if (!vehicle.supportsXCCellularUsage()) {
            wifiManager.sendCommand(XCWiFiCommand.FormatSDCard)
        } else {
            xcCommandRepository.formatSDCard(vehicle.deviceKey)
        }
        return when (result) {
            is Response.Success -> {
                Timber.d("SD card formatted")
                Response.Success(true)
            }
            is Response.Error -> {
                Timber.e("Error formatting SD card: ${result.message}")
                Response.Error(result.exception)
            }
        }
    }

    /**
     * WiFi reboot goes through getDashcamProperty, not sendCommand, and any success is reported as
     * true.
     */
    override suspend fun rebootCamera(vehicle: VehicleResponse): Response<Boolean> {
        val result = if (!vehicle.supportsXCCellularUsage()) {
            wifiManager.getDashcamProperty(XCWiFiCommand.Reboot)
        } else {
            xcCommandRepository.rebootCamera(vehicle.deviceKey)
        }
        return when (result) {
            is Response.Success -> {
                Timber.d("Camera rebooted")
                Response.Success(true)
            }

            is Response.Error -> {
                Timber.e("Error rebooting camera: ${result.message}")
                Response.Error(result.exception)
            }
        }
    }

    /**
     * The usage is read from WiFi for non-cellular vehicles and from the API or the vehicle's
     * cached value otherwise. Each success is written back onto the vehicle and saved through the
     * cache manager, even when the value was served from that cache.
     */
    override suspend fun getSdCardUsage(
        vehicle: VehicleResponse,
        refresh: Boolean
    ): Response<DashcamSdCardUsage> {
        val result = if (!vehicle.supportsXCCellularUsage()) {
            getDashcamSdCardUsageWiFi()
        } else {
            getDashcamSdCardUsageAPI(vehicle, refresh)
        }

        when (result) {
            is Response.Success -> {
                val usage = result.data
                Timber.d("SD card usage: $usage")
                vehicle.dashcamSDCardUsage = DashcamSDCardUsageResponse(
                    usage.eventPercent,
                    usage.photoPercent,
                    usage.normalPercent,
                    usage.parkingPercent,
                    usage.sdCardCapacityGigabytes
                )

                cacheManager.updateVehicleCache(vehicle)

                return Response.Success(usage)
            }

            is Response.Error -> {
                Timber.e("Error getting SD card usage: ${result.message}")
                return Response.Error(result.exception)
            }
        }
    }

    /**
     * Waits one full interval before the first ping, unlike WiFi pinging. For example, pingDelay
     * 1_000 with timeout 30_000 pings at 1 s, 2 s and so on up to 30 s and then stops. The
     * function itself never suspends; it only launches the job.
     */
    private suspend fun startLTEStreamPinging(
        deviceKey: String,
        pingDelay: Long,
        timeout: Long
    ) {
        Timber.d("Starting LTE pinging")

        lteStreamPingJob?.cancel()

        lteStreamPingJob = coroutineScope.launch {
            var elapsed = 0L
            while (true) {
                delay(pingDelay)
                pingLTEStreamingServer(deviceKey)
                elapsed += pingDelay
                // A timeout of zero keeps pinging until the job is cancelled
                if (timeout > 0 && elapsed >= timeout) {
                    break
                }
            }
        }
    }

    /**
     * Failures are logged at INFO level and never thrown, so one failed ping does not end the WiFi
     * ping loop.
     */
    private suspend fun sendWiFiPing() {
        val result = wifiManager.sendCommand(XCWiFiCommand.SendPing)
        when (result) {
            is Response.Success -> {
                Timber.i("WiFi ping success")
            }

            is Response.Error -> {
                Timber.log(Log.INFO, "WiFi ping error: ${result.message}")
            }
        }
    }

    /**
     * Returns early when the phone is already on the vehicle's SSID. For cellular-capable vehicles
     * with internet access, the server is asked to turn on the dashcam's WiFi first, and a failure
     * there aborts the connection by throwing. A null SSID or password throws at the non-null
     * assertions, and callers turn that into Response.Error.
     */
    private suspend fun _connectToWiFi(vehicle: VehicleResponse) {
        val ssid = vehicle.wiFiSSID
        val password = vehicle.wiFiPassword

        if (wifiManager.isConnectedToWiFi(ssid)) {
            Timber.i("Already connected to WiFi")
            return
        }

        if (vehicle.supportsXCCellularUsage()) {
            withContext(Dispatchers.IO) {
                if (ServerCommunication.isInternetAvailable()) {
                    enableDashcamWiFi(vehicle.deviceKey)
                }
            }
        }

        if (!wifiManager.isWiFiEnabled()) {
            Timber.i("Enabling WiFi")
            wifiManager.enableWiFi()
        }
        return when (val result = wifiManager.connectToWiFi(ssid!!, password!!)) {
            is Response.Success -> {
                Timber.d("WiFi connected")
            }
            is Response.Error -> {
                // Connection errors are always thrown; the "WiFi network not available" case is
                // only left out of the error log.
                if (result.message?.contains("WiFi network not available") != true) {
                    Timber.e("Error connecting to WiFi device: ${result.message}")
                }
                throw result.exception
            }
        }
    }

    /**
     * On success the method waits 3 seconds before returning so the phone does not try to connect
     * before the dashcam has switched its WiFi on. A false result or an API error throws, and that
     * exception passes up through _connectToWiFi.
     */
    private suspend fun enableDashcamWiFi(deviceKey: String) {
        Timber.i("Enabling WiFi")
        when(val result = xcCommandRepository.enableWiFi(deviceKey)) {
            is Response.Success -> {
                if (result.data) {
                    delay(3000)

                    Timber.i("WiFi enabled")
                } else {
                    throw Exception("Failed to enable WiFi")
                }
            }
            is Response.Error -> {
                throw result.exception
            }
        }
    }

    /**
     * Without refresh, any cached usage on the vehicle is returned with null fields set to 0.
     * Otherwise a query_sd_usage command is sent, and its response must carry a parsed section, or
     * the call fails.
     */
    private suspend fun getDashcamSdCardUsageAPI(
        vehicle: VehicleResponse,
        refresh: Boolean
    ): Response<DashcamSdCardUsage> {
        vehicle.dashcamSDCardUsage.let { cachedData ->
            if (!refresh && cachedData != null) {
                return Response.Success(
                    DashcamSdCardUsage(
                        cachedData.driving ?: 0,
                        cachedData.events ?: 0,
                        cachedData.parkingIncidents ?: 0,
                        cachedData.images ?: 0,
                        cachedData.sdCardCapacityGB ?: 0
                    )
                )
            }
        }
        val apiSendCommand = ApiService.create(ApiService.ApiSendCommand::class.java)
        val command = VehicleCommandRequest()
        command.deviceKey = vehicle.deviceKey
        command.deviceType = CommandDeviceType.DRONE.code
        command.command = "query_sd_usage"

        val bodyData = SendCommandBody(command)
        val result = apiSendCommand.executeApiCall(body = bodyData)

        when (result) {
            is ApiResult.Success -> {
                val parsed = result.data?.parsed
                if (parsed != null) {
                    return Response.Success(
                        DashcamSdCardUsage(
                            parsed.sdCardNormalPercent ?: 0,
                            parsed.sdCardEventPercent ?: 0,
                            parsed.sdCardParkingPercent ?: 0,
                            parsed.sdCardPhotoPercent ?: 0,
                            parsed.sdCardCapacityGigabytes ?: 0
                        )
                    )
                } else {
                    return Response.Error(Exception("Failed to parse device response for SD card usage"))
                }
            }

            is ApiResult.Error -> {
                return Response.Error(result.exception)
            }
        }
    }

    /**
     * Every comma-separated field becomes an Int, and unreadable or missing fields become 0. For
     * example, "12, 30,5,x" gives [12, 30, 5, 0], and the missing fifth value is also read as 0.
     */
    private suspend fun getDashcamSdCardUsageWiFi(): Response<DashcamSdCardUsage> {
        val result = wifiManager.getDashcamProperty(XCWiFiCommand.GetSDCardUsage)
        when (result) {
            is Response.Success -> {
                val usageString = result.data
                // Comma-separated values: normal, event, parking, photo percentages and SD card capacity
                val usageList = usageString.split(",").map { it.trim().toIntOrNull() ?: 0 }
                val usage = DashcamSdCardUsage(
                    usageList.getOrNull(0) ?: 0,
                    usageList.getOrNull(1) ?: 0,
                    usageList.getOrNull(2) ?: 0,
                    usageList.getOrNull(3) ?: 0,
                    usageList.getOrNull(4) ?: 0
                )
                return Response.Success(usage)
            }

            is Response.Error -> {
                return Response.Error(result.exception)
            }
        }
    }
}
