/*
 * Runs a dashcam live-preview screen for the selected vehicle and exposes stream, audio, loading
 * and error state as LiveData. startWiFiStream asks the device manager to open the Wi-Fi stream.
 * On success it publishes a StreamInfo for the current camera channel, loads the audio-recording
 * setting and marks the stream as started. That isStreamStarted flag is shared with the Wi-Fi
 * watcher started at construction, which tells the view to close the preview if Wi-Fi drops while
 * streaming. switchCamera reuses the socket factory from the last published StreamInfo, so it
 * needs a successful start first.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvabex.droneapp.Constants
import com.calvabex.droneapp.SingleMutableLiveData
import com.calvabex.droneapp.core.XCDeviceManager
import com.calvabex.droneapp.core.XCSettingsManager
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.features.activity.xc.videoplayer.StreamInfo
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.utils.Response
import javax.net.SocketFactory
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

class DashcamCameraPreviewViewModel(
    private val selectedVehicle: () -> VehicleResponse,
    private val xcDeviceManager: XCDeviceManager,
    private val xcSettingsManager: XCSettingsManager
) : ViewModel() {

    private val _error = SingleMutableLiveData<Throwable>()
    val error: LiveData<Throwable> get() = _error

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    private val _streamInfo = SingleMutableLiveData<StreamInfo>()
    val streamInfo: LiveData<StreamInfo> get() = _streamInfo

    private val _isCellularSupported = MutableLiveData<Boolean>()
    val isCellularSupported: LiveData<Boolean> get() = _isCellularSupported

    private val _isAudioRecordingAvailable = MutableLiveData(true)
    val isAudioRecordingAvailable: LiveData<Boolean> get() = _isAudioRecordingAvailable

    private val _isAudioRecordingEnabled = MutableLiveData(false)
    val isAudioRecordingEnabled: LiveData<Boolean> get() = _isAudioRecordingEnabled

    private val _closeCameraPreview = MutableLiveData<Boolean>()
    val closeCameraPreview: LiveData<Boolean> get() = _closeCameraPreview

    private var isStreamStarted: Boolean = false

    var cameraChannel = CameraChannel.Front
        private set

    /**
     * Read only once, at construction, while vehicleName and the manager calls invoke
     * selectedVehicle again each time.
     */
    val deviceKey = selectedVehicle().deviceKey

    init {
        // True only when the vehicle has a pricing plan with the streaming add-on; a null plan
        // gives false. It is computed once and not refreshed.
        _isCellularSupported.value = selectedVehicle().pricingPlan?.hasStreamingPlanAddOn() ?: false
        viewModelScope.launch {
            xcDeviceManager.isWiFiConnected.collect {
                // Only a Wi-Fi loss after a successful start closes the preview; drops before the
                // start, or after stopStream clears the flag, are ignored.
                if (!it && isStreamStarted) {
                    _closeCameraPreview.value = true
                }
            }
        }
    }

    fun setIsRearCamera(isRearCamera: Boolean) {
        cameraChannel = if (isRearCamera)
            CameraChannel.Rear
        else
            CameraChannel.Front
        // Audio recording is offered only on the front channel, so picking the rear camera hides
        // it.
        _isAudioRecordingAvailable.value = cameraChannel == CameraChannel.Front
    }

    fun startWiFiStream() {
        viewModelScope.launch {
            val result = xcDeviceManager.startWiFiStream(selectedVehicle())
            when (result) {
                is Response.Success -> {
                    Timber.d("WiFi stream started")
                    startStream(result.data)
                    getAudioRecordingStatus()
                    // The flag is set after the stream is published, so a Wi-Fi loss before this
                    // point does not close the preview.
                    isStreamStarted = true
                }

                is Response.Error -> {
                    Timber.e("Error starting WiFi stream: ${result.message}")
                    isStreamStarted = false
                    _error.value = result.exception
                }
            }
        }
    }

    private fun getAudioRecordingStatus() {
        viewModelScope.launch {
            val result = xcSettingsManager.getAudioRecordingEnabled(selectedVehicle())
            when (result) {
                is Response.Success -> {
                    _isAudioRecordingEnabled.value = result.data
                }

                is Response.Error -> {
                    Timber.e("Error getting audio recording status: ${result.message}")
                    _error.value = result.exception
                }
            }
        }
    }

    fun stopStream() {
        viewModelScope.launch {
            // The flag is cleared before stopWiFiStream suspends, so a disconnect reported while
            // stopping does not trigger closeCameraPreview.
            isStreamStarted = false
            xcDeviceManager.stopWiFiStream()
        }
    }

    fun switchCamera() {
        cameraChannel = if (cameraChannel == CameraChannel.Front)
            CameraChannel.Rear
        else
            CameraChannel.Front
        // This needs a published StreamInfo with a socket factory; before a successful
        // startWiFiStream either non-null assertion throws.
        startStream(streamInfo.value!!.socketFactory!!)
    }

    private fun startStream(socketFactory: SocketFactory) {
        // Front and rear cameras are served on separate RTSP channels
        val url = if (cameraChannel == CameraChannel.Front)
            Constants.XC_FTP_FRONT_STREAM_URL
        else
            Constants.XC_FTP_REAR_STREAM_URL
        _streamInfo.value = StreamInfo(
            url,
            socketFactory
        )
    }

    val vehicleName: String
        get() = selectedVehicle().vehicleName

    fun toggleMic() {
        // Repeated taps are dropped while a previous toggle is still waiting on the device.
        if (loading.value == true) return
        viewModelScope.launch {
            _loading.value = true
            // This inverts the current value: false gives true, true gives false. Because the
            // LiveData starts as false, it is never null here.
            val newValue = isAudioRecordingEnabled.value == false
            when (val result = xcDeviceManager.setAudioRecordingEnabled(selectedVehicle(), newValue, true)) {
                is Response.Success -> {
                    _isAudioRecordingEnabled.value = newValue
                }

                is Response.Error -> {
                    Timber.e("Error setting audio recording enabled: ${result.message}")
                    _error.value = result.exception
                }
            }
            // Loading is cleared after both outcomes, so the next toggle is accepted. On error the
            // displayed mic state stays unchanged.
            _loading.value = false
        }
    }

}
