/*
 * Holds one storage segment's relative weight, color and text resource.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam

data class SDCardStorageItem(
    val weight: Float,
    val color: Int,
    val textRes: Int
)
