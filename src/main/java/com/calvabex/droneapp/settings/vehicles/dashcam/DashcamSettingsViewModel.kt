/*
 * Backs a dashcam settings screen for one vehicle: it loads the dashcam's settings through
 * xcSettingsManager into dashcamSettings and sends each user change back, replacing only the
 * changed field of the held copy when the device confirms it. Vehicles that support cellular load
 * at once. Other vehicles load only when already connected to the dashcam, and otherwise rely on
 * the WiFi state flow and connectWiFi, which report progress through wifiConnectionStatus. Each
 * remote call raises isLoading and lowers it once the response is handled, and failures go to
 * error. WiFi pinging starts after a successful WiFi load and on app resume, and stops on sleep,
 * on clearing and when opened from settings.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.SingleMutableLiveData
import com.calvabex.droneapp.core.AppPreferencesKt
import com.calvabex.droneapp.core.XCDeviceManager
import com.calvabex.droneapp.core.XCSettingsManager
import com.calvabex.droneapp.core.wifi.WiFiConnectionCancelledException
import com.calvabex.droneapp.core.wifi.WiFiNetworkNotAvailableException
import com.calvabex.droneapp.features.activity.xc.model.ParkingEventType
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.models.xc.DashcamSettings
import com.calvabex.droneapp.models.xc.PowerSavingMode
import com.calvabex.droneapp.models.xc.SpeedUnitOverlay
import com.calvabex.droneapp.models.xc.VideoOverlay
import com.calvabex.droneapp.models.xc.VideoQuality
import com.calvabex.droneapp.utils.AppLifecycleObserver
import com.calvabex.droneapp.utils.Response
import com.calvabex.droneapp.widgets.XCWiFiConnectionView

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * selectedVehicle is a function called anew by each operation, so every call works on whatever
 * vehicle it returns at that moment; only deviceKey is captured once, at construction.
 */
