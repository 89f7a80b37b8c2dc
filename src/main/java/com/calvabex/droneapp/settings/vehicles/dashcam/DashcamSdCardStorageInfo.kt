/*
 * Holds storage figures for the dashcam SD card; only sdCardUsed is a Float.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam

data class DashcamSdCardStorageInfo(
    val sdCardSize: Int,
    val sdCardUsed: Float,
    val drivingSize: Int,
    val eventsSize: Int,
    val parkingSize: Int,
    val imagesSize: Int,
    val freeSize: Int
)
