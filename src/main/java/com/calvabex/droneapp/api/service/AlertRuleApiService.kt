/*
 * Declares suspending alert rule calls: listing a page of rules with an optional vehicle filter,
 * creating a rule from a request, and switching a rule's enabled flag by id, each result wrapped
 * in a Response.
 */
package com.calvabex.droneapp.api.service

import com.calvabex.droneapp.ApiHelpers.AlertRuleCreateResponse
import com.calvabex.droneapp.models.AlertRuleListResponse
import com.calvabex.droneapp.models.AlertRuleRequest
import com.calvabex.droneapp.models.AlertRuleResponse
import com.calvabex.droneapp.utils.Response

interface AlertRuleApiService {
    suspend fun getAlertRules(
        offset: Int,
        limit: Int,
        vehicleId: String?,
    ): Response<AlertRuleListResponse>

    suspend fun createAlertRule(alertRuleRequest: AlertRuleRequest?): Response<AlertRuleCreateResponse>

    suspend fun updateAlertRuleEnabledStatus(
        alertRuleId: Int,
        enabled: Boolean,
    ): Response<AlertRuleResponse>
}
