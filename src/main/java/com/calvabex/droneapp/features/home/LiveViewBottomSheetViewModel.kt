/*
 * Drives the live-view sheet for one vehicle, streaming either straight over WiFi to the device or
 * over LTE through XCDeviceManager, according to the fixed streamSource. The init block sets the
 * first uiState, then subscribes to the manager's stream status and WiFi connection flows. The
 * start, restart and stop calls pick a path by source. Their outcomes reach the view as uiState
 * plus a set of LiveData and StateFlow fields, with all failures routed to error. For LTE, a
 * Starting status calls setVideoStarted, which arms a five-minute timer once; it can re-arm only
 * after stopStreaming, tryToRestartStream or restartStreamRunningTimer clears
 * isLTEStreamAlreadyStarted.
 */
package com.calvabex.droneapp.features.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calvabex.droneapp.Constants
import com.calvabex.droneapp.SingleMutableLiveData
import com.calvabex.droneapp.core.XCDeviceManager
import com.calvabex.droneapp.core.XCSettingsManager
import com.calvabex.droneapp.core.wifi.WiFiNetworkNotAvailableException
import com.calvabex.droneapp.core.wifi.WiFiNotEnabledException
import com.calvabex.droneapp.exception.DeviceNotResponding
import com.calvabex.droneapp.exception.NotEnoughCellularDataException
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.features.activity.xc.videoplayer.StreamInfo
import com.calvabex.droneapp.features.controls.v2.ButtonState
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.models.xc.StreamSource
import com.calvabex.droneapp.models.xc.StreamStatus
import com.calvabex.droneapp.utils.Response

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * streamSource never changes after construction, so every branch keyed on it follows the same path
 * for the whole life of this ViewModel.
 */
