/*
 * Trip filter: optional date bounds, a duration defaulting to 7, and an optional vehicle.
 */
package com.calvabex.droneapp.models.activity

import java.util.Date

data class TripsFilter(
    override val dateRangeStart: Date? = null,
    override val dateRangeEnd: Date? = null,
    override val dateRangeDuration: Int? = 7,
    val selectedVehicle: FilterVehicleInfo? = null,
) : ActivityFilter {
    /**
     * Empty string when no vehicle is selected.
     */
    val selectedDeviceKey: String get() = selectedVehicle?.deviceKey ?: ""
}
