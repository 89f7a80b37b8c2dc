/*
 * Declares two suspending ways to fetch alert events: one takes sort, paging, a date range,
 * vehicle ids and optional alert types, and the other takes a single url string.
 */
package com.calvabex.droneapp.core.repository

import com.calvabex.droneapp.models.AlertRuleEventListResponse
import com.calvabex.droneapp.utils.Response
import java.util.Date

interface AlertEventRepository {
    suspend fun getAlertEvents(
        sort: String,
        limit: Int,
        offset: Int,
        dateFrom: Date,
        dateTo: Date,
        vehicleIds: List<Int>,
        alertTypes: List<String>?,
    ): Response<AlertRuleEventListResponse>

    suspend fun getAlertEvents(
        url: String
    ): Response<AlertRuleEventListResponse>
}
