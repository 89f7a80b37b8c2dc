/*
 * Holds integer percentages for four recording categories plus card capacity in gigabytes.
 */
package com.calvabex.droneapp.models.xc

data class DashcamSdCardUsage(
    val normalPercent: Int,
    val eventPercent: Int,
    val parkingPercent: Int,
    val photoPercent: Int,
    val sdCardCapacityGigabytes: Int,
)
