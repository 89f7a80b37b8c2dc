/*
 * Publishes a vehicle's dashcam data plan usage as LiveData, with loading, refreshing and error
 * flags. The usage is worked out once at creation from the vehicle the lambda returns. It is
 * worked out again after loadDataUsage or refresh fetches that vehicle from the API. Both paths go
 * through updateDataUsageInfo, which falls back to an all-zero, plan-unavailable value when there
 * is no streaming add-on or no usage data.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calvabex.droneapp.ApiHelpers.GetVehiclePathParameters
import com.calvabex.droneapp.SingleMutableLiveData
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.utils.ApiResult
import com.calvabex.droneapp.utils.executeApiCall
import com.calvabex.droneapp.utils.limitPrecision

import kotlinx.coroutines.launch

import kotlin.math.ceil

/**
 * selectedVehicle is a function, so each load reads whichever vehicle it returns at that moment.
 */
class DashcamDataUsageViewModel(
    private val selectedVehicle: () -> VehicleResponse
) : ViewModel() {

    private val _dataUsageInfo = MutableLiveData<DashcamDataUsageInfo>()
    val dataUsageInfo: LiveData<DashcamDataUsageInfo>
        get() = _dataUsageInfo

    private val _isLoading = MutableLiveData(false)
    var isLoading: LiveData<Boolean> = _isLoading

    private val _isRefreshing = MutableLiveData(false)
    var isRefreshing: LiveData<Boolean> = _isRefreshing

    private val _error = SingleMutableLiveData<Throwable>()
    var error: LiveData<Throwable> = _error

    /**
     * Seeds dataUsageInfo synchronously, so observers get a value before any network request.
     */
    init {
        updateDataUsageInfo(selectedVehicle())
    }

    fun refresh() {
        loadDataUsage()
    }

    /**
     * Both flags are cleared after the call whatever its result, so a failed request does not
     * leave loading set.
     */
    fun loadDataUsage() {
        viewModelScope.launch {
            val apiGetVehicle = ApiService.create(ApiService.ApiGetVehicle::class.java)
            val parameters = GetVehiclePathParameters(selectedVehicle().idAsInt)
            _isLoading.value = true
            // Success data is cast to VehicleResponse?, so a null body yields the unavailable
            // info; other result types change only the flags.
            when (val result = executeApiCall(apiGetVehicle, parameters)) {
                is ApiResult.Success -> updateDataUsageInfo(result.data as VehicleResponse?)
                is ApiResult.Error -> _error.value = result.exception
                else -> {}
            }
            _isLoading.value = false
            _isRefreshing.value = false
        }
    }

    private fun updateDataUsageInfo(vehicle: VehicleResponse?) {
        var dataUsageInfoCalculated = false
        vehicle?.pricingPlan?.planAddOnUsage?.let {
            if (vehicle.pricingPlan.hasStreamingPlanAddOn()) {
                val totalDataInMb = it.cellularUsageAllowedMb?.toInt() ?: 0
                val usedDataInMb = it.cellularUsedMb?.toInt() ?: 0
                // Goes negative when more was used than allowed; dataAvailableMb keeps that, while
                // hours and images fall back to 0.
                val availableDataInMb = totalDataInMb - usedDataInMb

                // Example: 6000 MB available gives 6000 / (100 / 60) = 3600, then / 3600 = 1.0
                // hours, rounded up to one decimal by the ×10, ceil and ÷10 steps; images are 6000
                // / 4 = 1500.
                _dataUsageInfo.value = DashcamDataUsageInfo(
                    dataPlanAvailable = true,
                    dataOnPlanMb = totalDataInMb,
                    dataUsedMb = totalDataInMb - availableDataInMb,
                    dataAvailableMb = availableDataInMb,
                    percentageUsed = it.cellularPercentageUsed?.toInt() ?: 0,
                    videoAvailableHrs = (ceil(
                        ((availableDataInMb / (100.0 / 60) / 3600f).limitPrecision(
                            2
                        ) * 10.0)
                    ) / 10f).takeIf { hours -> hours > 0.0 } ?: 0.0,
                    imagesAvailable = (availableDataInMb / 4f).toInt().takeIf { images -> images > 0 } ?: 0
                )
                dataUsageInfoCalculated = true
            }
        }

        // No streaming plan data: report an empty usage
        if (!dataUsageInfoCalculated)
            _dataUsageInfo.value = DashcamDataUsageInfo(
                dataPlanAvailable = false,
                dataOnPlanMb = 0,
                dataUsedMb = 0,
                dataAvailableMb = 0,
                percentageUsed = 0,
                videoAvailableHrs = 0.0,
                imagesAvailable = 0
            )
    }


}
