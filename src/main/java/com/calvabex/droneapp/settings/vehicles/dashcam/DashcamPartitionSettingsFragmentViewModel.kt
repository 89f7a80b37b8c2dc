/*
 * Reads and writes the selected vehicle's dashcam partition mode through the settings manager and
 * exposes the results as LiveData for a settings screen. Both public calls run in viewModelScope
 * and set isLoading while they work. Any failure is logged and posted to the error stream. A
 * successful mode change is followed by an SD card format, and setPartitionModeSuccess becomes
 * true only after that format succeeds.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calvabex.droneapp.SingleMutableLiveData
import com.calvabex.droneapp.core.XCDeviceManager
import com.calvabex.droneapp.core.XCSettingsManager
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.models.xc.PartitionMode
import com.calvabex.droneapp.utils.Response

import kotlinx.coroutines.launch

import timber.log.Timber

class DashcamPartitionSettingsFragmentViewModel(
        private val selectedVehicle: () -> VehicleResponse,
        private val xcDeviceManager: XCDeviceManager,
        private val xcSettingsManager: XCSettingsManager
) : ViewModel() {
    // General
    private val _isLoading = MutableLiveData(false)
    var isLoading: LiveData<Boolean> = _isLoading
    private val _error: SingleMutableLiveData<Throwable> = SingleMutableLiveData()
    var error: LiveData<Throwable> = _error

    // From Get Partition Settings
    private val _partitionMode = MutableLiveData<PartitionMode>()
    /**
     * Starts with no value, so observers receive nothing until a load or a set succeeds.
     */
    var partitionMode: LiveData<PartitionMode> = _partitionMode // null indicates no result

    // From Set Partition Settings
    private val _setPartitionModeSuccess = MutableLiveData(false)
    /**
     * Starts false and is only ever set to true, by a successful format.
     */
    var setPartitionModeSuccess: LiveData<Boolean> = _setPartitionModeSuccess

    fun loadPartitionSettings() {
        viewModelScope.launch {
            _isLoading.value = true
            // selectedVehicle is called on each load, so the vehicle selected at that moment is
            // used. On Error, _partitionMode keeps whatever value it had before.
            when (val response = xcSettingsManager.getPartitionMode(selectedVehicle())) {
                is Response.Success -> _partitionMode.value = response.data
                is Response.Error -> {
                    Timber.w(response.exception)
                    _error.value = response.exception
                }
            }
            _isLoading.value = false
        }
    }

    fun setPartitionMode(partitionMode: PartitionMode) {
        viewModelScope.launch {
            // The vehicle is read once, so the format targets the same vehicle whose mode was
            // changed.
            selectedVehicle().let {
                _isLoading.value = true
                when (val response = xcSettingsManager.setPartitionMode(it, partitionMode)) {
                    is Response.Success -> {
                        _partitionMode.value = response.data
                        // This runs before isLoading is cleared, so the loading flag covers both
                        // the mode change and the format.
                        formatSDCard(it)
                    }
                    is Response.Error -> {
                        Timber.w(response.exception)
                        _error.value = response.exception
                    }
                }
                _isLoading.value = false
            }
        }
    }

    private suspend fun formatSDCard(vehicle: VehicleResponse) : Boolean {
        return when (val response = xcDeviceManager.formatSDCard(vehicle)) {
            is Response.Success -> {
                _setPartitionModeSuccess.value = true
                true
            }

            is Response.Error -> {
                Timber.w(response.exception)
                _error.value = response.exception
                false
            }
        }
    }
}
