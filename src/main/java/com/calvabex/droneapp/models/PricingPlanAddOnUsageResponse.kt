/*
 * Gson-mapped usage payload mirroring PlanAddonUsage field for field, but every field is nullable,
 * so a missing JSON key leaves null rather than failing; toModel later turns each null into zero
 * or false.
 */
package com.calvabex.droneapp.models

import com.google.gson.annotations.SerializedName

data class PricingPlanAddOnUsageResponse(
    @SerializedName("media_bucket_capacity_mb")
    val mediaBucketCapacityMb: Long?,
    @SerializedName("media_bucket_usage_percentage")
    val mediaBucketUsagePercentage: Double?,
    @SerializedName("media_bucket_usage_total_mb")
    val mediaBucketUsageTotalMb: Double?,
    @SerializedName("cellular_usage_allowed_mb")
    val cellularUsageAllowedMb: Long?,
    @SerializedName("cellular_percentage_used")
    val cellularPercentageUsed: Double?,
    @SerializedName("cellular_used_mb")
    val cellularUsedMb: Double?,
    @SerializedName("cellular_enabled")
    val cellularEnabled: Boolean?
)
