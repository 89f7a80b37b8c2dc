/*
 * Most vehicle calls here pass straight to VehicleApiService and return its Response unchanged.
 * Cloud usage is the exception. It first checks device support. Unless refresh is set, it serves
 * the plan add-on usage already carried by the passed vehicle. Otherwise it fetches the vehicle
 * again through ApiService and executeApiCall, stores that copy in AppCacheManager, and converts
 * its usage with toModel. Each failure it detects, whether unsupported device, empty reply,
 * missing usage or API error, comes back as Response.Error.
 */
package com.calvabex.droneapp.core.repository

import com.calvabex.droneapp.ApiHelpers.GetVehiclePathParameters
import com.calvabex.droneapp.AppCacheManager
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.api.service.VehicleApiService
import com.calvabex.droneapp.models.PlanAddonUsage
import com.calvabex.droneapp.models.VehicleListResponse
import com.calvabex.droneapp.models.VehiclePendningDataResponse
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.models.toModel
import com.calvabex.droneapp.utils.ApiResult
import com.calvabex.droneapp.utils.Response
import com.calvabex.droneapp.utils.executeApiCall

class VehicleRepositoryImpl(
    private val vehicleApiService: VehicleApiService,
    private val cacheManager: AppCacheManager
) : VehicleRepository {

    override suspend fun getVehicles(): Response<VehicleListResponse> {
        return vehicleApiService.getVehicles()
    }

    override suspend fun addVehicle(subscriberId: String, deviceKey: String, vehicleName: String): Response<VehicleResponse> {
        return vehicleApiService.addVehicle(subscriberId, deviceKey, vehicleName)
    }

    override suspend fun updateVehicle(vehicleId: String, updates: Map<String, String>): Response<VehicleResponse> {
        return vehicleApiService.updateVehicle(vehicleId, updates)
    }

    override suspend fun getVehiclePendingData(subscriberId: Int, deviceKey: String): Response<VehiclePendningDataResponse> {
        return vehicleApiService.getVehiclePendingData(subscriberId, deviceKey)
    }

    @Suppress("DEPRECATION")
    override suspend fun getCloudUsage(vehicle: VehicleResponse, refresh: Boolean): Response<PlanAddonUsage> {
        // Unsupported devices get an Error before any cache lookup or network request.
        if (!vehicle.supportsXCCellularUsage()) {
            return Response.Error(Exception("Cloud usage is not supported for this device"))
        }

        // refresh = true forces null here, so the network path always runs. With refresh = false
        // and usage already on the vehicle, the method returns without any request.
        val cachedUsage = if (refresh) null else vehicle.pricingPlan?.planAddOnUsage
        if (cachedUsage != null) {
            return Response.Success(cachedUsage.toModel())
        }

        // A fresh ApiGetVehicle client is created on every call, and the vehicle is looked up by
        // its integer id.
        val apiGetVehicle = ApiService.create(ApiService.ApiGetVehicle::class.java)
        return when (val result = executeApiCall(apiGetVehicle, GetVehiclePathParameters(vehicle.idAsInt))) {
            is ApiResult.Success -> {
                val updatedVehicle = result.data
                if (updatedVehicle != null) {
                    // The cache is updated before usage is checked, so the stored vehicle is
                    // refreshed even when the reply lacks plan usage. The passed-in vehicle object
                    // itself is not modified.
                    cacheManager.updateVehicleCache(updatedVehicle)
                    val updatedUsage = updatedVehicle.pricingPlan?.planAddOnUsage
                    if (updatedUsage != null) {
                        Response.Success(updatedUsage.toModel())
                    } else {
                        Response.Error(Exception("Vehicle response has no plan usage for cloud usage"))
                    }
                } else {
                    // A Success result with null data means the body could not be read, so it is
                    // reported as an Error rather than as empty usage.
                    Response.Error(Exception("Failed to parse vehicle response for cloud usage"))
                }
            }
            is ApiResult.Error -> Response.Error(result.exception)
        }
    }
}
