/*
 * Maps a possibly null usage response to PlanAddonUsage; the JVM class for these functions is
 * named PricingPlanAddOnUsageResponseKt.
 */
@file:JvmName("PricingPlanAddOnUsageResponseKt")

package com.calvabex.droneapp.models

/**
 * On a null receiver every this?. read yields null, so all numbers become zero and cellularEnabled
 * false.
 */
fun PricingPlanAddOnUsageResponse?.toModel() =
    PlanAddonUsage(
        mediaBucketCapacityMb = this?.mediaBucketCapacityMb ?: 0,
        mediaBucketUsagePercentage = this?.mediaBucketUsagePercentage ?: 0.0,
        mediaBucketUsageTotalMb = this?.mediaBucketUsageTotalMb ?: 0.0,
        cellularUsageAllowedMb = this?.cellularUsageAllowedMb ?: 0,
        cellularPercentageUsed = this?.cellularPercentageUsed ?: 0.0,
        cellularUsedMb = this?.cellularUsedMb ?: 0.0,
        cellularEnabled = this?.cellularEnabled ?: false
    )
