/*
 * Implements AlertEventRepository by forwarding each call unchanged to the injected
 * AlertEventApiService and returning that Response as is, with no caching, mapping or error
 * handling of its own.
 */
package com.calvabex.droneapp.core.repository

import com.calvabex.droneapp.api.service.AlertEventApiService
import com.calvabex.droneapp.models.AlertRuleEventListResponse
import com.calvabex.droneapp.utils.Response
import java.util.Date

class AlertEventRepositoryImpl(
    private val alertEventApiService: AlertEventApiService
) : AlertEventRepository {

    /**
     * Every argument is passed by name, so the two Date values and the two lists cannot be swapped
     * by parameter order.
     */
    override suspend fun getAlertEvents(
        sort: String,
        limit: Int,
        offset: Int,
        dateFrom: Date,
        dateTo: Date,
        vehicleIds: List<Int>,
        alertTypes: List<String>?
    ): Response<AlertRuleEventListResponse> = alertEventApiService.getAlertEvents(
        sort = sort,
        limit = limit,
        offset = offset,
        dateFrom = dateFrom,
        dateTo = dateTo,
        vehicleIds = vehicleIds,
        alertTypes = alertTypes
    )

    override suspend fun getAlertEvents(url: String): Response<AlertRuleEventListResponse> = alertEventApiService.getAlertEvents(
        url = url
    )

}
