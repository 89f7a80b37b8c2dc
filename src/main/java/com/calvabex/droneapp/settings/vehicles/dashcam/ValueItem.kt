/*
 * Pairs a numeric value with a selected flag that defaults to false.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam

data class ValueItem(
    val value: Double,
    val checked: Boolean = false
)
