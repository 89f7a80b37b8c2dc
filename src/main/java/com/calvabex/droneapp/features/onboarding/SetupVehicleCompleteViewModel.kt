/*
 * Clears the needs_vehicle_onboarding flag on the application's selected vehicle through the
 * repository, and publishes loading, error and updated-vehicle LiveData. The factory takes the
 * repository and selected vehicle from DroneMobileApplication when the ViewModel is built, so
 * later changes to the application's selection are not seen. The UI calls
 * setNeedsVehicleOnboardingToFalse and observes the three streams.
 */
package com.calvabex.droneapp.features.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.SingleMutableLiveData
import com.calvabex.droneapp.core.repository.VehicleRepository
import com.calvabex.droneapp.exception.VehicleNotFoundException
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.utils.Response
import kotlinx.coroutines.launch
import timber.log.Timber

class SetupVehicleCompleteViewModel(
        private val vehicleRepository: VehicleRepository,
        private val selectedVehicle: VehicleResponse?
) : ViewModel() {

    companion object {
        val Factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // Throws IllegalStateException when the extras carry no application, for example
                // when the factory is used outside a ViewModelProvider.
                val application = checkNotNull(extras[APPLICATION_KEY])
                // Create a SavedStateHandle for this ViewModel from extras
                extras.createSavedStateHandle()

                val vehicleRepository = (application as DroneMobileApplication).vehicleRepository
                val selectedVehicle = application.selectedVehicle
                return SetupVehicleCompleteViewModel(vehicleRepository, selectedVehicle) as T
            }
        }
    }

    /**
     * Set when no vehicle is selected or the repository update returns an error.
     */
    private val _error: SingleMutableLiveData<Throwable> = SingleMutableLiveData()
    val error: LiveData<Throwable> = _error

    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _updatedSelectedVehicle: MutableLiveData<VehicleResponse> = MutableLiveData()
    val updatedSelectedVehicle: LiveData<VehicleResponse> = _updatedSelectedVehicle

    fun setNeedsVehicleOnboardingToFalse() {
        viewModelScope.launch {
            // With no selected vehicle, no request is made and isLoading is left unchanged.
            if (selectedVehicle == null) {
                _error.setValue(VehicleNotFoundException())
            } else {
                // The update sends only this single property, with the flag as the string "false".
                val properties: MutableMap<String, String> = HashMap()
                properties["needs_vehicle_onboarding"] = "false"
                _isLoading.setValue(true)
                when (val response = vehicleRepository.updateVehicle(
                    selectedVehicle.id!!,
                    properties
                )) {
                    is Response.Success -> {
                        // The local object is changed only after the server accepts the update,
                        // then published as the updated vehicle.
                        selectedVehicle.setNeedsVehicleOnboarding(false)
                        _updatedSelectedVehicle.setValue(selectedVehicle)
                    }

                    is Response.Error -> {
                        Timber.e(response.exception)
                        _error.setValue(response.exception)
                    }
                }
                // Cleared after either a success or an error response.
                _isLoading.setValue(false)
            }
        }
    }
}
