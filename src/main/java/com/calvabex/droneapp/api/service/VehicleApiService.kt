/*
 * Declares the vehicle operations the app needs: listing, adding, updating with a map of field
 * changes, and fetching pending data. Identifier types differ: subscriberId is a String when
 * adding but an Int when fetching pending data.
 */
package com.calvabex.droneapp.api.service

import com.calvabex.droneapp.models.VehicleListResponse
import com.calvabex.droneapp.models.VehiclePendningDataResponse
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.utils.Response

interface VehicleApiService {
    suspend fun getVehicles(): Response<VehicleListResponse>
    suspend fun addVehicle(subscriberId: String, deviceKey: String, vehicleName: String): Response<VehicleResponse>
    suspend fun updateVehicle(vehicleId: String, updates: Map<String, String>): Response<VehicleResponse>
    suspend fun getVehiclePendingData(subscriberId: Int, deviceKey: String): Response<VehiclePendningDataResponse>
}
