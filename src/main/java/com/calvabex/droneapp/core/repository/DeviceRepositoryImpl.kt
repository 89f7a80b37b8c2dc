/*
 * Implements DeviceRepository by forwarding the device key, null or not, to the matching
 * DeviceApiService call and returning that call's Response unchanged.
 */
package com.calvabex.droneapp.core.repository

import com.calvabex.droneapp.api.service.DeviceApiService
import com.calvabex.droneapp.models.DeviceReadyStateResponse
import com.calvabex.droneapp.models.DeviceResponse
import com.calvabex.droneapp.utils.Response

class DeviceRepositoryImpl(
    private val deviceApiService: DeviceApiService
) : DeviceRepository {

    override suspend fun getDevice(
        deviceKey: String?
    ): Response<DeviceResponse> = deviceApiService.getDevice(
        deviceKey = deviceKey
    )

    /**
     * Uses the same key as getDevice but calls a separate service method with its own response
     * type.
     */
    override suspend fun getDeviceReadyState(
        deviceKey: String?
    ): Response<DeviceReadyStateResponse> = deviceApiService.getDeviceReadyState(
        deviceKey = deviceKey
    )

}
