/*
 * Non-null media bucket and cellular usage figures, in megabytes and percentages, built by toModel
 * with zero defaults.
 */
package com.calvabex.droneapp.models

data class PlanAddonUsage(
    val mediaBucketCapacityMb: Long,
    val mediaBucketUsagePercentage: Double,
    val mediaBucketUsageTotalMb: Double,
    val cellularUsageAllowedMb: Long,
    val cellularPercentageUsed: Double,
    val cellularUsedMb: Double,
    val cellularEnabled: Boolean
)
