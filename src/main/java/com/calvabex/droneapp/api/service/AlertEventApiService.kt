/*
 * Declares suspending calls that fetch alert rule events, either from filter and paging arguments
 * or from a ready-made URL, each result wrapped in a Response.
 */
package com.calvabex.droneapp.api.service

import com.calvabex.droneapp.models.AlertRuleEventListResponse
import com.calvabex.droneapp.utils.Response

import java.util.Date

interface AlertEventApiService {
    suspend fun getAlertEvents(
        sort: String?,
        limit: Int,
        offset: Int,
        dateFrom: Date?,
        dateTo: Date?,
        vehicleIds: List<Int>?,
        alertTypes: List<String>?,
    ): Response<AlertRuleEventListResponse>

    suspend fun getAlertEvents(url: String?): Response<AlertRuleEventListResponse>
}
