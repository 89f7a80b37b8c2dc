/*
 * Declares paged fetching of device logs from sort, paging, an optional date range and vehicle and
 * command filters, or from one nullable url string.
 */
package com.calvabex.droneapp.core.repository

import com.calvabex.droneapp.models.DeviceLogListResponse
import com.calvabex.droneapp.utils.Response
import java.util.Date

interface DeviceLogRepository {
    suspend fun getDeviceLogs(
        sort: String?,
        limit: Int,
        offset: Int,
        dateFrom: Date?,
        dateTo: Date?,
        vehicleIds: List<Int>?,
        commandTypes: List<String>?,
    ): Response<DeviceLogListResponse>

    suspend fun getDeviceLogs(
        url: String?
    ): Response<DeviceLogListResponse>
}
