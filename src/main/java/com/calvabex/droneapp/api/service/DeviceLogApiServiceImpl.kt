/*
 * Fetches device log lists either from query parameters or from a supplied URL, and turns the
 * ApiResult into a Response. Unlike the device service, a success with no body becomes a success
 * holding an empty list with count zero, built by a private helper. Both date bounds go through
 * setTimeForDate before being sent, the start with 0, 0, 0 and the end with 23, 59, 59.
 */
package com.calvabex.droneapp.api.service

import com.calvabex.droneapp.ApiHelpers.GetDeviceLogsQueryParams
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.models.DeviceLogListResponse
import com.calvabex.droneapp.utils.ApiResult
import com.calvabex.droneapp.utils.DateTimeUtilsKt
import com.calvabex.droneapp.utils.Response
import com.calvabex.droneapp.utils.executeApiCall
import java.util.ArrayList
import java.util.Date

class DeviceLogApiServiceImpl : DeviceLogApiService {
    override suspend fun getDeviceLogs(
        sort: String?,
        limit: Int,
        offset: Int,
        dateFrom: Date?,
        dateTo: Date?,
        vehicleIds: List<Int>?,
        commandTypes: List<String>?
    ): Response<DeviceLogListResponse> {
        // commandTypes is sent as the logTypes parameter, and both dates are always formatted
        // here, including when they are null.
        return executeApiCall<DeviceLogListResponse, GetDeviceLogsQueryParams>(
            ApiService.create(ApiService.ApiGetDeviceLogs::class.java),
            params = GetDeviceLogsQueryParams(
                sort = sort,
                limit = limit,
                offset = offset,
                vehicleIds = vehicleIds,
                dateFrom = formatFromDate(dateFrom),
                dateTo = formatToDate(dateTo),
                logTypes = commandTypes
            ),
        ).let { result ->
            when (result) {
                is ApiResult.Success -> result.data?.let {
                    Response.Success(
                        it
                    )
                } ?: Response.Success(emptyDeviceLogListResponse())
                is ApiResult.Error -> Response.Error(result.exception)
            }
        }
    }

    override suspend fun getDeviceLogs(url: String?): Response<DeviceLogListResponse> {
        // No parameter object is given; the request is directed only by urlOverride.
        return executeApiCall(
            ApiService.create(ApiService.ApiGetDeviceLogsWithUrl::class.java),
            urlOverride = url
        ).let { result ->
            when (result) {
                is ApiResult.Success -> result.data?.let {
                    Response.Success(
                        it
                    )
                } ?: Response.Success(emptyDeviceLogListResponse())
                is ApiResult.Error -> Response.Error(result.exception)
            }
        }
    }

    /**
     * A new list is built on each call, so no two empty responses share it.
     */
    private fun emptyDeviceLogListResponse(): DeviceLogListResponse {
        return DeviceLogListResponse().apply { results = ArrayList(); count = 0 }
    }

    private fun formatFromDate(date: Date?): String {
        return DateTimeUtilsKt.setTimeForDate(date, 0, 0, 0)
    }

    private fun formatToDate(date: Date?): String {
        return DateTimeUtilsKt.setTimeForDate(date, 23, 59, 59)
    }
}
