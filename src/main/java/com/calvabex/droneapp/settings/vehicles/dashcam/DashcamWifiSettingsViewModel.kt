/*
 * Loads, shows and saves a dashcam's Wi-Fi SSID and password for the selected vehicle. Settings
 * are fetched at construction and again on refresh, and each successful fetch or save replaces
 * wifiSettings. Saving first validates both fields locally, posting field-specific errors, and
 * only calls the settings manager when both pass. Failures from the manager go to the shared error
 * stream. isLoading brackets every remote call, while isRefreshing is only ever cleared here, by
 * the fetch.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calvabex.droneapp.SingleMutableLiveData
import com.calvabex.droneapp.core.XCSettingsManager
import com.calvabex.droneapp.exception.EmptyFieldException
import com.calvabex.droneapp.exception.IncorrectInputLengthException
import com.calvabex.droneapp.exception.InputContainsSpecialCharactersException
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.models.XCWiFiSettings
import com.calvabex.droneapp.utils.Response
import com.calvabex.droneapp.utils.ValidationUtils

import kotlinx.coroutines.launch

class DashcamWifiSettingsViewModel(
    private val selectedVehicle: () -> VehicleResponse,
    private val xcSettingsManager: XCSettingsManager
) : ViewModel() {

    companion object {
        /**
         * These are inclusive bounds applied to both SSID and password length: 8 and 24 characters
         * pass, while 7 and 25 fail.
         */
        private const val MAX_WIFI_SETTINGS_INPUT_LENGTH = 24
        private const val MIN_WIFI_SETTINGS_INPUT_LENGTH = 8
    }

    private val _wifiSettings = MutableLiveData<XCWiFiSettings>()
    val wifiSettings: LiveData<XCWiFiSettings> = _wifiSettings

    private val _error = SingleMutableLiveData<Throwable>()
    val error: LiveData<Throwable> = _error

    private val _ssidError = SingleMutableLiveData<Throwable>()
    val ssidError: LiveData<Throwable> = _ssidError

    private val _passwordError = SingleMutableLiveData<Throwable>()
    val passwordError: LiveData<Throwable> = _passwordError

    private val _isRefreshing = MutableLiveData<Boolean>()
    val isRefreshing: LiveData<Boolean> = _isRefreshing

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _saveWifiSettingsSuccess = SingleMutableLiveData<Boolean>()
    val saveWifiSettingsSuccess: LiveData<Boolean> = _saveWifiSettingsSuccess

    /**
     * Starts the first fetch with refresh = false as soon as the view model is created, so
     * observers receive settings without calling anything.
     */
    init {
        getWiFiSettings()
    }

    /**
     * The UI is read-only whenever the selected vehicle does not support XC cellular usage;
     * saveWiFiSettings does not check this itself.
     */
    fun isReadOnly(): Boolean = !selectedVehicle().supportsXCCellularUsage()

    fun refresh() {
        getWiFiSettings(refresh = true)
    }

    fun saveWiFiSettings(ssid: String, password: String) {
        // Validation runs synchronously before the coroutine starts, so invalid input never sets
        // isLoading and never reaches the manager.
        if (!validateInputs(ssid, password)) return

        viewModelScope.launch {
            _isLoading.value = true

            val selectedVehicle = selectedVehicle()
            val newWiFiSettings = XCWiFiSettings(ssid, password)
            when (val response =
                xcSettingsManager.setWiFiSettings(
                    selectedVehicle,
                    newWiFiSettings
                )) {
                is Response.Success -> {
                    // The settings returned by the manager, not the submitted ones, become the
                    // shown value.
                    _wifiSettings.value = response.data
                    _saveWifiSettingsSuccess.value = true
                }
                is Response.Error -> {
                    // A failure posts false on the success stream as well as posting the exception
                    // on error.
                    _saveWifiSettingsSuccess.value = false
                    _error.value = response.exception
                }
            }

            _isLoading.value = false
        }
    }

    /**
     * init uses the default false, while refresh() passes true through to the manager.
     */
    private fun getWiFiSettings(refresh: Boolean = false) {
        viewModelScope.launch {
            _isLoading.value = true
            when (val response =
                xcSettingsManager.getWiFiSettings(selectedVehicle(), refresh)) {
                is Response.Success -> _wifiSettings.value = response.data
                is Response.Error -> _error.value = response.exception
            }
            _isLoading.value = false
            // isRefreshing is cleared after every fetch, successful or not, including the initial
            // one.
            _isRefreshing.value = false
        }
    }

    private fun validateInputs(ssid: String, password: String): Boolean {
        // && short-circuits here: if the SSID fails, the password is not checked, so at most one
        // field error is posted per save attempt.
        return validateSSID(ssid) && validatePassword(password)
    }

    private fun validatePassword(password: String): Boolean {
        // Rules are checked in order (empty, special characters, length), and only the first
        // failing rule posts an error; for example, a 5-character password with no special
        // characters gets IncorrectInputLengthException.
        return when {
            password.isEmpty() -> {
                _passwordError.value = EmptyFieldException("Wi-Fi Password")
                false
            }
            ValidationUtils.containsSpecialCharacters(password) -> {
                _passwordError.value = InputContainsSpecialCharactersException()
                false
            }
            password.length !in (MIN_WIFI_SETTINGS_INPUT_LENGTH..MAX_WIFI_SETTINGS_INPUT_LENGTH) -> {
                _passwordError.value = IncorrectInputLengthException()
                false
            }
            else -> true
        }
    }

    /**
     * Applies the same rules as validatePassword, but posts errors to ssidError and names the SSID
     * in the empty-field message.
     */
    private fun validateSSID(ssid: String): Boolean {
        return when {
            ssid.isEmpty() -> {
                _ssidError.value = EmptyFieldException("Wi-Fi SSID")
                false
            }
            ValidationUtils.containsSpecialCharacters(ssid) -> {
                _ssidError.value = InputContainsSpecialCharactersException()
                false
            }
            ssid.length !in (MIN_WIFI_SETTINGS_INPUT_LENGTH..MAX_WIFI_SETTINGS_INPUT_LENGTH) -> {
                _ssidError.value = IncorrectInputLengthException()
                false
            }
            else -> true
        }
    }
}
