/*
 * Implements DeviceLogRepository by handing both overloads straight to DeviceLogApiService and
 * returning its Response untouched. Null sort, dates, filters or url pass through unchanged.
 */
package com.calvabex.droneapp.core.repository

import com.calvabex.droneapp.api.service.DeviceLogApiService
import com.calvabex.droneapp.models.DeviceLogListResponse
import com.calvabex.droneapp.utils.Response
import java.util.Date

class DeviceLogRepositoryImpl(
    private val deviceLogApiService: DeviceLogApiService
) : DeviceLogRepository {

    override suspend fun getDeviceLogs(
        sort: String?,
        limit: Int,
        offset: Int,
        dateFrom: Date?,
        dateTo: Date?,
        vehicleIds: List<Int>?,
        commandTypes: List<String>?
    ): Response<DeviceLogListResponse> = deviceLogApiService.getDeviceLogs(
        sort = sort,
        limit = limit,
        offset = offset,
        dateFrom = dateFrom,
        dateTo = dateTo,
        vehicleIds = vehicleIds,
        commandTypes = commandTypes
    )

    /**
     * A null url is forwarded without any check, so how it is handled rests with the service.
     */
    override suspend fun getDeviceLogs(url: String?): Response<DeviceLogListResponse> = deviceLogApiService.getDeviceLogs(
        url = url
    )

}
