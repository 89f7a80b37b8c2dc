/*
 * Immutable data class grouping required paging integers with nullable sort, vehicle, date and
 * log-type filters.
 */
package com.calvabex.droneapp.ApiHelpers

data class GetDeviceLogsQueryParams(
    val sort: String?,
    val limit: Int,
    val offset: Int,
    val vehicleIds: List<Int>?,
    val dateFrom: String?,
    val dateTo: String?,
    val logTypes: List<String>?
)
