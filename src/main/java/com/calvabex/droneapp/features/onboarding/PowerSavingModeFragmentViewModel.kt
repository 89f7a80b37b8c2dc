/*
 * Loads a vehicle's dash cam power settings and writes a new power-saving mode back through
 * `XCSettingsManager`. `init()` must run first. It fetches the settings in `viewModelScope` and
 * publishes `powerMode` and `selectedPowerSavingMode`. `enablePowerSavingMode` sends the user's
 * choice and signals completion through `powerSavingModeUpdated`. Both coroutines raise
 * `isLoading` while they run. Failures are posted to `error`, and the one-shot events use
 * `SingleMutableLiveData`.
 */
package com.calvabex.droneapp.features.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvabex.droneapp.SingleMutableLiveData
import com.calvabex.droneapp.core.XCSettingsManager
import com.calvabex.droneapp.exception.CameraSystemSettingsNotFoundException
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.models.xc.DashcamSettings
import com.calvabex.droneapp.models.xc.PowerMode
import com.calvabex.droneapp.models.xc.PowerSavingMode
import com.calvabex.droneapp.utils.Response
import kotlinx.coroutines.launch
import timber.log.Timber

class PowerSavingModeFragmentViewModel(
    private val selectedVehicle: VehicleResponse,
    private val xcSettingsManager: XCSettingsManager
) : ViewModel() {
    /**
     * This flag is also used as a guard in `enablePowerSavingMode` against overlapping requests.
     */
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading = _isLoading as LiveData<Boolean>

    private val _powerSavingModeUpdated = SingleMutableLiveData<Unit>()
    val powerSavingModeUpdated = _powerSavingModeUpdated as LiveData<Unit>

    private val _powerMode = MutableLiveData<PowerMode>()
    val powerMode = _powerMode as LiveData<PowerMode>

    private val _selectedPowerSavingMode = MutableLiveData<PowerSavingMode>()
    val selectedPowerSavingMode = _selectedPowerSavingMode as LiveData<PowerSavingMode>

    private val _error = SingleMutableLiveData<Throwable>()
    val error = _error as LiveData<Throwable>

    fun init() {
        viewModelScope.launch {
            _isLoading.value = true

            val dashcamSetting = getDashcamSettings()
            if (dashcamSetting == null) {
                // A null result covers both a failed request and a success with no data. In either
                // case this exception is posted.
                _error.value = CameraSystemSettingsNotFoundException()
            } else {
                _powerMode.value = dashcamSetting.powerMode
                _selectedPowerSavingMode.value = dashcamSetting.powerSavingMode
            }

            // The flag is reset after both branches, so loading also ends when the settings are
            // missing.
            _isLoading.value = false
        }
    }

    fun enablePowerSavingMode(powerSavingMode: PowerSavingMode) {
        // A tap is dropped while a load or update is running. A null value, before `init` starts,
        // counts as not loading.
        if (_isLoading.value == true) return

        viewModelScope.launch {
            _isLoading.value = true

            when (val response =
                xcSettingsManager.setPowerSavingMode(selectedVehicle, powerSavingMode)) {
                is Response.Success -> {
                    // The event carries no data; observers react only to the fact that the update
                    // succeeded.
                    _powerSavingModeUpdated.value = Unit
                }
                is Response.Error -> {
                    Timber.e(response.exception)
                    _error.value = response.exception
                }
            }

            _isLoading.value = false
        }
    }

    private suspend fun getDashcamSettings(): DashcamSettings? {
        // The request always passes `true` as the second argument.
        return when (val response = xcSettingsManager.getDashcamSettings(selectedVehicle, true)) {
            is Response.Success -> response.data
            is Response.Error -> {
                Timber.e(response.exception)
                // The failure is posted here, before the caller turns the resulting null into its
                // own error.
                _error.value = response.exception
                null
            }
        }
    }
}
