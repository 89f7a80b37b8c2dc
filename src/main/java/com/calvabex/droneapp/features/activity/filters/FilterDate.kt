/*
 * Holds a nullable integer range plus nullable start and end dates.
 */
package com.calvabex.droneapp.features.activity.filters

import java.util.Date

data class FilterDate(
    val dateRange: Int?,
    val dateStart: Date?,
    val dateEnd: Date?
)
