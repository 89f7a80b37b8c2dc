/*
 * Declares vehicle operations for adding, listing and updating vehicles and for reading cloud
 * usage and pending data, each returning a Response.
 */
package com.calvabex.droneapp.core.repository

import com.calvabex.droneapp.models.PlanAddonUsage
import com.calvabex.droneapp.models.VehicleListResponse
import com.calvabex.droneapp.models.VehiclePendningDataResponse
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.utils.Response

interface VehicleRepository {
    suspend fun addVehicle(
        subscriberId: String,
        deviceKey: String,
        vehicleName: String
    ): Response<VehicleResponse>

    /**
     * Implementations inherit refresh = false, because Kotlin forbids an override from redeclaring
     * a default value.
     */
    suspend fun getCloudUsage(
        vehicle: VehicleResponse,
        refresh: Boolean = false
    ): Response<PlanAddonUsage>

    suspend fun getVehicles(): Response<VehicleListResponse>

    /**
     * subscriberId is an Int here but a String in addVehicle, so callers may need to convert it.
     */
    suspend fun getVehiclePendingData(
        subscriberId: Int,
        deviceKey: String
    ): Response<VehiclePendningDataResponse>

    suspend fun updateVehicle(
        vehicleId: String,
        updates: Map<String, String>
    ): Response<VehicleResponse>
}
