/*
 * Implements the device service by handing each request to executeApiCall with an endpoint from
 * ApiService.create and a parameter object, then turning the ApiResult into a Response. A success
 * whose body is null becomes Response.Error with the message "No data" rather than an empty
 * success, so callers only get Success when a value is present. An error result passes its
 * exception through unchanged.
 */
package com.calvabex.droneapp.api.service

import com.calvabex.droneapp.ApiHelpers.GetDeviceQueryParameters
import com.calvabex.droneapp.ApiHelpers.GetDeviceReadyStatePathParameters
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.models.DeviceListResponse
import com.calvabex.droneapp.models.DeviceReadyStateResponse
import com.calvabex.droneapp.models.DeviceResponse
import com.calvabex.droneapp.utils.ApiResult
import com.calvabex.droneapp.utils.Response
import com.calvabex.droneapp.utils.executeApiCall

// Wrapper implementation for Device API
class DeviceApiServiceImpl : DeviceApiService {
    override suspend fun getDeviceReadyState(deviceKey: String?): Response<DeviceReadyStateResponse> {
        val result = executeApiCall<DeviceReadyStateResponse, GetDeviceReadyStatePathParameters>(
            ApiService.create(ApiService.ApiGetDeviceReadyState::class.java),
            GetDeviceReadyStatePathParameters(deviceKey)
        )

        return when (result) {
            is ApiResult.Success<DeviceReadyStateResponse> -> {
                // A null body on success is not treated as a valid outcome; it falls through the
                // elvis operator to the "No data" error.
                result.data?.let { 
                    Response.Success(it) 
                } ?: Response.Error(Exception("No data"))
            }
            is ApiResult.Error -> {
                Response.Error(result.exception)
            }
        }
    }

    override suspend fun getDevice(deviceKey: String?): Response<DeviceResponse> {
        val result = executeApiCall<DeviceListResponse, GetDeviceQueryParameters>(
            ApiService.create(ApiService.ApiGetDevice::class.java),
            params = GetDeviceQueryParameters(deviceKey)
        )

        return when (result) {
            is ApiResult.Success<DeviceListResponse> -> {
                result.data?.let { response ->
                    val device = response.results.firstOrNull { it.deviceKey == deviceKey }
                    device?.let { 
                        Response.Success(it) 
                    } ?: Response.Error(Exception("No data"))
                } ?: Response.Error(Exception("No data"))
            }
            is ApiResult.Error -> {
                Response.Error(result.exception)
            }
        }
    }
}
