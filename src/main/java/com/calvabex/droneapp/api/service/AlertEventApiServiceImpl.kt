/*
 * Implements the alert event calls by building an endpoint proxy with ApiService.create, running
 * it through executeApiCall and turning the ApiResult into a Response. The filtered variant first
 * turns its date bounds into whole-day strings, then bundles all filters into query parameters.
 * The URL variant passes the URL as an override. A success with no body becomes an empty list with
 * count 0, not an error.
 */
package com.calvabex.droneapp.api.service

import com.calvabex.droneapp.ApiHelpers.GetAlertEventsQueryParams
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.models.AlertRuleEventListResponse
import com.calvabex.droneapp.utils.ApiResult
import com.calvabex.droneapp.utils.DateTimeUtilsKt
import com.calvabex.droneapp.utils.executeApiCall
import com.calvabex.droneapp.utils.Response

import java.util.ArrayList
import java.util.Date

class AlertEventApiServiceImpl : AlertEventApiService {
    override suspend fun getAlertEvents(
        sort: String?,
        limit: Int,
        offset: Int,
        dateFrom: Date?,
        dateTo: Date?,
        vehicleIds: List<Int>?,
        alertTypes: List<String>?,
    ): Response<AlertRuleEventListResponse> {
        val api = ApiService.create(ApiService.ApiGetAlertEvent::class.java)

        val queryParams = GetAlertEventsQueryParams(
            sort = sort,
            limit = limit,
            offset = offset,
            vehicleIds = vehicleIds,
            dateFrom = formatFromDate(dateFrom),
            dateTo = formatToDate(dateTo),
            alertTypes = alertTypes,
        )

        return when (val result = executeApiCall(
            apiCall = api,
            queryParameters = queryParams,
        )) {
            is ApiResult.Success -> Response.Success(result.data ?: emptyAlertEventsListResponse())
            is ApiResult.Error -> Response.Error(result.exception)
        }
    }

    override suspend fun getAlertEvents(url: String?): Response<AlertRuleEventListResponse> {
        val api = ApiService.create(ApiService.ApiGetAlertEventWithUrl::class.java)

        return when (val result = executeApiCall(
            api,
            overrideUrl = url,
        )) {
            is ApiResult.Success -> Response.Success(result.data ?: emptyAlertEventsListResponse())
            is ApiResult.Error -> Response.Error(result.exception)
        }
    }

    /**
     * Fallback for a success without data, so callers can read results and count without null
     * checks.
     */
    private fun emptyAlertEventsListResponse(): AlertRuleEventListResponse {
        return AlertRuleEventListResponse().apply {
            this.results = ArrayList()
            this.count = 0
        }
    }

    private fun formatFromDate(date: Date?): String {
        return DateTimeUtilsKt.setTimeForDate(date, 0, 0, 0)
    }

    private fun formatToDate(date: Date?): String {
        return DateTimeUtilsKt.setTimeForDate(date, 23, 59, 59)
    }
}
