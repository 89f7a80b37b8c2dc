/*
 * Gson-mapped plan add-on whose id, name, price and usage limit may each be null.
 */
package com.calvabex.droneapp.models

import com.google.gson.annotations.SerializedName

data class PricingPlanAddOn(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("usage_limit_mb")
    val usageLimitMb: String?
)
