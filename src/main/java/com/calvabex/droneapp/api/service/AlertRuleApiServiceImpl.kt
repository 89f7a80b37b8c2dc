/*
 * Implements the alert rule calls with one shared pattern. Each method builds an endpoint proxy
 * via ApiService.create, hands path, query or body values to executeApiCall, and maps the
 * ApiResult to a Response. Listing treats a missing body as an empty page. Create and update
 * instead report a missing body as a NotFoundException error.
 */
package com.calvabex.droneapp.api.service

import com.calvabex.droneapp.ApiHelpers.AlertRuleCreateResponse
import com.calvabex.droneapp.ApiHelpers.CreateAlertRuleBody
import com.calvabex.droneapp.ApiHelpers.QueryGetAlertRuleParameters
import com.calvabex.droneapp.ApiHelpers.UpdateAlertRulePathParameters
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.exception.NotFoundException
import com.calvabex.droneapp.models.AlertRuleListResponse
import com.calvabex.droneapp.models.AlertRuleRequest
import com.calvabex.droneapp.models.AlertRuleRequestBody
import com.calvabex.droneapp.models.AlertRuleResponse
import com.calvabex.droneapp.utils.ApiResult
import com.calvabex.droneapp.utils.executeApiCall
import com.calvabex.droneapp.utils.Response

import java.util.ArrayList

class AlertRuleApiServiceImpl : AlertRuleApiService {
    override suspend fun getAlertRules(
        offset: Int,
        limit: Int,
        vehicleId: String?,
    ): Response<AlertRuleListResponse> {
        val api = ApiService.create(ApiService.ApiGetAlertRules::class.java)

        // Arguments are passed by position in the order limit, offset, vehicleId, which differs
        // from this method's offset, limit order; swapping them would exchange page size and start
        // without any error.
        val queryParams = QueryGetAlertRuleParameters(limit, offset, vehicleId)
        return when (val result = executeApiCall(
            api,
            queryParameters = queryParams,
        )) {
            is ApiResult.Success -> Response.Success(result.data ?: emptyAlertRulesListResponse())
            is ApiResult.Error -> Response.Error(result.exception)
        }
    }

    override suspend fun createAlertRule(alertRuleRequest: AlertRuleRequest?): Response<AlertRuleCreateResponse> {
        val api = ApiService.create(ApiService.ApiCreateAlertRule::class.java)

        // The request is wrapped twice, first in AlertRuleRequestBody and then in
        // CreateAlertRuleBody, and only the outer wrapper is sent as the body.
        val body = AlertRuleRequestBody(alertRuleRequest)
        val bodyWrapper = CreateAlertRuleBody(body)

        return when (val result = executeApiCall(
            api,
            body = bodyWrapper,
        )) {
            is ApiResult.Success -> {
                if (result.data != null) {
                    Response.Success(result.data)
                } else {
                    Response.Error(NotFoundException())
                }
            }

            is ApiResult.Error -> Response.Error(result.exception)
        }
    }

    override suspend fun updateAlertRuleEnabledStatus(
        alertRuleId: Int,
        enabled: Boolean,
    ): Response<AlertRuleResponse> {
        val api = ApiService.create(ApiService.ApiUpdateAlertRuleEnabledStatus::class.java)

        // The body is a one-entry map, so only the enabled key is sent; the rule id travels in the
        // path parameters, not in the body.
        val updateBody = mapOf("enabled" to enabled)
        val updatePathParam = UpdateAlertRulePathParameters(alertRuleId)
        return when (val result = executeApiCall(
            api,
            pathParameters = updatePathParam,
            body = updateBody,
        )) {
            is ApiResult.Success -> {
                if (result.data != null) {
                    Response.Success(result.data)
                } else {
                    Response.Error(NotFoundException())
                }
            }

            is ApiResult.Error -> Response.Error(result.exception)
        }
    }

    /**
     * Empty page returned when listing succeeds without data: count 0 and an empty results list.
     */
    private fun emptyAlertRulesListResponse(): AlertRuleListResponse {
        return AlertRuleListResponse().apply {
            this.count = 0
            this.results = ArrayList()
        }
    }
}
