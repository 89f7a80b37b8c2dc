/*
 * Gson-mapped device add-on entry pairing its own id, read from device_plan_add_on_id, with
 * renewal flag and add-on.
 */
package com.calvabex.droneapp.models

import com.google.gson.annotations.SerializedName

data class PricingPlanAddOnResponse(
    @SerializedName("device_plan_add_on_id")
    val id: Long?,
    @SerializedName("autorenewal")
    val autoRenewal: Boolean,
    @SerializedName("plan_add_on")
    val planAddOn: PricingPlanAddOn?
)
