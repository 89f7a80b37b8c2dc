/*
 * Models a reply whose alert_rules JSON array maps to a list of AlertRuleResponse items.
 */
package com.calvabex.droneapp.ApiHelpers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvabex.droneapp.models.AlertRuleResponse

data class AlertRuleCreateResponse(
    @SerializedName("alert_rules")
    @Expose
    val alertRules: List<AlertRuleResponse>
)
