/*
 * Drives the onboarding step that links a device key to the user's account as a named vehicle.
 * addVehicle runs one coroutine that checks the device is ready, creates a subscriber first when
 * the stored subscriber id is -1, adds the vehicle, reloads and caches the vehicle list, then
 * copies device details onto the new vehicle. Each step runs only after the previous one succeeds,
 * and a failure posts its exception to error and ends the chain. The screen observes isLoading
 * around the whole chain, vehiclePendingData from the readiness check, and isVehicleAdded, which
 * becomes true only when the last step succeeds.
 */
package com.calvabex.droneapp.features.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.SingleMutableLiveData
import com.calvabex.droneapp.UserInformation
import com.calvabex.droneapp.ValidateVehicle
import com.calvabex.droneapp.core.repository.DeviceRepository
import com.calvabex.droneapp.core.repository.UserRepository
import com.calvabex.droneapp.core.repository.VehicleRepository
import com.calvabex.droneapp.exception.DeviceKeyInvalid
import com.calvabex.droneapp.models.VehiclePendningDataResponse
import com.calvabex.droneapp.utils.Response
import kotlinx.coroutines.launch

class OnboardingAddVehicleFragmentViewModel(
    private val deviceRepository: DeviceRepository,
    private val vehicleRepository: VehicleRepository,
    private val userRepository: UserRepository,
    private val application: DroneMobileApplication
) : ViewModel() {
    /**
     * Receives the exception from whichever step fails: an empty key yields DeviceKeyInvalid, a
     * missing subscriber id yields IllegalStateException, and repository errors pass through as
     * returned.
     */
    private val _error = SingleMutableLiveData<Throwable>()
    val error: LiveData<Throwable> = _error
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading
    /**
     * Filled only by a successful getVehiclePendingData. Failed or not-ready checks set it to
     * null, except an empty key, which returns early and leaves it unchanged.
     */
    private val _vehiclePendingData = MutableLiveData<VehiclePendningDataResponse>()
    val vehiclePendingData: LiveData<VehiclePendningDataResponse> = _vehiclePendingData
    private val _isVehicleAdded = MutableLiveData<Boolean>()
    val isVehicleAdded: LiveData<Boolean> = _isVehicleAdded

    fun addVehicle(deviceKey: String, vehicleName: String) {
        viewModelScope.launch {
            // Loading stays true until the whole chain has finished, because every repository call
            // is awaited inside this one coroutine before the flag is cleared below.
            _isLoading.value = true
            if (checkDeviceReady(deviceKey)) {
                // A subscriber id of -1 means no subscriber exists yet. A null id never reaches
                // this line, since getVehiclePendingData makes checkDeviceReady return false for
                // it, so the first branch runs with a real id.
                if (UserInformation.getInstance().subscriberId == null || UserInformation.getInstance().subscriberId != -1) {
                    createVehicle(UserInformation.getInstance().subscriberId.toString(), deviceKey, vehicleName)
                } else {
                    createSubscriberThenCreateVehicle(deviceKey, vehicleName)
                }
            }
            _isLoading.value = false
        }
    }

    /**
     * Returns true only when the device reports ready and, for a user with a subscriber, its
     * pending data loads. The pending data
     * is cleared on any other outcome, so the screen drops values from an earlier key.
     */
    private suspend fun checkDeviceReady(deviceKey: String): Boolean {
        if (deviceKey.isEmpty()) {
            _error.value = DeviceKeyInvalid()
            return false
        }

        return when (val readyStateResponse = deviceRepository.getDeviceReadyState(deviceKey)) {
            is Response.Success -> {
                // A reachable device that reports not ready returns false without posting an
                // error, so the screen only sees loading clear.
                if (readyStateResponse.data.success) {
                    if (UserInformation.getInstance().subscriberId == -1) {
                        // No subscriber exists yet, so there is no pending data to load.
                        _vehiclePendingData.value = null
                        true
                    } else {
                        getVehiclePendingData(deviceKey)
                    }
                } else {
                    _vehiclePendingData.value = null
                    false
                }
            }
            is Response.Error -> {
                _vehiclePendingData.value = null
                _error.value = readyStateResponse.exception
                false
            }
        }
    }

    private suspend fun getVehiclePendingData(deviceKey: String): Boolean {
        // Repeats the caller's -1 check, so a direct call for a user without a subscriber returns
        // false without changing any state.
        if (UserInformation.getInstance().subscriberId != null && UserInformation.getInstance().subscriberId == -1) {
            return false
        }

        if (deviceKey.isEmpty()) {
            _error.value = DeviceKeyInvalid()
            return false
        }

        val subscriberId = UserInformation.getInstance().subscriberId ?: run {
            _vehiclePendingData.value = null
            _error.value = IllegalStateException("Subscriber id is not available")
            return false
        }
        return when (val getVehiclePendingDataResponse = vehicleRepository.getVehiclePendingData(
            subscriberId,
            deviceKey
        )) {
            is Response.Success -> {
                _vehiclePendingData.value = getVehiclePendingDataResponse.data
                true
            }
            is Response.Error -> {
                _vehiclePendingData.value = null
                _error.value = getVehiclePendingDataResponse.exception
                false
            }
        }
    }

    private suspend fun createSubscriberThenCreateVehicle(deviceKey: String, vehicleName: String) {
        if (deviceKey.isEmpty()) {
            _error.value = DeviceKeyInvalid()
            return
        }
        // The subscriber is created from the device key alone. On success, the id returned here,
        // not the stored -1, is what createVehicle receives.
        when (val createSubscriberResponse = userRepository.createSubscriber(deviceKey)) {
            is Response.Success -> {
                createSubscriberResponse.data.let { subscriberResponse ->
                    UserInformation.getInstance().run {
                        setSubscriber(subscriberResponse)
                        // The owner role is recorded only when the response carries an owner. It
                        // is set both on the shared user information and on the application's user
                        // found by userId.
                        subscriberResponse.owner?.let {
                            subscriberResponse.id.let { subscriberId ->
                                setUserType(subscriberId, "owner")
                                application.getUserById(userId)
                                    .setUserType(subscriberId, "owner")
                            }
                        }
                    }
                    createVehicle(subscriberResponse.id.toString(), deviceKey, vehicleName)
                }
            }
            is Response.Error -> {
                _error.value = createSubscriberResponse.exception
            }
        }
    }

    private suspend fun createVehicle(subscriberId: String, deviceKey: String, vehicleName: String) {
        when (val result = vehicleRepository.addVehicle(subscriberId, deviceKey, vehicleName)) {
            is Response.Success -> {
                // A successful add triggers a full reload instead of a local insert, so the cached
                // list and the selected vehicle come from the server's list.
                getAllVehicles(deviceKey)
            }
            is Response.Error -> {
                _error.value = result.exception
            }
        }
    }

    private suspend fun getAllVehicles(deviceKey: String) {
        when (val result = vehicleRepository.getVehicles()) {
            is Response.Success -> {
                result.data.run {
                    // The server list passes through ValidateVehicle, built on the current cached
                    // list. The result replaces that list, and only then is the cache saved and
                    // observers triggered.
                    val vehicles = ArrayList(ValidateVehicle(application.vehicles).validateVehicles(results))
                    application.vehicles = vehicles
                    application.saveVehiclesCache()
                    application.vehicleStatusUpdatedObserver.triggerObservers()
                    // When no vehicle matches the key, selectedVehicleId keeps its earlier value.
                    vehicles.firstOrNull { it.deviceKey == deviceKey }?.let {
                        application.selectedVehicleId = it.id
                    }
                }
                getDeviceInformation(deviceKey)
            }
            is Response.Error -> {
                _error.value = result.exception
            }
        }
    }

    private suspend fun getDeviceInformation(deviceKey: String) {
        when (val result = deviceRepository.getDevice(deviceKey)) {
            is Response.Success -> {
                result.data.run {
                    // this.deviceKey is the key in the device response, not the parameter. The
                    // vehicle is looked up again for each field copied.
                    application.getVehicleByDeviceKey(this.deviceKey).productName = productName
                    application.getVehicleByDeviceKey(this.deviceKey).deviceState = deviceState
                    application.getVehicleByDeviceKey(this.deviceKey).setReplacementOrderPlaced(replacementOrderPlaced)
                    application.getVehicleByDeviceKey(this.deviceKey).dashcamSettings = cameraSettings
                    application.getVehicleByDeviceKey(this.deviceKey).dashcamSDCardUsage = dashcamSDUsage
                    // This is the only place that reports success. It runs after the fields are
                    // copied, so observers of isVehicleAdded find the vehicle already filled in.
                    _isVehicleAdded.value = true
                }
            }
            is Response.Error -> {
                _error.value = result.exception
            }
        }
    }
}
