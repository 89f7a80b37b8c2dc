package com.calvabex.droneapp.features.home

/**
 * Ties one usage threshold to a vehicle, identified by id and name.
 */
data class DataUsageWarning(
    val vehicleId: String,
    val vehicleName: String,
    val percentage: DataUsageWarningPercentage,
    val closable: Boolean,
    val iconRes: Int
)
