/*
 * Sends a reboot command to the selected vehicle's dashcam and reports the outcome through three
 * LiveData streams for the screen to observe. rebootDashCam checks the device key first, raises
 * isLoading around the device-manager call, then either flags that the command was sent or posts
 * the returned exception.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calvabex.droneapp.SingleMutableLiveData
import com.calvabex.droneapp.core.XCDeviceManager
import com.calvabex.droneapp.exception.DeviceKeyInvalid
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.utils.Response

import kotlinx.coroutines.launch

/**
 * selectedVehicle is a function, so the vehicle is read each time it is called rather than fixed
 * at construction.
 */
class DashcamUpdateFirmwareFragmentViewModel(
    private val selectedVehicle: () -> VehicleResponse,
    private val xcDeviceManager: XCDeviceManager
) : ViewModel() {

    private val _error = SingleMutableLiveData<Throwable>()
    val error: LiveData<Throwable> = _error

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _isRebootCommandSent = MutableLiveData<Boolean>()
    val isRebootCommandSent: LiveData<Boolean> = _isRebootCommandSent

    fun rebootDashCam() {
        viewModelScope.launch {
            // A null or empty key emits
            // DeviceKeyInvalid and returns before isLoading is ever set.
            if (selectedVehicle().deviceKey.isNullOrEmpty()) {
                _error.value = DeviceKeyInvalid()
                return@launch
            }

            _isLoading.value = true

            // The vehicle is read again here instead of reusing the one whose key was checked
            // above.
            when (val response = xcDeviceManager.rebootCamera(selectedVehicle())) {
                is Response.Success -> _isRebootCommandSent.value = true
                is Response.Error -> _error.value = response.exception
            }

            // Runs after both branches, so the loading state clears whether the reboot succeeded
            // or failed.
            _isLoading.value = false
        }
    }
}
