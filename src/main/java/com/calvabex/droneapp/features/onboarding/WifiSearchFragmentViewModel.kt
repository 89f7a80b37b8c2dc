/*
 * Runs the Wi-Fi onboarding step for the selected vehicle. It fetches network settings from the
 * settings manager, stores them in the vehicle's dashcam settings, and then asks the device
 * manager to join that network. Progress and results reach the view through LiveData, and failures
 * from either manager are logged and posted to error. All work runs in viewModelScope, so it is
 * cancelled when the ViewModel is cleared.
 */
package com.calvabex.droneapp.features.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calvabex.droneapp.SingleMutableLiveData
import com.calvabex.droneapp.core.XCDeviceManager
import com.calvabex.droneapp.core.XCSettingsManager
import com.calvabex.droneapp.core.wifi.WiFiNetworkNotAvailableException
import com.calvabex.droneapp.models.DashcamSettingsResponse
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.models.WifiSettings
import com.calvabex.droneapp.models.XCWiFiSettings
import com.calvabex.droneapp.utils.Response

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

class WifiSearchFragmentViewModel(
    private val xcDeviceManager: XCDeviceManager,
    private val xcSettingsManager: XCSettingsManager,
    private val selectedVehicle: VehicleResponse
) : ViewModel() {

    private val _isSearchingForWifiSettings = MutableLiveData<Boolean>()
    val isSearchingForWifiSettings: LiveData<Boolean>
        get() = _isSearchingForWifiSettings

    private val _isConnectingToWifi = MutableLiveData<Boolean>()
    val isConnectingToWifi: LiveData<Boolean>
        get() = _isConnectingToWifi

    /**
     * Receives exceptions from both manager calls. A failed settings fetch posts here twice: first
     * the manager's exception, then WiFiNetworkNotAvailableException once the null result reaches
     * connectToWiFi.
     */
    private val _error = SingleMutableLiveData<Throwable>()
    val error: LiveData<Throwable>
        get() = _error

    private val _isWiFiConnected = SingleMutableLiveData<Boolean>()
    val isWiFiConnected: LiveData<Boolean>
        get() = _isWiFiConnected

    fun connectToWiFi() {
        viewModelScope.launch {
            _isSearchingForWifiSettings.value = true
            val wifiSettings = getWifiSettings()

            // success is false if the settings fetch returned null or the connect call failed. In
            // that case neither connection flag below is touched.
            val success = when {
                wifiSettings == null -> {
                    _error.value = WiFiNetworkNotAvailableException()
                    false
                }
                else -> {
                    // Mutates the shared selectedVehicle. If dashcamSettings is null an empty
                    // one is started, so the fetched SSID and password are kept for the connect
                    // attempt below.
                    selectedVehicle.dashcamSettings = (selectedVehicle.dashcamSettings ?: DashcamSettingsResponse(null, null, null, null, null)).copy(
                        wifi = WifiSettings(
                            wifiSettings.ssid,
                            wifiSettings.password
                        )
                    )
                    connectToWifi(selectedVehicle)
                }
            }

            if(success) {
                _isConnectingToWifi.value = true

                // After a successful connect call, it waits two seconds before telling observers
                // that Wi-Fi is connected.
                delay(2000)
                _isWiFiConnected.value = true
            }
        }
    }

    /**
     * Returns null on any error after logging and posting it. The caller treats null as "network
     * not available".
     */
    private suspend fun getWifiSettings(): XCWiFiSettings? {
        return when (val response = xcSettingsManager.getWiFiSettings(selectedVehicle)) {
            is Response.Success -> response.data
            is Response.Error -> {
                Timber.e(response.exception)
                _error.value = response.exception
                null
            }
        }
    }

    /**
     * Returns true only for a success response. A null vehicle returns false without posting an
     * error.
     */
    private suspend fun connectToWifi(vehicle: VehicleResponse?): Boolean {
        if (vehicle == null)
            return false

        return when (val response = xcDeviceManager.connectToWiFi(vehicle)) {
            is Response.Success -> true
            is Response.Error -> {
                Timber.e(response.exception)
                _error.value = response.exception
                false
            }
        }
    }
}
