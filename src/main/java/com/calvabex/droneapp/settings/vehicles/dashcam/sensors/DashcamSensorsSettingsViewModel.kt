/*
 * Backs a dashcam sensor settings screen: it loads, edits and saves driving and parking
 * sensitivity through XCSettingsManager, and shock, tilt and window-break settings through a DAS
 * config that is read from or sent to the device as command requests. Each public load, refresh or
 * save method launches a coroutine in viewModelScope, sets a loading or refreshing flag, and calls
 * private suspend helpers. Results land in StateFlows, failures go to the error SharedFlow, and
 * successful saves are signalled through LiveData. The selected vehicle's dasConfig is shared
 * state: updateDASStates overwrites it and the app cache, and the save checks compare against it.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam.sensors

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvabex.droneapp.ApiHelpers.SendCommandBody
import com.calvabex.droneapp.AppCacheManager
import com.calvabex.droneapp.CommandDeviceType
import com.calvabex.droneapp.SingleMutableLiveData
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.core.XCSettingsManager
import com.calvabex.droneapp.models.CommandResponse
import com.calvabex.droneapp.models.DASConfigResponse
import com.calvabex.droneapp.models.VehicleCommandRequest
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.utils.ApiResult
import com.calvabex.droneapp.utils.Response
import com.calvabex.droneapp.utils.executeApiCall
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DashcamSensorsSettingsViewModel(
    private val getSelectedVehicle: () -> VehicleResponse,
    private val xcSettingsManager: XCSettingsManager,
    private val appCacheManager: AppCacheManager,
) : ViewModel() {
    /**
     * The vehicle supplier is called here once. All requests and every dasConfig write use this
     * one instance.
     */
    private val selectedVehicle = getSelectedVehicle()

    private val _isLoading = MutableStateFlow(false)
    var isLoading: StateFlow<Boolean> = _isLoading

    private val _isRefreshing = MutableStateFlow(false)
    @Suppress("unused")
    var isRefreshing: StateFlow<Boolean> = _isRefreshing

    /**
     * This is a SharedFlow with no replay, so an error emitted while nothing collects is not kept
     * for later collectors.
     */
    private val _error = MutableSharedFlow<Throwable>()
    var error: SharedFlow<Throwable> = _error

    /**
     * Holds -1 until the first successful load. After that it holds the converted level, which is
     * 1..5, or 0 when the server value is outside 1..5.
     */
    private val _drivingSensitivity = MutableStateFlow(-1)
    var drivingSensitivity: StateFlow<Int> = _drivingSensitivity

    private val _parkingSensitivity = MutableStateFlow(-1)
    var parkingSensitivity: StateFlow<Int> = _parkingSensitivity
    /**
     * This calls getSelectedVehicle again rather than reading selectedVehicle.
     */
    val deviceKey: String = getSelectedVehicle().deviceKey

    private val _shockSensorEnabled = MutableStateFlow(false)
    var shockSensorEnabled: StateFlow<Boolean> = _shockSensorEnabled

    private val _shockSensorSensitivity = MutableStateFlow(-1)
    var shockSensorSensitivity: StateFlow<Int> = _shockSensorSensitivity

    private val _tiltSensorEnabled = MutableStateFlow(false)
    var tiltSensorEnabled: StateFlow<Boolean> = _tiltSensorEnabled

    private val _tiltSensorSensitivity = MutableStateFlow(-1)
    var tiltSensorSensitivity: StateFlow<Int> = _tiltSensorSensitivity

    private val _windowBreakSensorEnabled = MutableStateFlow(false)
    var windowBreakSensorEnabled: StateFlow<Boolean> = _windowBreakSensorEnabled

    private val _windowBreakSensorSensitivity = MutableStateFlow(-1)
    var windowBreakSensorSensitivity: StateFlow<Int> = _windowBreakSensorSensitivity

    /**
     * Set to true only after a successful driving save. This class never sets it to false.
     */
    private val _setDrivingSensitivitySuccess = SingleMutableLiveData<Boolean>()
    val setDrivingSensitivitySuccess: LiveData<Boolean> = _setDrivingSensitivitySuccess

    private val _setParkingSensitivitySuccess = SingleMutableLiveData<Boolean>()
    val setParkingSensitivitySuccess: LiveData<Boolean> = _setParkingSensitivitySuccess

    private val _setDASConfigSuccess = SingleMutableLiveData<Boolean>()
    val setDASConfigSuccess: LiveData<Boolean> = _setDASConfigSuccess

    /**
     * Both loads run one after the other in a single coroutine, so isRefreshing stays true until
     * both finish. With refresh = true the DAS config is always queried from the device instead of
     * taken from the vehicle.
     */
    fun refreshParkingSensorsData() {
        viewModelScope.launch {
            _isRefreshing.value = true

            getParkingSensitivity(refresh = true)
            getWindowShockAndTiltSensitivity(refresh = true)

            _isRefreshing.value = false
        }
    }

    /**
     * Same sequence as the refresh variant, but cached values may be used, and isLoading is
     * toggled instead.
     */
    fun getParkingSensorsData() {
        viewModelScope.launch {
            _isLoading.value = true

            getParkingSensitivity(refresh = false)
            getWindowShockAndTiltSensitivity(refresh = false)

            _isLoading.value = false
        }
    }

    fun refreshDrivingSensitivity() {
        viewModelScope.launch {
            _isRefreshing.value = true
            getDrivingSensitivity(refresh = true)
            _isRefreshing.value = false
        }
    }

    fun getDrivingSensitivity() {
        viewModelScope.launch {
            _isLoading.value = true
            getDrivingSensitivity(refresh = false)
            _isLoading.value = false
        }
    }

    /**
     * The manager's value is inverted for display, so a server value of 2 shows as 4. On error,
     * the previous state value is kept.
     */
    private suspend fun getDrivingSensitivity(refresh: Boolean) {
        val drivingSensitivityResponse = xcSettingsManager.getDrivingSensitivity(
            vehicle = selectedVehicle,
            refresh = refresh,
        )

        when (drivingSensitivityResponse) {
            is Response.Success -> {
                _drivingSensitivity.value =
                    convertParkingOrDrivingSensorSensitivity(drivingSensitivityResponse.data)
            }

            is Response.Error -> _error.emit(drivingSensitivityResponse.exception)
        }
    }

    private suspend fun getParkingSensitivity(refresh: Boolean) {
        val parkingSensitivityResponse = xcSettingsManager.getParkingSensitivity(
            vehicle = selectedVehicle,
            refresh = refresh,
        )

        when (parkingSensitivityResponse) {
            is Response.Success -> {
                _parkingSensitivity.value =
                    convertParkingOrDrivingSensorSensitivity(parkingSensitivityResponse.data)
            }

            is Response.Error -> _error.emit(parkingSensitivityResponse.exception)
        }
    }

    /**
     * Uses the vehicle's stored dasConfig when one exists and no refresh was asked for. Otherwise
     * it queries the device.
     */
    private suspend fun getWindowShockAndTiltSensitivity(refresh: Boolean) {
        if (selectedVehicle.dasConfig != null && !refresh) {
            updateDASStates(selectedVehicle.dasConfig)
        } else {
            queryDASConfig()
        }
    }

    /**
     * Picking the level already shown returns without a request. The conversion is its own
     * inverse, so the UI level 4 is sent as 2, and the returned data is converted back the same
     * way for display.
     */
    fun saveDrivingSensitivity(sensitivity: Int) {
        if (sensitivity == _drivingSensitivity.value) return

        viewModelScope.launch {
            _isLoading.value = true

            val convertedSensitivity = convertParkingOrDrivingSensorSensitivity(sensitivity)

            val setNewSensitivityResponse = xcSettingsManager.setDrivingSensitivity(
                vehicle = selectedVehicle,
                sensitivity = convertedSensitivity,
            )

            when (setNewSensitivityResponse) {
                is Response.Success -> {
                    _drivingSensitivity.value = convertParkingOrDrivingSensorSensitivity(setNewSensitivityResponse.data)
                    _setDrivingSensitivitySuccess.value = true
                }

                is Response.Error -> _error.emit(setNewSensitivityResponse.exception)
            }

            _isLoading.value = false
        }
    }

    /**
     * Mirrors saveDrivingSensitivity, using the parking manager calls and the parking state.
     */
    fun saveParkingSensitivity(sensitivity: Int) {
        if (sensitivity == _parkingSensitivity.value) return

        viewModelScope.launch {
            _isLoading.value = true

            val convertedSensitivity = convertParkingOrDrivingSensorSensitivity(sensitivity)

            val setNewSensitivityResponse = xcSettingsManager.setParkingSensitivity(
                vehicle = selectedVehicle,
                sensitivity = convertedSensitivity,
            )

            when (setNewSensitivityResponse) {
                is Response.Success -> {
                    _parkingSensitivity.value = convertParkingOrDrivingSensorSensitivity(setNewSensitivityResponse.data)
                    _setParkingSensitivitySuccess.value = true
                }

                is Response.Error -> _error.emit(setNewSensitivityResponse.exception)
            }

            _isLoading.value = false
        }
    }

    /**
     * Skips the save only when the sensor is enabled (or sensitivity is 0) and the stored
     * shock1Inverted already equals sensitivity + 2. For example, sensitivity 3 with a stored
     * value of 5 sends nothing. A disabled sensor with a nonzero sensitivity, or a vehicle with no
     * dasConfig, always goes on to saveDASConfig.
     */
    fun saveShockSensitivity() {
        if (shockSensorEnabled.value || shockSensorSensitivity.value == 0) {
            selectedVehicle.dasConfig?.let {
                if (shockSensorSensitivity.value + 2 == it.shock1Inverted) return
            }
        }

        saveDASConfig()
    }

    /**
     * Same skip rule as the shock save, but compares tiltInverted directly, with no offset.
     */
    fun saveTiltSensitivity() {
        if (tiltSensorEnabled.value || tiltSensorSensitivity.value == 0) {
            selectedVehicle.dasConfig?.let {
                if (tiltSensorSensitivity.value == it.tiltInverted) return
            }
        }

        saveDASConfig()
    }

    /**
     * Same skip rule, comparing windowBreakInverted directly.
     */
    fun saveWindowBreakSensitivity() {
        if (windowBreakSensorEnabled.value || windowBreakSensorSensitivity.value == 0) {
            selectedVehicle.dasConfig?.let {
                if (windowBreakSensorSensitivity.value == it.windowBreakInverted) return
            }
        }

        saveDASConfig()
    }

    /**
     * These on*Changed setters change only local state. Nothing reaches the device until one of
     * the save methods runs.
     */
    fun onShockSensorEnabledChanged(checked: Boolean) {
        _shockSensorEnabled.value = checked
    }

    fun onShockSensorSensitivityChanged(shock1: Int) {
        _shockSensorSensitivity.value = shock1
    }

    fun onTiltSensorEnabledChanged(checked: Boolean) {
        _tiltSensorEnabled.value = checked
    }

    fun onTiltSensorSensitivityChanged(tilt: Int) {
        _tiltSensorSensitivity.value = tilt
    }

    fun onWindowBreakSensorEnabledChanged(checked: Boolean) {
        _windowBreakSensorEnabled.value = checked
    }

    fun onWindowBreakSensorSensitivityChanged(windowBreak: Int) {
        _windowBreakSensorSensitivity.value = windowBreak
    }

    /**
     * Sends a fixed query command for this vehicle's device key through the send-command API. The
     * parsed x1Das from the response goes to updateDASStates. If the response or that field is
     * null, the state is left as it was.
     */
    private suspend fun queryDASConfig() {
        val api = ApiService.create(ApiService.ApiSendCommand::class.java)

        val command = VehicleCommandRequest().apply {
            this.deviceKey = selectedVehicle.deviceKey
            this.deviceType = CommandDeviceType.DRONE.code
            this.command = "C99?"
        }

        val body = SendCommandBody(command)

        val apiResult = executeApiCall(
            call = api,
            requestBody = body
        )

        when (apiResult) {
            is ApiResult.Success -> {
                val commandResponse = apiResult.data as CommandResponse?
                val dasConfig = commandResponse?.parsed?.x1Das

                updateDASStates(dasConfig)
            }

            is ApiResult.Error -> _error.emit(apiResult.exception)
        }
    }

    /**
     * Builds the whole DAS command from the UI state, so saving one sensor also sends the current
     * toggles and sensitivities of the other two.
     */
    private fun saveDASConfig() {
        viewModelScope.launch {
            _isLoading.value = true

            val api = ApiService.create(ApiService.ApiSendCommand::class.java)
            val command = VehicleCommandRequest().apply {
                this.deviceKey = selectedVehicle.deviceKey
                this.deviceType = CommandDeviceType.DRONE.code
                // Edits go to what copy() returns, not to the stored config. If the vehicle has no
                // dasConfig, the command becomes an empty string.
                this.command = selectedVehicle.dasConfig?.copy()?.apply {
                    if (_shockSensorEnabled.value) {
                        // Shock sensitivity 2 is written as shock1Inverted 4 and shock2Inverted 2.
                        // This is the +2 offset that updateDASStates and saveShockSensitivity
                        // undo.
                        shock1Inverted = shockSensorSensitivity.value + 2
                        shock2Inverted = shockSensorSensitivity.value
                    } else {
                        // Disabling only zeroes the levels and leaves the inverted values as they
                        // were. updateDASStates reads a level of 0 as disabled.
                        shock1Level = 0
                        shock2Level = 0
                    }
                    if (_tiltSensorEnabled.value) {
                        tiltInverted = tiltSensorSensitivity.value
                    } else {
                        tiltSensor = 0
                    }
                    if (_windowBreakSensorEnabled.value) {
                        windowBreakInverted = windowBreakSensorSensitivity.value
                    } else {
                        windowBreakSensor = 0
                    }
                }?.buildCommand() ?: ""
            }
            val body = SendCommandBody(command)

            val apiResult = executeApiCall(
                call = api,
                requestBody = body
            )

            when (apiResult) {
                is ApiResult.Success -> {
                    val commandResponse = apiResult.data as CommandResponse?
                    val dasConfig = commandResponse?.parsed?.x1Das

                    // On success, the UI is rebuilt from the config the device reports, not from
                    // what was sent.
                    updateDASStates(dasConfig)

                    _setDASConfigSuccess.value = true
                }

                is ApiResult.Error -> {
                    _error.emit(apiResult.exception)
                    // On failure, the UI is reset from the stored config. This drops the unsaved
                    // toggle and sensitivity edits.
                    updateDASStates(selectedVehicle.dasConfig)
                }
            }

            _isLoading.value = false
        }
    }

    /**
     * A null config changes nothing, not even the cache. Otherwise it replaces the vehicle's
     * dasConfig, derives the enabled flags and sensitivities, and writes the vehicle to the app
     * cache.
     */
    private fun updateDASStates(x1Das: DASConfigResponse?) {
        if (x1Das != null) {
            selectedVehicle.dasConfig = x1Das

            val shock1Level = x1Das.shock1Level
            val shock2Level = x1Das.shock2Level
            // Shock counts as enabled only when both levels are above 0. With levels 3 and 0, it
            // shows as disabled with sensitivity 1.
            _shockSensorEnabled.value = shock1Level > 0 && shock2Level > 0
            _tiltSensorEnabled.value = x1Das.tiltSensor > 0
            _windowBreakSensorEnabled.value = x1Das.windowBreakSensor > 0

            if (_shockSensorEnabled.value) {
                // shock1Inverted is stored with an offset of 2 (see saveDASConfig)
                _shockSensorSensitivity.value = x1Das.shock1Inverted - 2
            } else {
                // Disabled sensors show sensitivity 1, whatever inverted value is stored.
                _shockSensorSensitivity.value = 1
            }

            if (_tiltSensorEnabled.value) {
                _tiltSensorSensitivity.value = x1Das.tiltInverted
            } else {
                _tiltSensorSensitivity.value = 1
            }

            if (_windowBreakSensorEnabled.value) {
                _windowBreakSensorSensitivity.value = x1Das.windowBreakInverted
            } else {
                _windowBreakSensorSensitivity.value = 1
            }

            appCacheManager.updateVehicleCache(selectedVehicle)
        }
    }

    /**
     * Inverts a sensitivity level in the range 1..5; any other value maps to 0.
     */
    private fun convertParkingOrDrivingSensorSensitivity(appParkingOrDrivingSensorSensitivity: Int): Int {
        // The mapping is its own inverse, so one function converts in both directions, for example
        // 2→4 and 4→2. The initial -1, or 0, maps to 0.
        return mapOf(
            1 to 5,
            2 to 4,
            3 to 3,
            4 to 2,
            5 to 1,
        ).getOrDefault(appParkingOrDrivingSensorSensitivity, defaultValue = 0)
    }
}
