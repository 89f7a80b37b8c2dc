/*
 * Immutable snapshot of a dashcam's cellular plan usage and what the remaining data allows, in MB,
 * hours and images.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam

data class DashcamDataUsageInfo(
    val dataPlanAvailable: Boolean,
    val dataOnPlanMb: Int,
    val dataUsedMb: Int,
    val dataAvailableMb: Int,
    val percentageUsed: Int,
    val videoAvailableHrs: Double,
    val imagesAvailable: Int
)
