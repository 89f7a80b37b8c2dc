/*
 * Implements VehicleApiService by sending each operation to its own endpoint interface obtained
 * from ApiService.create, then through executeApiCall. The operations put their inputs in
 * different places: the list call uses only query parameters, add uses a body, update uses a path
 * parameter plus a body, and pending data uses a query parameter plus a path parameter. Every
 * result goes through the same mapping, where a Success with null data becomes Response.Error("No
 * data") and an ApiResult.Error keeps its exception. No fields are held, so calls are independent
 * of one another.
 */
package com.calvabex.droneapp.api.service

import com.calvabex.droneapp.ApiHelpers.AddVehicleBody
import com.calvabex.droneapp.ApiHelpers.GetVehiclePendingDataPathParameters
import com.calvabex.droneapp.ApiHelpers.GetVehiclePendingDataQueryParameters
import com.calvabex.droneapp.ApiHelpers.QueryParametersImpl
import com.calvabex.droneapp.ApiHelpers.UpdateVehicleBody
import com.calvabex.droneapp.ApiHelpers.UpdateVehiclePathParameters
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.models.VehicleAddRequest
import com.calvabex.droneapp.models.VehicleListResponse
import com.calvabex.droneapp.models.VehiclePendningDataResponse
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.utils.ApiResult
import com.calvabex.droneapp.utils.Response
import com.calvabex.droneapp.utils.executeApiCall

class VehicleApiServiceImpl : VehicleApiService {
    override suspend fun getVehicles(): Response<VehicleListResponse> {
        val api = ApiService.create(ApiService.ApiGetVehicles::class.java)
        // The query arguments are fixed at 100 and 0 on every call, and no parameter of
        // getVehicles lets a caller change them.
        val queryParams = QueryParametersImpl(100, 0)
        return when (val result = api.executeApiCall(queryParameters = queryParams)) {
            is ApiResult.Success -> {
                val data = result.data
                if (data != null) {
                    Response.Success(data)
                } else {
                    Response.Error(Exception("No data"))
                }
            }
            is ApiResult.Error -> Response.Error(result.exception)
        }
    }
    override suspend fun addVehicle(subscriberId: String, deviceKey: String, vehicleName: String): Response<VehicleResponse> {
        val api = ApiService.create(ApiService.ApiAddVehicleWithResponse::class.java)
        // The caller's values go into a VehicleAddRequest, which is then wrapped in
        // AddVehicleBody, so the request object itself is never sent bare.
        val vehicleRequest = VehicleAddRequest().apply {
            this.vehicleName = vehicleName
            this.subscriberId = subscriberId
            this.deviceKey = deviceKey
        }
        val body = AddVehicleBody(vehicleRequest)
        return when (val result = api.executeApiCall(body = body)) {
            is ApiResult.Success -> {
                val data = result.data
                if (data != null) {
                    Response.Success(data)
                } else {
                    Response.Error(Exception("No data"))
                }
            }
            is ApiResult.Error -> Response.Error(result.exception)
        }
    }
    override suspend fun updateVehicle(vehicleId: String, updates: Map<String, String>): Response<VehicleResponse> {
        val api = ApiService.create(ApiService.ApiUpdateVehicle::class.java)
        // The updates map is forwarded as is, so an empty map still produces a request, with no
        // fields to change.
        val body = UpdateVehicleBody(updates)
        // The String id is converted with toIntOrNull: "42" becomes 42, but "abc" or "" becomes
        // null, and that null is handed to UpdateVehiclePathParameters rather than rejected before
        // the call.
        val pathParams = UpdateVehiclePathParameters(vehicleId.toIntOrNull())
        return when (val result = api.executeApiCall(pathParameters = pathParams, body = body)) {
            is ApiResult.Success -> {
                val data = result.data
                if (data != null) {
                    Response.Success(data)
                } else {
                    Response.Error(Exception("No data"))
                }
            }
            is ApiResult.Error -> Response.Error(result.exception)
        }
    }
    override suspend fun getVehiclePendingData(subscriberId: Int, deviceKey: String): Response<VehiclePendningDataResponse> {
        val api = ApiService.create(ApiService.ApiGetVehiclePendingData::class.java)
        // subscriberId travels as a query parameter while deviceKey is placed in the path, so the
        // two identifiers use separate parameter objects.
        val queryParams = GetVehiclePendingDataQueryParameters(subscriberId)
        val pathParams = GetVehiclePendingDataPathParameters(deviceKey)
        // Both parameter objects go into a single executeApiCall, and the result is mapped the
        // same way as in the other methods.
        return when (val result = api.executeApiCall(queryParameters = queryParams, pathParameters = pathParams)) {
            is ApiResult.Success -> {
                val data = result.data
                if (data != null) {
                    Response.Success(data)
                } else {
                    Response.Error(Exception("No data"))
                }
            }
            is ApiResult.Error -> Response.Error(result.exception)
        }
    }
}
