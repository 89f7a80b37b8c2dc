package com.calvabex.droneapp.settings.vehicles.dashcam

/**
 * Data class to hold information about the Dashcam's cloud storage.
 */
data class DashcamCloudStorageInfo(
    val isCloudAvailable: Boolean,
    val cloudStorageSizeGB: Long,       // Total size of the cloud space
    val cloudStorageUsedGB: Double,       // Amount of space currently used
    val cloudStorageUsedPercentage: Int   // Percentage of space used
)
