/*
 * Implements AlertRuleRepository as a thin pass-through. Each method calls the AlertRuleApiService
 * method of the same name and returns that Response unchanged.
 */
package com.calvabex.droneapp.core.repository

import com.calvabex.droneapp.ApiHelpers.AlertRuleCreateResponse
import com.calvabex.droneapp.api.service.AlertRuleApiService
import com.calvabex.droneapp.models.AlertRuleListResponse
import com.calvabex.droneapp.models.AlertRuleRequest
import com.calvabex.droneapp.models.AlertRuleResponse
import com.calvabex.droneapp.utils.Response

/**
 * Implementation of AlertRuleRepository.
 * Delegates to AlertRuleApiService for data operations.
 */
class AlertRuleRepositoryImpl(
    private val alertRuleApiService: AlertRuleApiService
) : AlertRuleRepository {

    override suspend fun getAlertRules(
        offset: Int,
        limit: Int,
        vehicleId: String?
    ): Response<AlertRuleListResponse> {
        // Arguments are passed by position. Because offset and limit are both Int, a mismatch with
        // the service's parameter order would still compile.
        return alertRuleApiService.getAlertRules(offset, limit, vehicleId)
    }

    override suspend fun createAlertRule(
        alertRuleRequest: AlertRuleRequest?
    ): Response<AlertRuleCreateResponse> {
        // A null request is forwarded as is, and nothing here checks it.
        return alertRuleApiService.createAlertRule(alertRuleRequest)
    }

    override suspend fun updateAlertRuleEnabledStatus(
        alertRuleId: Int,
        enabled: Boolean
    ): Response<AlertRuleResponse> {
        return alertRuleApiService.updateAlertRuleEnabledStatus(alertRuleId, enabled)
    }
}
