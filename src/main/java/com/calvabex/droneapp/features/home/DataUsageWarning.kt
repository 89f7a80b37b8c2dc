/*
 * Describes a data usage alert for one vehicle: its threshold, whether it can be closed, and an
 * icon resource.
 */
package com.calvabex.droneapp.features.home

data class DataUsageWarning(
    val vehicleId: String,
    @JvmField val vehicleName: String,
    @JvmField val percentage: DataUsageWarningPercentage,
    @JvmField val closable: Boolean,
    @JvmField val iconRes: Int
)
