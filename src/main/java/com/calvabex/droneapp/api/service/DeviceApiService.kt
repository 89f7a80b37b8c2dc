/*
 * Declares suspending lookups that fetch a device and its ready state by device key, each wrapped
 * in a Response.
 */
package com.calvabex.droneapp.api.service

import com.calvabex.droneapp.models.DeviceReadyStateResponse
import com.calvabex.droneapp.models.DeviceResponse
import com.calvabex.droneapp.utils.Response

interface DeviceApiService {
    suspend fun getDevice(deviceKey: String?): Response<DeviceResponse>
    suspend fun getDeviceReadyState(deviceKey: String?): Response<DeviceReadyStateResponse>
}
