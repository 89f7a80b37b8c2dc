/*
 * Declares two ways to fetch device logs: one builds the request from sort, paging, a date range
 * and filter lists, the other requests a given URL directly.
 */
package com.calvabex.droneapp.api.service

import com.calvabex.droneapp.models.DeviceLogListResponse
import com.calvabex.droneapp.utils.Response
import java.util.Date

/**
 * Abstraction for device log related API operations.
 */
interface DeviceLogApiService {
    suspend fun getDeviceLogs(
        sort: String?,
        limit: Int,
        offset: Int,
        dateFrom: Date?,
        dateTo: Date?,
        vehicleIds: List<Int>?,
        commandTypes: List<String>?
    ): Response<DeviceLogListResponse>

    suspend fun getDeviceLogs(url: String?): Response<DeviceLogListResponse>
}
