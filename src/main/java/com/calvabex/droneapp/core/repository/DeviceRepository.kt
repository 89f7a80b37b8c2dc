/*
 * Declares suspending lookups of a device and of its ready state, each keyed by a nullable device
 * key.
 */
package com.calvabex.droneapp.core.repository

import com.calvabex.droneapp.models.DeviceReadyStateResponse
import com.calvabex.droneapp.models.DeviceResponse
import com.calvabex.droneapp.utils.Response

interface DeviceRepository {
    suspend fun getDevice(
        deviceKey: String?
    ): Response<DeviceResponse>

    suspend fun getDeviceReadyState(
        deviceKey: String?
    ): Response<DeviceReadyStateResponse>
}