class DashcamSettingsViewModel(
    private val selectedVehicle: () -> VehicleResponse,
    private val xcDeviceManager: XCDeviceManager,
    private val xcSettingsManager: XCSettingsManager,
    private val appPreferences: AppPreferences,
    private val appPreferencesKt: AppPreferencesKt,
    private val appLifecycleObserver: AppLifecycleObserver,
) : ViewModel(), AppLifecycleObserver.AppLifecycleListener {

    /**
     * Receives exceptions from every failed setter. For getSettings it is used only on cellular
     * vehicles and only for errors that are neither a missing network nor a cancelled connection.
     */
    private val _error = SingleMutableLiveData<Throwable>()
    val error: LiveData<Throwable> = _error

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _dashcamSettings = MutableLiveData<DashcamSettings>()
    val dashcamSettings: LiveData<DashcamSettings> = _dashcamSettings

    /**
     * This and the three success streams below are only ever set to true, and only after the
     * device returns success, never on a skipped or failed change.
     */
    private val _setParkingModeSuccess = SingleMutableLiveData<Boolean>()
    val setParkingModeSuccess: LiveData<Boolean> = _setParkingModeSuccess

    private val _setDataOverlayVisibilitySuccess = SingleMutableLiveData<Boolean>()
    val setDataOverlayVisibilitySuccess: LiveData<Boolean> = _setDataOverlayVisibilitySuccess

    private val _setPowerSavingModeSuccess = SingleMutableLiveData<Boolean>()
    val setPowerSavingModeSuccess: LiveData<Boolean> = _setPowerSavingModeSuccess

    private val _setCameraSoundVolumeSuccess = SingleMutableLiveData<Boolean>()
    val setCameraSoundVolumeSuccess: LiveData<Boolean> = _setCameraSoundVolumeSuccess

    /**
     * Set to WIFI_ENABLE_INSTRUCTIONS, CONNECTING, CONNECTED or ERROR_RETRY_INSTRUCTIONS by init,
     * connectWiFi and getSettings.
     */
    private val _wifiConnectionStatus = SingleMutableLiveData<XCWiFiConnectionView.State>()
    val wifiConnectionStatus: LiveData<XCWiFiConnectionView.State> =
        _wifiConnectionStatus

    private val _isDownloadOverWiFiOnly = MutableLiveData<Boolean>()
    val isDownloadOverWiFiOnly: LiveData<Boolean> = _isDownloadOverWiFiOnly

    val deviceKey: String = selectedVehicle().deviceKey

    /**
     * Both branches make the same non-refreshing load. A non-cellular vehicle with no dashcam
     * connection loads nothing here and waits for connectWiFi.
     */
    init {
        if (isCellularSupported()) {
            getSettings(selectedVehicle(), refresh = false)
        } else if (xcDeviceManager.isConnectedToDashcam(selectedVehicle())) {
            getSettings(selectedVehicle(), refresh = false)
        }

        _isDownloadOverWiFiOnly.value = isDownloadOverWifiOnly()

        val wiFiConnected = xcDeviceManager.isWiFiConnected

        // The collection lasts as long as viewModelScope. Every false emission for a non-cellular
        // vehicle posts enable instructions naming the vehicle, and true emissions change nothing
        // here.
        viewModelScope.launch {
            wiFiConnected.collect { isConnected ->
                if (!isCellularSupported() && !isConnected) {
                    _wifiConnectionStatus.value =
                        XCWiFiConnectionView.State.WIFI_ENABLE_INSTRUCTIONS(
                            selectedVehicle().vehicleName
                        )
                }
            }
        }

        // Registering makes onApplicationResume and onApplicationSleep drive pinging; onCleared
        // removes the listener again.
        appLifecycleObserver.addListener(this)
    }

    fun isCellularSupported(): Boolean {
        return selectedVehicle().supportsXCCellularUsage()
    }

    /**
     * Checks the link to this vehicle's dashcam, not the general WiFi flow collected in init.
     */
    fun isWiFiConnected(): Boolean {
        return xcDeviceManager.isConnectedToDashcam(selectedVehicle())
    }

    override fun onCleared() {
        super.onCleared()
        Timber.i("------------ DashcamSettingsViewModel onCleared ------------")
        // Stops pinging so it does not outlive the screen, whichever path started it.
        xcDeviceManager.stopWiFiPinging()
        appLifecycleObserver.removeListener(this)
    }

    fun refresh() {
        getSettings(selectedVehicle(), refresh = true)
    }

    private fun getSettings(vehicle: VehicleResponse, refresh: Boolean) {
        viewModelScope.launch {
            if (isCellularSupported()) {
                _isLoading.value = true
            }

            val result = xcSettingsManager.getDashcamSettings(vehicle, refresh)
            when (result) {
                is Response.Success -> {
                    _dashcamSettings.value = result.data
                    // May start a second call: if the app preference says MPH and the device
                    // reports KMH, setOverlaySpeed(MPH) runs after the settings are shown.
                    checkIfSpeedOverlaySettingIsCorrect(result.data.speedUnitOverlay)
                    if (!isCellularSupported()) {
                        _wifiConnectionStatus.value = XCWiFiConnectionView.State.CONNECTED
                        xcDeviceManager.startWiFiPinging() // we check WiFi state
                    }
                }
                is Response.Error -> {
                    // A missing network always shows retry instructions, even for cellular
                    // vehicles. A cancelled connection is dropped silently, and any other failure
                    // is shown as retry instructions or as an error depending on cellular support.
                    if (result.exception is WiFiNetworkNotAvailableException) {
                        _wifiConnectionStatus.value =
                            XCWiFiConnectionView.State.ERROR_RETRY_INSTRUCTIONS
                    } else if (result.exception !is WiFiConnectionCancelledException) {
                        if (!isCellularSupported()) {
                            _wifiConnectionStatus.value =
                                XCWiFiConnectionView.State.ERROR_RETRY_INSTRUCTIONS
                        } else {
                            _error.value = result.exception
                        }
                    }
                }
            }

            _isLoading.value = false
        }
    }

    fun setAudioRecordingEnabled(isEnabled: Boolean) {
        viewModelScope.launch {
            _isLoading.value = true

            val result = xcSettingsManager.setAudioRecordingEnabled(selectedVehicle(), isEnabled)
            when (result) {
                is Response.Success -> _dashcamSettings.value = _dashcamSettings.value?.copy(
                    audioRecordingEnabled = result.data,
                )
                is Response.Error -> _error.value = result.exception
            }

            _isLoading.value = false
        }
    }

    fun setCameraSoundsVolume(progress: Int) {
        // The change is skipped only when it equals the loaded value. Before any load the held
        // value is null, so for example progress 5 is compared against null and the call still
        // goes out.
        if (progress == _dashcamSettings.value?.cameraSoundsVolume) {
            return
        }

        viewModelScope.launch {
            _isLoading.value = true

            val result = xcSettingsManager.setCameraSoundsVolume(selectedVehicle(), progress)
            when (result) {
                is Response.Success -> {
                    _dashcamSettings.value = _dashcamSettings.value?.copy(
                        cameraSoundsVolume = result.data,
                    )
                    _setCameraSoundVolumeSuccess.value = true
                }
                is Response.Error -> _error.value = result.exception
            }

            _isLoading.value = false
        }
    }

    fun setParkingMode(parkingMode: ParkingEventType) {
        // Same guard as for volume: an unchanged mode makes no call and fires no success event.
        if (parkingMode == _dashcamSettings.value?.parkingMode) {
            return
        }

        viewModelScope.launch {
            _isLoading.value = true

            val result = xcSettingsManager.setParkingMode(selectedVehicle(), parkingMode)
            when (result) {
                is Response.Success -> {
                    _dashcamSettings.value = _dashcamSettings.value?.copy(
                        parkingMode = result.data
                    )
                    _setParkingModeSuccess.value = true
                }
                is Response.Error -> _error.value = result.exception
            }

            _isLoading.value = false
        }
    }

    fun setPowerSavingMode(powerSavingMode: PowerSavingMode) {
        if (powerSavingMode == _dashcamSettings.value?.powerSavingMode) {
            return
        }

        viewModelScope.launch {
            _isLoading.value = true

            val result = xcSettingsManager.setPowerSavingMode(selectedVehicle(), powerSavingMode)
            when (result) {
                is Response.Success -> {
                    _dashcamSettings.value = _dashcamSettings.value?.copy(
                        powerSavingMode = result.data
                    )
                    _setPowerSavingModeSuccess.value = true
                }
                is Response.Error -> _error.value = result.exception
            }

            _isLoading.value = false
        }
    }

    fun setDataOverlayVisibility(
        isDateAndTimeVisible: Boolean,
        isSpeedVisible: Boolean,
        isLocationVisible: Boolean,
    ) {
        // This setter has no unchanged-value guard, so every call reaches the device.
        val videoOverlay = VideoOverlay(
            isDateAndTimeVisible,
            isSpeedVisible,
            isLocationVisible,
        )

        viewModelScope.launch {
            _isLoading.value = true

            val result = xcSettingsManager.setDataOverlayVisibility(selectedVehicle(), videoOverlay)

            when (result) {
                is Response.Success -> {
                    // The three flags come from the overlay the device returns, not from the
                    // requested one.
                    _dashcamSettings.value = _dashcamSettings.value?.copy(
                        showOverlayDateAndTime = result.data.showDateAndTime,
                        showOverlaySpeed = result.data.showSpeed,
                        showOverlayLocation = result.data.showLocation
                    )
                    _setDataOverlayVisibilitySuccess.value = true
                }
                is Response.Error -> _error.value = result.exception
            }

            _isLoading.value = false
        }
    }

    /**
     * Called only by checkIfSpeedOverlaySettingIsCorrect. It fires no success event, and on
     * failure it reports to error.
     */
    private fun setOverlaySpeed(speedUnitOverlay: SpeedUnitOverlay) {
        viewModelScope.launch {
            _isLoading.value = true

            val result = xcSettingsManager.setOverlaySpeedUnit(selectedVehicle(), speedUnitOverlay)

            when (result) {
                is Response.Success -> _dashcamSettings.value =
                    _dashcamSettings.value?.copy(speedUnitOverlay = result.data)
                is Response.Error -> _error.value = result.exception
            }

            _isLoading.value = false
        }
    }

    fun setDownloadOverWifiOnly(isDownloadOverWifi: Boolean) {
        // Persists first, then mirrors the value so observers match the stored preference.
        appPreferencesKt.setDownloadMediaWiFiOnly(isDownloadOverWifi)
        _isDownloadOverWiFiOnly.value = isDownloadOverWifi
    }

    fun isDownloadOverWifiOnly(): Boolean {
        // A preference that was never stored counts as WiFi-only.
        return appPreferencesKt.getDownloadMediaWiFiOnly() ?: true
    }

    fun setVideoQuality(videoQuality: VideoQuality) {
        TODO("not yet implemented")
    }

    /**
     * Any stored value other than exactly "true", null included, counts as km/h. For example, a
     * value of "false" with an MPH overlay triggers setOverlaySpeed(KMH), and an overlay that
     * already matches makes no call.
     */
    private fun checkIfSpeedOverlaySettingIsCorrect(currentSpeedUnitOverlay: SpeedUnitOverlay) {
        // Preference 117 holds "true" when speeds are shown in MPH
        val isUnitMPH =
            appPreferences.getPreferenceString(117) == "true"
        if (isUnitMPH && currentSpeedUnitOverlay != SpeedUnitOverlay.MPH) {
            setOverlaySpeed(SpeedUnitOverlay.MPH)
        } else if (!isUnitMPH && currentSpeedUnitOverlay != SpeedUnitOverlay.KMH) {
            setOverlaySpeed(SpeedUnitOverlay.KMH)
        }
    }

    /**
     * CONNECTING is posted first, and the refreshed load then replaces it with CONNECTED or
     * ERROR_RETRY_INSTRUCTIONS. A cancelled connection posts no further status from this path.
     */
    fun connectWiFi() {
        _wifiConnectionStatus.value = XCWiFiConnectionView.State.CONNECTING
        refresh()
    }

    fun getVehicleName(): String {
        return selectedVehicle().vehicleName
    }

    /**
     * Opening from settings stops pinging outright, and any other entry restarts it only while the
     * dashcam link is up.
     */
    fun setNavigatedFromSettings(navigatedFromSettings: Boolean) {
        if (navigatedFromSettings) {
            xcDeviceManager.stopWiFiPinging()
        } else {
            if (isWiFiConnected()) {
                xcDeviceManager.startWiFiPinging()
            }
        }
    }

    /**
     * Pinging resumes only if the dashcam is still connected when the app returns.
     */
    override fun onApplicationResume() {
        if (isWiFiConnected()) {
            xcDeviceManager.startWiFiPinging()
        }
    }

    override fun onApplicationSleep() {
        xcDeviceManager.stopWiFiPinging()
    }
}
