package com.calvabex.droneapp.core.repository

import com.calvabex.droneapp.ApiHelpers.AlertRuleCreateResponse
import com.calvabex.droneapp.models.AlertRuleListResponse
import com.calvabex.droneapp.models.AlertRuleRequest
import com.calvabex.droneapp.models.AlertRuleResponse
import com.calvabex.droneapp.utils.Response

/**
 * Repository interface for alert rule operations.
 * Abstracts data source access for alert rules.
 */
interface AlertRuleRepository {
    
    /**
     * Fetches a paginated list of alert rules.
     *
     * @param offset Pagination offset
     * @param limit Number of items to fetch
     * @param vehicleId Optional vehicle id filter
     * @return Response with AlertRuleListResponse
     */
    suspend fun getAlertRules(
        offset: Int,
        limit: Int,
        vehicleId: String?
    ): Response<AlertRuleListResponse>

    /**
     * Creates a new alert rule.
     *
     * @param alertRuleRequest The alert rule request data
     * @return Response with success or error
     */
    suspend fun createAlertRule(
        alertRuleRequest: AlertRuleRequest?
    ): Response<AlertRuleCreateResponse>

    /**
     * Updates the enabled status of an alert rule.
     *
     * @param alertRuleId The ID of the alert rule
     * @param enabled The new enabled status
     * @return Response with updated AlertRuleResponse
     */
    suspend fun updateAlertRuleEnabledStatus(
        alertRuleId: Int,
        enabled: Boolean
    ): Response<AlertRuleResponse>
}
