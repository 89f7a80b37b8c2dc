/*
 * Loads dashcam storage figures for the selected vehicle and publishes them as LiveData for the
 * UI. SD card usage comes from the device manager, cloud usage from the vehicle repository, and
 * the auto-upload setting from the settings manager. Each result is turned into a display model. A
 * failure from any call is sent to the error stream and does not stop the calls after it. Loading
 * starts once at construction and again on each refresh, and the loading and refreshing flags keep
 * two loads from overlapping.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvabex.droneapp.SingleMutableLiveData
import com.calvabex.droneapp.core.XCDeviceManager
import com.calvabex.droneapp.core.XCSettingsManager
import com.calvabex.droneapp.core.repository.VehicleRepository
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.utils.Response
import kotlinx.coroutines.launch
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * The vehicle is supplied as a function, so each call reads the current vehicle and may see a
 * different one than an earlier call did.
 */
class DashcamStorageViewModel(
    private val selectedVehicle: () -> VehicleResponse,
    private val vehicleRepository: VehicleRepository,
    private val xcSettingsManager: XCSettingsManager,
    private val xcDeviceManager: XCDeviceManager
) : ViewModel() {

    private val _sdCardStorageInfo = MutableLiveData<DashcamSdCardStorageInfo>()
    val sdCardStorageInfo: LiveData<DashcamSdCardStorageInfo> = _sdCardStorageInfo

    private val _cloudStorageInfo = MutableLiveData<DashcamCloudStorageInfo>()
    val cloudStorageInfo: LiveData<DashcamCloudStorageInfo> = _cloudStorageInfo

    /**
     * Starts as false and stays false until a read succeeds, so the switch shows off until then.
     */
    private val _isUploadAlarmEventsToCloudEnabled = MutableLiveData<Boolean>(false)
    val isUploadAlarmEventsToCloudEnabled: LiveData<Boolean> = _isUploadAlarmEventsToCloudEnabled

    /**
     * Only ever set to true, after a successful write.
     */
    private val _setUploadAlarmEventsToCloudSuccess = MutableLiveData<Boolean>(false)
    var setUploadAlarmEventsToCloudSuccess: LiveData<Boolean> = _setUploadAlarmEventsToCloudSuccess

    private val _isLoading = MutableLiveData<Boolean>(false)
    var isLoading: LiveData<Boolean> = _isLoading

    private val _isRefreshing = MutableLiveData<Boolean>(false)
    var isRefreshing: LiveData<Boolean> = _isRefreshing

    /**
     * Each failed call writes its exception here, so a later failure in the same load replaces an
     * earlier one.
     */
    private val _error = SingleMutableLiveData<Throwable>()
    var error: LiveData<Throwable> = _error

    init {
        // Runs a non-refresh load as soon as the ViewModel is created.
        loadStorageUsage()
    }

    fun getDeviceKey(): String = selectedVehicle().deviceKey

    fun isCellularSupported(): Boolean = selectedVehicle().supportsXCCellularUsage()

    fun refresh() {
        loadStorageUsage(true)
    }

    // Loads the non-refreshed values first; on refresh, loads them again with refresh enabled.
    private fun loadStorageUsage(refresh: Boolean = false) {
        // A request made while a load is running is dropped, not queued, so a refresh during the
        // first load does nothing.
        if (_isLoading.value == true || _isRefreshing.value == true) return

        viewModelScope.launch {
            // viewModelScope runs on the main thread, so setting LiveData values directly here is
            // allowed.
            _isLoading.value = true

            val vehicle = selectedVehicle()

            // Cloud figures and the upload setting are fetched only for cellular-capable vehicles.
            // For other vehicles cloudStorageInfo never gets a value.
            if (vehicle.supportsXCCellularUsage()) {
                getCloudStorageInfo(vehicle, false)
            }

            if (vehicle.supportsXCCellularUsage()) {
                getUploadAlarmEventsToCloud(vehicle, false)
            }

            // Each call suspends until it finishes, so results arrive in the order cloud, upload
            // setting, SD card.
            getSdCardStorageInfo(vehicle, false)

            // On refresh every value is published twice, once per pass, so observers see two
            // updates.
            if (!refresh) {
                _isLoading.value = false
                _isRefreshing.value = false
                return@launch
            }

            if (vehicle.supportsXCCellularUsage()) {
                getCloudStorageInfo(vehicle, true)
            }

            if (vehicle.supportsXCCellularUsage()) {
                getUploadAlarmEventsToCloud(vehicle, true)
            }

            getSdCardStorageInfo(vehicle, true)

            _isLoading.value = false
            _isRefreshing.value = false
        }
    }

    private suspend fun getCloudStorageInfo(
        vehicle: VehicleResponse,
        refresh: Boolean
    ) {
        when (val result = vehicleRepository.getCloudUsage(vehicle, refresh)) {
            is Response.Success -> {
                val storageUsage = result.data
                // Capacity is rounded up to whole GB. For example, 1500 MB gives 1.46, which
                // becomes 2 GB.
                val totalSpace =
                    ceil(storageUsage.mediaBucketCapacityMb.toFloat() / 1024).toFloat()
                // Used space is not rounded. For example, 700 MB gives about 0.684 GB.
                val storageUsed = storageUsage.mediaBucketUsageTotalMb / 1024.toDouble()
                // The percentage uses the rounded-up total, so 0.684 GB of 2 GB gives 34.2, which
                // rounds to 34. A zero capacity gives 0 and avoids dividing by zero.
                val usageSpacePercent = if (totalSpace > 0) storageUsed * 100 / totalSpace else 0.0

                _cloudStorageInfo.value = DashcamCloudStorageInfo(
                    isCloudAvailable = storageUsage.mediaBucketCapacityMb > 0 && vehicle.hasCloudStorageAddOn(),
                    cloudStorageSizeGB = totalSpace.toLong(),
                    cloudStorageUsedGB = storageUsed,
                    cloudStorageUsedPercentage = usageSpacePercent.roundToInt(),
                )
            }
            is Response.Error -> _error.value = result.exception
        }
    }

    private suspend fun getSdCardStorageInfo(
        vehicle: VehicleResponse,
        refresh: Boolean
    ) {
        when (val response = xcDeviceManager.getSdCardUsage(vehicle, refresh)) {
            is Response.Success -> response.data.let { sdCardUsage ->
                val total = sdCardUsage.sdCardCapacityGigabytes
                // Used space is the sum of the four category percentages. For example, 10+5+3+2
                // gives 20%, so a 64 GB card shows 12.8 GB used and 80 free.
                val usedPercent = sdCardUsage.normalPercent +
                    sdCardUsage.eventPercent +
                    sdCardUsage.parkingPercent +
                    sdCardUsage.photoPercent
                val used = total.toFloat() * usedPercent / 100

                _sdCardStorageInfo.value = DashcamSdCardStorageInfo(
                    sdCardSize = total,
                    sdCardUsed = used,
                    drivingSize = sdCardUsage.normalPercent,
                    eventsSize = sdCardUsage.eventPercent,
                    parkingSize = sdCardUsage.parkingPercent,
                    imagesSize = sdCardUsage.photoPercent,
                    freeSize = 100 - usedPercent
                )
            }
            is Response.Error -> _error.value = response.exception
        }
    }

    private suspend fun getUploadAlarmEventsToCloud(
        vehicle: VehicleResponse,
        refresh: Boolean
    ) {
        // This runs in the caller's coroutine, so the caller waits for it and owns _isLoading.
        when (val result = xcSettingsManager.getAutoUploadEventsEnabled(vehicle, refresh)) {
            is Response.Success -> {
                _isUploadAlarmEventsToCloudEnabled.value = result.data
            }
            is Response.Error -> {
                _error.value = result.exception
            }
        }
    }

    /**
     * A successful write does not change isUploadAlarmEventsToCloudEnabled. It only raises the
     * success flag.
     */
    fun setUploadAlarmEventsToCloud(checked: Boolean) {
        viewModelScope.launch {
            _isLoading.value = true

            when (val result = xcSettingsManager.setAutoUploadEventsEnabled(selectedVehicle(), checked)) {
                is Response.Success -> {
                    _setUploadAlarmEventsToCloudSuccess.value = true
                }
                is Response.Error -> {
                    _error.value = result.exception
                }
            }

            _isLoading.value = false
        }
    }

    fun formatSDCard() {
        viewModelScope.launch {
            _isLoading.value = true

            // A successful format publishes nothing and does not reload the storage figures.
            when (val result = xcDeviceManager.formatSDCard(selectedVehicle())) {
                is Response.Success -> {}
                is Response.Error -> {
                    _error.value = result.exception
                }
            }

            _isLoading.value = false
        }
    }
}
