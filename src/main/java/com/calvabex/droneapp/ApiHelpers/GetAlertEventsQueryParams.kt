/*
 * Immutable data class grouping required paging integers with nullable sort, vehicle, date and
 * alert-type filters.
 */
package com.calvabex.droneapp.ApiHelpers

data class GetAlertEventsQueryParams(
    val sort: String?,
    val limit: Int,
    val offset: Int,
    val vehicleIds: List<Int>?,
    val dateFrom: String?,
    val dateTo: String?,
    val alertTypes: List<String>?
)
