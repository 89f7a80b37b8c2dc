/*
 * Holds the feed filter selections: a date range, the chosen vehicles, and the chosen command and
 * alert events. Equality and hashing treat each list as a set, so order and duplicates don't
 * matter. By default, every allowed command and alert is selected and the duration is 7.
 */
package com.calvabex.droneapp.models.activity

import com.calvabex.droneapp.enums.FeedAlertEvent
import com.calvabex.droneapp.enums.FeedCommandEvent
import java.util.Date

data class FeedFilter(
    override val dateRangeStart: Date? = null,
    override val dateRangeEnd: Date? = null,
    override val dateRangeDuration: Int? = 7,
    val areAllVehiclesSelected: Boolean = false,
    val selectedVehicles: List<FilterVehicleInfo> = emptyList(),
    val selectedCommands: List<FeedCommandEvent> = FeedCommandEvent.allowedFilters(),
    val selectedAlerts: List<FeedAlertEvent> = FeedAlertEvent.allowedFilters(),
) : ActivityFilter {

    /**
     * An empty alert list counts as all selected, the same as a list that holds every allowed
     * alert.
     */
    fun areAllAlertEventTypesSelected(): Boolean =
        selectedAlerts.containsAll(FeedAlertEvent.allowedFilters()) || selectedAlerts.isEmpty()

    fun areAllDeviceLogTypesSelected(): Boolean =
        selectedCommands.containsAll(FeedCommandEvent.allowedFilters()) || selectedCommands.isEmpty()

    /**
     * areAllVehiclesSelected is not compared, so two filters that differ only in that flag are
     * equal. Lists compare both ways with containsAll, so [A, B] equals [B, A, A].
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedFilter) return false
        return !(dateRangeStart != other.dateRangeStart
                || dateRangeEnd != other.dateRangeEnd
                || dateRangeDuration != other.dateRangeDuration
                || !selectedVehicles.containsAll(other.selectedVehicles) || !other.selectedVehicles.containsAll(
                    selectedVehicles
                )
                || !selectedCommands.containsAll(other.selectedCommands) || !other.selectedCommands.containsAll(
                    selectedCommands
                )
                || !selectedAlerts.containsAll(other.selectedAlerts) || !other.selectedAlerts.containsAll(
                    selectedAlerts
                ))
    }

    /**
     * Each list is hashed as a set and the all-vehicles flag is left out, which keeps hashing
     * consistent with equals. For example, [A, B] and [B, A, A] give the same hash.
     */
    override fun hashCode(): Int {
        var result = dateRangeStart?.hashCode() ?: 0
        result = 31 * result + (dateRangeEnd?.hashCode() ?: 0)
        result = 31 * result + (dateRangeDuration ?: 0)
        result = 31 * result + selectedVehicles.toSet().hashCode()
        result = 31 * result + selectedCommands.toSet().hashCode()
        result = 31 * result + selectedAlerts.toSet().hashCode()
        return result
    }

}
