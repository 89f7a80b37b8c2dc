/*
 * Collects device information for the selected vehicle by requesting its dashcam settings, passing
 * true as the second argument. The view model reports the request to the UI as LiveData: a loading
 * flag, a success event carrying Unit, and an error event carrying the exception.
 * collectXCDeviceInformation runs in viewModelScope, so the request is cancelled when the view
 * model is cleared. Loading is set true before the call and false after it, and the view publishes
 * exactly one of success or error in between.
 */
package com.calvabex.droneapp.features.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calvabex.droneapp.SingleMutableLiveData
import com.calvabex.droneapp.core.XCSettingsManager
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.utils.Response

import kotlinx.coroutines.launch

import timber.log.Timber

class CollectDeviceInformationFragmentViewModel(
    private val xcSettingsManager: XCSettingsManager,
    private val selectedVehicle: VehicleResponse
) : ViewModel() {
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _deviceInformationCollected = SingleMutableLiveData<Unit>()
    val deviceInformationCollected: LiveData<Unit> = _deviceInformationCollected

    private val _error = SingleMutableLiveData<Throwable>()
    val error: LiveData<Throwable> = _error

    /**
     * Each call starts a new coroutine. Calling it twice runs two requests at once.
     */
    fun collectXCDeviceInformation() {
        viewModelScope.launch {
            _isLoading.value = true

            when (val response =
                xcSettingsManager.getDashcamSettings(selectedVehicle, true)) {
                is Response.Success -> {
                    _deviceInformationCollected.value = Unit
                }
                is Response.Error -> {
                    // The error is logged and also passed to observers.
                    Timber.e(response.exception)
                    _error.value = response.exception
                }
            }

            // Reached after either branch, so the loading state is cleared on both success and a
            // returned error.
            _isLoading.value = false
        }
    }
}
