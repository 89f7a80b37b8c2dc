/*
 * Sends the user's dashcam overlay speed-unit choice for the currently selected vehicle to
 * XCSettingsManager. The work runs in viewModelScope. The fragment sees progress through loading
 * and sees failures through error.
 */
package com.calvabex.droneapp.settings.preferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvabex.droneapp.SingleMutableLiveData
import com.calvabex.droneapp.core.XCSettingsManager
import com.calvabex.droneapp.exception.VehicleNotFoundException
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.models.xc.SpeedUnitOverlay
import com.calvabex.droneapp.utils.Response
import kotlinx.coroutines.launch

class PreferencesUnitsFragmentViewModel(
    private val xcSettingsManager: XCSettingsManager
) : ViewModel() {

    var selectedVehicle: VehicleResponse? = null

    private val _error = SingleMutableLiveData<Throwable?>()
    val error: LiveData<Throwable?> = _error

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    /**
     * An unset selectedVehicle posts VehicleNotFoundException. A vehicle without XC cellular
     * support makes return@let yield Unit, so the elvis branch is skipped and nothing changes: no
     * request, no loading flag, no error.
     */
    fun setDashCamOverlaySpeedUnit(
        speedUnitOverlay: SpeedUnitOverlay
    ): Unit = selectedVehicle?.let { vehicle ->
        if (!vehicle.supportsXCCellularUsage()) return@let

        viewModelScope.launch {
            _loading.value = true
            // A Success result leaves every state untouched. Only an Error result posts its
            // exception.
            when (
                val result = xcSettingsManager.setOverlaySpeedUnit(
                    vehicle = vehicle,
                    speedUnit = speedUnitOverlay
                )
            ) {
                is Response.Success -> {

                }

                is Response.Error -> {
                    _error.value = result.exception
                }
            }
            // This runs after either branch, so the progress indicator clears whether the call
            // succeeded or failed.
            _loading.value = false
        }
    } ?: run {
        _error.value = VehicleNotFoundException()
    }
}