class LiveViewBottomSheetViewModel(
    private val xcDeviceManager: XCDeviceManager,
    private val xcSettingsManager: XCSettingsManager,
    val selectedVehicle: VehicleResponse,
    val streamSource: StreamSource,
    val initialCameraChannel: CameraChannel
) : ViewModel() {

    /**
     * Keeps a second Starting status or setVideoStarted call from re-arming the LTE timer and
     * pushing its five-minute deadline back.
     */
    private var isLTEStreamAlreadyStarted = false

    /**
     * LOADING is kept only for an LTE source whose data limit is not yet reached, since init
     * overwrites it in the other cases.
     */
    private val _uiState = MutableStateFlow(LiveViewState.LOADING)
    val uiState: StateFlow<LiveViewState> = _uiState

    /**
     * 5 * 60 * 1000 = 300000 ms, the delay before showTimeoutDialog fires on an LTE stream.
     */
    private val streamRunningTimerTimeout = 5 * 60 * 1000L  // 5 minutes in milliseconds

    /**
     * Failures from the audio, stop, WiFi start, photo, panic and mic calls all end up here.
     */
    private val _error = SingleMutableLiveData<Throwable>()
    val error: LiveData<Throwable> = _error

    /**
     * True while a closing LTE stop or a mic toggle is in flight, and toggleMic and switchCamera
     * return early while it is set.
     */
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private val _isRestartingStream = MutableLiveData(false)
    val isRestartingStream: LiveData<Boolean> = _isRestartingStream

    private val _streamInfo = MutableLiveData<StreamInfo>()
    val streamInfo: LiveData<StreamInfo> = _streamInfo

    /**
     * Has no value until the first fetch or toggle succeeds, and toggleMic treats that empty state
     * as "mic off".
     */
    private val _isAudioRecordingEnabled = MutableLiveData<MicState>()
    val isAudioRecordingEnabled: LiveData<MicState> = _isAudioRecordingEnabled

    /**
     * Starts true, but init recomputes it from initialCameraChannel, so a Rear start reports
     * false.
     */
    private val _isAudioRecordingAvailable = MutableLiveData(true)
    val isAudioRecordingAvailable: LiveData<Boolean> = _isAudioRecordingAvailable

    private val _photoTakenSuccessfully = SingleMutableLiveData<Boolean>()
    val photoTakenSuccessfully: LiveData<Boolean> = _photoTakenSuccessfully

    private val _photoButtonState = MutableStateFlow(ButtonState.IDLE)
    val photoButtonState: StateFlow<ButtonState> = _photoButtonState
    private val _panicButtonState = MutableStateFlow(ButtonState.IDLE)
    val panicButtonState: StateFlow<ButtonState> = _panicButtonState

    private val _hasStreamStopped = SingleMutableLiveData<Boolean>()
    val hasStreamStopped: LiveData<Boolean> = _hasStreamStopped

    private val _showTimeoutDialog = SingleMutableLiveData<Boolean>()
    val showTimeoutDialog: LiveData<Boolean> = _showTimeoutDialog

    /**
     * Set only when a WiFi stream loses its connection while in the STREAMING state.
     */
    private val _shouldStopVideo = MutableLiveData<Boolean>()
    val shouldStopVideo: LiveData<Boolean> = _shouldStopVideo

    /**
     * A null answer from the vehicle counts as no cellular support.
     */
    val isCellularSupported = selectedVehicle.supportsXCCellularUsage() ?: false
    val vehicleName: String = selectedVehicle.getVehicleName()
    /**
     * Multi-line addresses are joined into one line with ", ", and a missing address becomes an
     * empty string.
     */
    val vehicleAddress = selectedVehicle.getAddress()?.replace("\n", ", ") ?: ""

    private val streamRunningTimer = StreamingTimer(viewModelScope, streamRunningTimerTimeout)

    /**
     * The setter keeps audio availability in step with the channel, because only the front channel
     * allows recording.
     */
    var cameraChannel = initialCameraChannel
        set(value) {
            field = value
            _isAudioRecordingAvailable.value = field == CameraChannel.Front
        }

    init {
        // An LTE vehicle that is already over its data limit goes straight to the no-data state,
        // with no stream attempt.
        if (streamSource == StreamSource.LTE && selectedVehicle.isCellularDataLimitReached()) {
            _uiState.value = LiveViewState.LTE_STREAM_FAILED_NO_DATA
        } else if (streamSource == StreamSource.WIFI) {
            _uiState.value = LiveViewState.WIFI_ENABLE_INSTRUCTIONS
        }
        // The status listener is attached in init so that status changes from any later LTE start
        // are handled from the first one.
        setupStreamStatusListener()

        // if wifi is disconnected, stop wifi stream
        xcDeviceManager.isWiFiConnected
            .onEach { isWiFiConnected ->
                if (!isWiFiConnected && streamSource == StreamSource.WIFI && _uiState.value == LiveViewState.STREAMING) {
                    xcDeviceManager.stopWiFiStream()
                    _uiState.value = LiveViewState.WIFI_CONNECTION_ERROR
                    _shouldStopVideo.value = true
                }
            }
            .launchIn(viewModelScope)

        updateIsAudioRecordingAvailableWhenCameraChannelChanges()
    }

    /**
     * isChangedByUser is false here so the view can tell a loaded setting from one the user just
     * toggled.
     */
    private fun getAudioRecordingEnabled() {
        viewModelScope.launch {
            when (val response = xcSettingsManager.getAudioRecordingEnabled(selectedVehicle)) {
                is Response.Success -> {
                    _isAudioRecordingEnabled.value = MicState(
                        response.data,
                        false
                    )
                }
                is Response.Error -> {
                    Timber.w("Error getting audio recording enabled: ${response.message}")
                    _error.value = response.exception
                }
            }
        }
    }

    /**
     * Called both by the view and by the status listener on Starting. Moving to STREAMING and
     * arming the LTE timer always happen together.
     */
    fun setVideoStarted() {
        _uiState.value = LiveViewState.STREAMING
        startStreamRunningTimer()
    }

    fun setVideoStopped() {
        stopStreamRunningTimer()
    }

    /**
     * For WiFi, the audio setting is fetched only after startWiFiStream succeeds. For LTE it is
     * fetched right away, whether the stream is reused or newly started.
     */
    fun startStreaming() {
        if (streamSource == StreamSource.WIFI) {
            if (isConnectedToWiFiDevice()) {
                startWiFiStreaming()
            } else {
                // show instructions to enable wifi
                _uiState.value = LiveViewState.WIFI_ENABLE_INSTRUCTIONS
            }
        }
        else {
            if (selectedVehicle.isCellularDataLimitReached()) {
                _uiState.value = LiveViewState.LTE_STREAM_FAILED_NO_DATA
                return
            }
            // only start stream if it doesn't already exist
            if (xcDeviceManager.streamStatus.value.isStreaming()) {
                playAlreadyStartedLTEStream()
                _uiState.value = LiveViewState.STREAMING
            } else {
                viewModelScope.launch {
                    startCellularStream(true)
                }
            }
            getAudioRecordingEnabled()
        }
    }

    fun tryToRestartStream() {
        // reset the stream started flag so the lte stream can be restarted
        isLTEStreamAlreadyStarted = false
        if (streamSource == StreamSource.WIFI) {
            // LOADING is set only briefly, because startWiFiStream replaces it with SEARCHING or
            // STREAMING once its coroutine runs.
            _uiState.value = LiveViewState.LOADING
            startWiFiStream()
        } else {
            if (selectedVehicle.isCellularDataLimitReached()) {
                _uiState.value = LiveViewState.LTE_STREAM_FAILED_NO_DATA
                return
            }
            viewModelScope.launch {
                startCellularStream(true)
            }
        }
    }

    /**
     * The source check makes this a no-op for LTE sheets, so the view can call it whatever the
     * source.
     */
    fun startWiFiStreaming() {
        if (streamSource == StreamSource.WIFI) {
            startWiFiStream()
        }
    }

    private fun isConnectedToWiFiDevice() = xcDeviceManager.isConnectedToDashcam(selectedVehicle)

    /**
     * Builds stream info with no socket factory, so LTE playback goes only through the status URL.
     */
    private fun playAlreadyStartedLTEStream() {
        if (xcDeviceManager.streamStatus.value.isStreaming()) {
            _streamInfo.value = StreamInfo(streamUrl = xcDeviceManager.streamStatus.value.streamUrl, socketFactory = null)
        }
    }

    /**
     * For LTE, closeChatOnServer true fully stops the stream, shows loading and may fire
     * hasStreamStopped, while false only pauses it. isRunningTimerActivated only decides whether
     * hasStreamStopped fires. Over the data limit, no LTE call is made at all.
     */
    fun stopStreaming(closeChatOnServer: Boolean = false, isRunningTimerActivated: Boolean = true) {
        viewModelScope.launch {
            if (streamSource == StreamSource.WIFI) {
                xcDeviceManager.stopWiFiStream()
                _hasStreamStopped.value = true
            } else {
                // only stop lte stream if the data limit is not reached
                if (!selectedVehicle.isCellularDataLimitReached()) {
                    if (closeChatOnServer) {
                        _loading.value = true
                        this@LiveViewBottomSheetViewModel.stopLTEStream(isRunningTimerActivated)
                        _loading.value = false
                    } else {
                        xcDeviceManager.pauseLTEStream(selectedVehicle)
                    }
                }
            }

            // Reset isLTEStreamAlreadyStarted value and stop timer to allow starting timer again
            isLTEStreamAlreadyStarted = false
            stopStreamRunningTimer()
        }
    }

    /**
     * Does nothing for WiFi sources. The pinging itself is left entirely to the device manager.
     */
    fun startLTEPinging() {
        if (streamSource == StreamSource.LTE) {
            viewModelScope.launch {
                xcDeviceManager.startLTEPinging(selectedVehicle)
            }
        }
    }

    /**
     * The Boolean result lets restartStream skip starting a new stream when the stop failed.
     * Errors are reported whatever the flag.
     */
    private suspend fun stopLTEStream(updateHasStreamStoppedLiveData: Boolean): Boolean {
        var isSuccess = false
        when (val response = xcDeviceManager.stopLTEStream(selectedVehicle)) {
            is Response.Success -> {
                if (updateHasStreamStoppedLiveData) {
                    _hasStreamStopped.value = true
                }
                isSuccess = true
            }
            is Response.Error -> {
                Timber.e("Error stopping LTE stream: ${response.message}")
                _error.value = response.exception
                isSuccess = false
            }
        }
        return isSuccess
    }

    private fun startWiFiStream() {
        viewModelScope.launch {
            // The first state reflects the link before the start call. For example, a phone not
            // yet on the device's network shows WIFI_SEARCHING while the manager works.
            if (!isConnectedToWiFiDevice()) {
                _uiState.value = LiveViewState.WIFI_SEARCHING
            } else {
                _uiState.value = LiveViewState.STREAMING
            }

            when (val response = xcDeviceManager.startWiFiStream(selectedVehicle)) {
                is Response.Success -> {
                    // A success while still not joined to the device's network shows CONNECTING,
                    // yet the stream info is still published.
                    if (!isConnectedToWiFiDevice()) {
                        _uiState.value = LiveViewState.WIFI_CONNECTING
                    }
                    // The URL depends on the current channel, and the socket factory returned by
                    // the manager is passed through to the player.
                    _streamInfo.value = StreamInfo(
                        streamUrl = if (cameraChannel == CameraChannel.Front) Constants.XC_FTP_FRONT_STREAM_URL else Constants.XC_FTP_REAR_STREAM_URL,
                        socketFactory = response.data
                    )
                    Timber.d("WiFi stream started")
                    getAudioRecordingEnabled()
                }
                is Response.Error -> {
                    Timber.e("Error starting WiFi stream: ${response.message}")

                    // The three known failures only change uiState. Any other exception is also
                    // sent to error for the view to report.
                    when (response.exception) {
                        is WiFiNotEnabledException -> {
                            _uiState.value = LiveViewState.WIFI_CONNECTION_ERROR
                        }
                        is WiFiNetworkNotAvailableException -> {
                            _uiState.value = LiveViewState.WIFI_CONNECTION_ERROR
                        }
                        is DeviceNotResponding -> {
                            _uiState.value = LiveViewState.WIFI_DEVICE_NOT_RESPONDING
                        }
                        else -> {
                            _uiState.value = LiveViewState.WIFI_CONNECTION_ERROR
                            _error.value = response.exception
                        }
                    }
                }
            }
        }
    }

    /**
     * showLoadingState is false during restartStream, so the video keeps its current state instead
     * of flashing LOADING.
     */
    private suspend fun startCellularStream(showLoadingState: Boolean) {
        if (showLoadingState) {
            _uiState.value = LiveViewState.LOADING
        }

        when (val response = xcDeviceManager.startLTEStream(selectedVehicle, cameraChannel)) {
            is Response.Success -> {
                // Nothing to do here since setupStreamStatusListener() handles the stream status
            }
            is Response.Error -> {
                Timber.e("Error starting LTE stream: ${response.message}")

                when (response.exception) {
                    is DeviceNotResponding -> {
                        // An unresponsive device reuses the WiFi not-responding state even on an
                        // LTE stream.
                        _uiState.value = LiveViewState.WIFI_DEVICE_NOT_RESPONDING
                    }
                    is NotEnoughCellularDataException -> {
                        _uiState.value = LiveViewState.LTE_STREAM_FAILED_NO_DATA
                    }
                    else -> {
                        _uiState.value = LiveViewState.LTE_STREAM_FAILED
                    }
                }
            }
        }
    }

    fun takePhoto() {
        viewModelScope.launch {
            // PROGRESS, then SUCCESS or FAILURE. The button state is never reset to IDLE here.
            _photoButtonState.value = ButtonState.PROGRESS
            // useWiFi is true only for a WiFi source, so LTE sheets capture through the manager's
            // other path.
            when (val response = xcDeviceManager.captureImage(selectedVehicle, cameraChannel, useWiFi = streamSource == StreamSource.WIFI)) {
                is Response.Success -> {
                    _photoButtonState.value = ButtonState.SUCCESS
                    _photoTakenSuccessfully.value = true
                }
                is Response.Error -> {
                    _error.value = response.exception
                    _photoButtonState.value = ButtonState.FAILURE
                }
            }
        }
    }

    fun togglePanic() {
        viewModelScope.launch {
            _panicButtonState.value = ButtonState.PROGRESS
            // Every call sends a panic to the manager, and the result only sets the button state.
            when (val response = xcDeviceManager.sendPanic(selectedVehicle)) {
                is Response.Success -> {
                    _panicButtonState.value = ButtonState.SUCCESS
                }
                is Response.Error -> {
                    _error.value = response.exception
                    _panicButtonState.value = ButtonState.FAILURE
                }
            }
        }
    }

    fun toggleMic() {
        // Drops taps while another toggle or closing stop is running, to avoid racing requests.
        if (loading.value == true) {
            return
        }

        viewModelScope.launch {
            _loading.value = true
            // Inverts the known state. For example, isMicEnabled true sends false, and an unknown
            // (null) state sends false.
            val shouldEnableMic = isAudioRecordingEnabled.value?.isMicEnabled?.not() ?: false
            when (val response = xcDeviceManager.setAudioRecordingEnabled(selectedVehicle, enabled = shouldEnableMic, useWiFi = streamSource == StreamSource.WIFI)) {
                is Response.Success -> {
                    _isAudioRecordingEnabled.value = MicState(
                        isMicEnabled = shouldEnableMic,
                        isChangedByUser = true
                    )
                }
                is Response.Error -> {
                    Timber.e("Error setting audio recording enabled: ${response.message}")
                    _error.value = response.exception
                }
            }
            // Cleared after both success and error, so a failed toggle does not block later ones.
            _loading.value = false
        }
    }

    fun getAllowCameraViewSwitch(): Boolean {
        // Only WiFi streams with a rear camera allow switching, because switchCamera only swaps
        // the WiFi stream URL.
        return streamSource == StreamSource.WIFI && selectedVehicle.hasRearCamera()
    }

    fun switchCamera() {
        if (loading.value == true) {
            return
        }

        // The assignment runs the cameraChannel setter, so audio availability is already updated
        // before the explicit call that follows.
        cameraChannel = if (cameraChannel == CameraChannel.Front) {
            CameraChannel.Rear
        } else {
            CameraChannel.Front
        }

        updateIsAudioRecordingAvailableWhenCameraChannelChanges()

        // Update the stream info with the new camera channel
        _streamInfo.value = _streamInfo.value?.copy(
            streamUrl = if (cameraChannel == CameraChannel.Front) Constants.XC_FTP_FRONT_STREAM_URL else Constants.XC_FTP_REAR_STREAM_URL
        )
    }

    private fun updateIsAudioRecordingAvailableWhenCameraChannelChanges() {
        _isAudioRecordingAvailable.value = cameraChannel == CameraChannel.Front
    }

    private fun setupStreamStatusListener() {
        xcDeviceManager.streamStatus
            .onEach { streamStatus ->
                when (streamStatus.status) {
                    // We check if the streaming has started and the streaming is ready to connect
                    StreamStatus.Starting -> {
                        setVideoStarted()
                    }
                    StreamStatus.Streaming -> {
                        _streamInfo.value = StreamInfo(streamUrl = streamStatus.streamUrl, socketFactory = null)
                    }
                    StreamStatus.Failed -> {
                        Timber.e("Error getting stream status: ${streamStatus.exception?.message}")
                        _uiState.value = LiveViewState.LTE_STREAM_FAILED
                    }
                    else -> return@onEach
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * isRestartingStream stays true only for the stop and start calls made directly in this
     * coroutine.
     */
    fun restartStream() {
        viewModelScope.launch {
            Timber.i("Stream is restarting")
            _isRestartingStream.value = true
            if (streamSource == StreamSource.WIFI) {
                xcDeviceManager.stopWiFiStream()
                // startWiFiStream launches its own coroutine, so the flag below clears before the
                // new WiFi stream reports a result.
                startWiFiStream()
                _isRestartingStream.value = false
            } else {
                // hasStreamStopped is not updated while the stream is restarting
                val hasStopped = stopLTEStream(false)
                if (hasStopped) {
                    startCellularStream(false)
                }
                _isRestartingStream.value = false
            }
        }
    }

    fun setStreamFailed() {
        // Lets the player report a playback failure, mapped to the error state that matches the
        // source.
        _uiState.value = if (streamSource == StreamSource.WIFI) {
            LiveViewState.WIFI_CONNECTION_ERROR
        } else {
            LiveViewState.LTE_STREAM_FAILED
        }
    }

    /**
     * Clearing the flag first makes sure the timer re-arms, for example after the user dismisses
     * the timeout dialog.
     */
    fun restartStreamRunningTimer() {
        isLTEStreamAlreadyStarted = false
        startStreamRunningTimer()
    }

    private fun startStreamRunningTimer() {
        // Only LTE streams are timed, and only the first start after a reset arms the timer.
        if (streamSource == StreamSource.LTE && !isLTEStreamAlreadyStarted) {
            isLTEStreamAlreadyStarted = true
            streamRunningTimer.startTimer {
                _showTimeoutDialog.value = true
            }
        }
    }

    /**
     * Clears the countdown but not isLTEStreamAlreadyStarted, so the flag must be reset before a
     * new start can re-arm the timer.
     */
    private fun stopStreamRunningTimer() {
        streamRunningTimer.clearTimer()
    }
}
