/*
 * Merges two paged server sources, alert events and device logs, into one newest-first feed that
 * is published through a StateFlow, while failures go out on a separate error flow. load resets
 * all state, fetches the first page of each type for the filter's date range and shows up to
 * QUERY_LIMIT entries. loadMore follows the stored next-page URLs and appends up to
 * LOAD_MORE_LIMIT more. loadedFeeds holds everything fetched and feedFlow holds the displayed
 * part, so the entries waiting to be shown are always loadedFeeds minus feedFlow. Entries are
 * grouped by calendar day, and a full page keeps triggering fetches so a day split across pages
 * can be shown whole.
 */
package com.calvabex.droneapp.features.activity.feed

import com.google.android.gms.maps.model.LatLng
import com.calvabex.droneapp.core.AppPreferencesKt
import com.calvabex.droneapp.core.repository.AlertEventRepository
import com.calvabex.droneapp.core.repository.DeviceLogRepository
import com.calvabex.droneapp.enums.FeedAlertEvent
import com.calvabex.droneapp.exception.NoFeedException
import com.calvabex.droneapp.features.activity.feed.model.FeedEntry
import com.calvabex.droneapp.features.activity.feed.model.FeedType
import com.calvabex.droneapp.models.AlertRuleEventListResponse
import com.calvabex.droneapp.models.DeviceLogListResponse
import com.calvabex.droneapp.models.toFeedMediaInfo
import com.calvabex.droneapp.models.activity.FeedFilter
import com.calvabex.droneapp.utils.DateTimeUtilsKt
import com.calvabex.droneapp.utils.Response
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FeedDataSource(
    private val alertEventRepository: AlertEventRepository,
    private val deviceLogsRepository: DeviceLogRepository,
    private val appPreferencesKt: AppPreferencesKt,
) {

    /**
     * Next-page URLs taken from the last successful response of each type; null means no further
     * page, and the loadMore helpers then return an empty list without a request.
     */
    private var nextGetAlertEventsUrl: String? = null
    private var nextGetDeviceLogsUrl: String? = null

    /**
     * Always replaced with a new list rather than mutated, so collectors receive each change as a
     * fresh value.
     */
    private val _feedFlow = MutableStateFlow<List<FeedEntry>>(emptyList())
    val feedFlow: StateFlow<List<FeedEntry>> = _feedFlow

    /**
     * A SharedFlow with no replay: errors emitted while nothing collects are dropped, and with
     * collectors present emit suspends until they receive it.
     */
    private val _error = MutableSharedFlow<Throwable>()
    val error: Flow<Throwable> = _error

    /**
     * Every fetched entry, shown or not, kept unique per feed type and id by addLoadedFeeds.
     */
    private var loadedFeeds: MutableList<FeedEntry> = mutableListOf()

    /**
     * Clears everything first so results from a previous filter never mix with the new ones.
     */
    suspend fun load(filter: FeedFilter) {
        clearAllFeeds()

        val filterEarliestDate = getFilterEarliestDate(filter)
        val filterLatestDate = getFilterLatestDate(filter)

        // A null type list means every type is selected, so the repository is not asked to filter
        // by type; otherwise the selected groups are flattened into distinct type strings.
        val alertFilters =
            if (filter.areAllAlertEventTypesSelected()) null
            else filter.selectedAlerts.flatMap { it.alertType }.distinct()
        val deviceLogFilters =
            if (filter.areAllDeviceLogTypesSelected()) null
            else filter.selectedCommands.flatMap { it.commandsList }.distinct()
        val vehicleIds = filter.selectedVehicles.map { it.id }

        // Each initial loader, on success, drops its own type from both lists and stores the next
        // URL before returning the new entries.
        val loadedDeviceLogs = loadInitialDeviceLogs(
            filterEarliestDate,
            filterLatestDate,
            vehicleIds,
            deviceLogFilters,
        )
        val loadedAlertEvents = loadInitialAlertEvents(
            filterEarliestDate,
            filterLatestDate,
            vehicleIds,
            alertFilters,
        )

        addLoadedFeeds(loadedDeviceLogs + loadedAlertEvents)

        // Both loaders returning empty, whether from no data or from errors, leads to
        // NoFeedException; when both failed, their own exceptions are emitted before it.
        if (loadedFeeds.isNotEmpty()) {
            // Initial load is limited to QUERY_LIMIT
            prepareFeedForDisplay(loadedFeeds, QUERY_LIMIT)
        } else {
            _error.emit(NoFeedException())
        }
    }

    /**
     * Example: with 20 alert entries and 150 log entries waiting, only the alert source is below
     * QUERY_LIMIT, so only the next alert page is fetched before up to 30 waiting entries are
     * shown.
     */
    suspend fun loadMore() {
        // Membership is checked against the list on display at this moment, so entries shown by
        // earlier calls are excluded.
        val loadedFeedNotYetDisplayed = loadedFeeds.filter { it !in feedFlow.value }
        val displayedAlertEventFeeds = getAlertFeeds(
            sortFeeds(loadedFeedNotYetDisplayed)
        )
        val displayedIotLogFeeds = getIotLogFeeds(
            sortFeeds(loadedFeedNotYetDisplayed)
        )

        // First, load more items of each type if fewer than QUERY_LIMIT are waiting to be displayed
        if (displayedAlertEventFeeds.size < QUERY_LIMIT) {
            val loadedMoreAlertEvents = loadMoreAlertEvents()
            if (loadedMoreAlertEvents.isNotEmpty()) {
                addLoadedFeeds(loadedMoreAlertEvents)
            }
        }
        if (displayedIotLogFeeds.size < QUERY_LIMIT) {
            val loadedMoreIotLogs = loadMoreIotLogs()
            if (loadedMoreIotLogs.isNotEmpty()) {
                addLoadedFeeds(loadedMoreIotLogs)
            }
        }

        // Then, add all loaded items to the display for another 'LOAD_MORE_LIMIT' feeds
        val loadedFeedNotYetDisplayedUpdated = loadedFeeds.filter { it !in feedFlow.value }
        // Recomputed after the fetches above so the new pages take part in this batch.
        val feedToDisplay = sortFeeds(loadedFeedNotYetDisplayedUpdated)
        // Entries beyond LOAD_MORE_LIMIT stay in loadedFeeds and become candidates on the next
        // call.
        prepareFeedForDisplay(feedToDisplay, LOAD_MORE_LIMIT)
    }

    /**
     * Groups the input by day key, tops up each day from the server where a page may have been cut
     * off, then caps the result and appends it below the current display; groupBy keeps first-seen
     * order, so days come out newest first.
     */
    private suspend fun prepareFeedForDisplay(data: List<FeedEntry>, limitToDisplay: Int) {
        val feedToDisplay = mutableListOf<FeedEntry>()
        val groupedFeedEntries = sortFeeds(data)
            .groupBy { formatFeedEntryDate(Date(it.date)) }

        groupedFeedEntries.forEach { (date, feed) ->
            // In case there might be more entries of the same day that must be on display
            val displayedAlertEventFeeds =
                getAlertFeeds(feed).toMutableList()
            var loadedAlertEventCount = displayedAlertEventFeeds.size
            // A day holding exactly QUERY_LIMIT entries of one type can only come from a page
            // filled entirely by that day, so later pages may hold more of it. Example: 100 alerts
            // on one day lead to a fetch; if it returns 40, the loop stops and only those of the
            // 40 from the same day join the display, while the rest go only to loadedFeeds.
            while (loadedAlertEventCount == QUERY_LIMIT) {
                val loadedMoreAlertEvents = loadMoreAlertEvents()
                // The loop then continues on the size of the fetched page, not on the same-day
                // count; a missing next URL or an error returns an empty list, giving 0 and ending
                // the loop.
                loadedAlertEventCount = loadedMoreAlertEvents.size
                addLoadedFeeds(loadedMoreAlertEvents)

                displayedAlertEventFeeds.addAll(
                    loadedMoreAlertEvents.filter {
                        formatFeedEntryDate(Date(it.date)) == date
                    }
                )
            }

            // In case there might be more entries of the same day that must be on display
            val displayedIotLogFeeds =
                getIotLogFeeds(feed).toMutableList()
            var loadedIotLogCount = displayedIotLogFeeds.size
            while (loadedIotLogCount == QUERY_LIMIT) {
                val loadedMoreIotLogs = loadMoreIotLogs()
                loadedIotLogCount = loadedMoreIotLogs.size
                addLoadedFeeds(loadedMoreIotLogs)

                displayedIotLogFeeds.addAll(
                    loadedMoreIotLogs.filter {
                        formatFeedEntryDate(Date(it.date)) == date
                    }
                )
            }

            // Combine all displayed feed items together and sort them by date
            feedToDisplay.addAll(
                sortFeeds(displayedAlertEventFeeds + displayedIotLogFeeds)
            )
        }

        // Days were added newest first, so take keeps the newest entries across days.
        val feedToDisplayCapped =
            if (feedToDisplay.size > limitToDisplay) {
                feedToDisplay.take(limitToDisplay).toMutableList()
            } else {
                feedToDisplay
            }

        // Append the new feeds below the ones already on display
        val currentDisplayedFeed = feedFlow.value.toMutableList()
        // The new batch is sorted alone and appended, not merged into the whole list, so the order
        // is kept only while new entries are older than those already shown.
        val newerLoadedFeedToDisplay = sortFeeds(feedToDisplayCapped)
        checkIfFeedsWillBeJumpingAround(currentDisplayedFeed, newerLoadedFeedToDisplay)
        currentDisplayedFeed.addAll(newerLoadedFeedToDisplay)

        // StateFlow skips a value equal to the current one, so a call that adds nothing does not
        // notify collectors.
        _feedFlow.value = currentDisplayedFeed

        checkIfDisplayedFeedsAreSortedCorrectly()
    }

    /**
     * Builds a new list each time instead of mutating the old one in place.
     */
    private fun addLoadedFeeds(newLoadedFeeds: List<FeedEntry>) {
        // distinctBy keeps the first occurrence, so an entry already loaded wins over a refetched
        // one with the same type and id.
        loadedFeeds = (loadedFeeds + newLoadedFeeds)
            .distinctBy { it.feedType to it.id }
            .toMutableList()
    }

    /**
     * Requests the first page, newest first, for the given date bounds and vehicles; a null
     * command list sends no type filter.
     */
    private suspend fun loadInitialDeviceLogs(
        dateFrom: Date,
        dateTo: Date,
        vehicleIds: List<Int>,
        deviceLogFilters: List<String>?,
    ): List<FeedEntry> {
        val deviceLogs = deviceLogsRepository.getDeviceLogs(
            sort = "desc",
            limit = QUERY_LIMIT,
            offset = 0,
            dateFrom = dateFrom,
            dateTo = dateTo,
            vehicleIds = vehicleIds,
            commandTypes = deviceLogFilters,
        )

        return when (deviceLogs) {
            is Response.Success -> {
                // Runs only on success, so a failed request leaves the previously loaded logs and
                // their next URL as they were.
                clearDeviceLogFeeds()
                nextGetDeviceLogsUrl = deviceLogs.data.next
                logsToFeed(deviceLogs.data)
            }
            is Response.Error -> {
                _error.emit(deviceLogs.exception)
                emptyList()
            }
        }
    }

    private suspend fun loadInitialAlertEvents(
        dateFrom: Date,
        dateTo: Date,
        vehicleIds: List<Int>,
        alertEventFilters: List<String>?,
    ): List<FeedEntry> {
        // Alert counterpart of the device-log request, with the same page size, order and date
        // bounds.
        val alertEvents = alertEventRepository.getAlertEvents(
            sort = "desc",
            dateFrom = dateFrom,
            dateTo = dateTo,
            vehicleIds = vehicleIds,
            alertTypes = alertEventFilters,
            limit = QUERY_LIMIT,
            offset = 0,
        )

        return when (alertEvents) {
            is Response.Success -> {
                // As with logs, old alert entries are removed only once the new page has arrived.
                clearAlertEventFeeds()
                nextGetAlertEventsUrl = alertEvents.data.next
                eventsToFeed(alertEvents.data)
            }
            is Response.Error -> {
                _error.emit(alertEvents.exception)
                emptyList()
            }
        }
    }

    /**
     * Follows the stored next URL for alerts; a response whose next is null ends paging, and on
     * error the URL is left unchanged, so the next call asks for the same page again.
     */
    private suspend fun loadMoreAlertEvents(): List<FeedEntry> {
        return nextGetAlertEventsUrl?.let {
            when (val alertEventsResponse = alertEventRepository.getAlertEvents(it)) {
                is Response.Success -> {
                    nextGetAlertEventsUrl = alertEventsResponse.data.next
                    eventsToFeed(alertEventsResponse.data)
                }
                is Response.Error -> {
                    _error.emit(alertEventsResponse.exception)
                    emptyList()
                }
            }
        } ?: run {
            emptyList()
        }
    }

    /**
     * Log counterpart of loadMoreAlertEvents, with the same rules for a null URL, paging end and
     * errors.
     */
    private suspend fun loadMoreIotLogs(): List<FeedEntry> {
        return nextGetDeviceLogsUrl?.let {
            when (val deviceLogsResponse = deviceLogsRepository.getDeviceLogs(it)) {
                is Response.Success -> {
                    nextGetDeviceLogsUrl = deviceLogsResponse.data.next
                    logsToFeed(deviceLogsResponse.data)
                }
                is Response.Error -> {
                    _error.emit(deviceLogsResponse.exception)
                    emptyList()
                }
            }
        } ?: run {
            emptyList()
        }
    }

    /**
     * Sorting comes before distinctBy, which keeps the first entry per type and id, so the newest
     * copy of a duplicate is the one kept.
     */
    private fun sortFeeds(feedsToSort: List<FeedEntry>): List<FeedEntry> =
        feedsToSort
            .sortedByDescending { it.date }
            .distinctBy { it.feedType to it.id }

    /**
     * A custom range is used only when both ends are set. Otherwise the start is today minus
     * duration minus one days at the current time of day, with a null duration counting as 7.
     * Example: at 10:00 with duration 7 the start is six days earlier at 10:00, not at midnight.
     */
    private fun getFilterEarliestDate(filter: FeedFilter): Date =
        if (filter.dateRangeStart != null && filter.dateRangeEnd != null) {
            filter.dateRangeStart!!
        } else {
            val dateRangeEnd: Date = Date()
            val calendar = Calendar.getInstance().apply {
                time = dateRangeEnd
                add(Calendar.DAY_OF_YEAR, -(filter.dateRangeDuration ?: 7) + 1)
            }
            calendar.time
        }

    /**
     * Falls back to the current moment under the same both-ends rule as the earliest date, so the
     * two bounds stay consistent.
     */
    private fun getFilterLatestDate(filter: FeedFilter): Date =
        if (filter.dateRangeStart != null && filter.dateRangeEnd != null) {
            filter.dateRangeEnd!!
        } else {
            Date()
        }

    private fun getAlertFeeds(feeds: List<FeedEntry>): List<FeedEntry> =
        feeds.filter { it.feedType == FeedType.ALERT_EVENT }

    private fun getIotLogFeeds(feeds: List<FeedEntry>): List<FeedEntry> =
        feeds.filter { it.feedType == FeedType.LOG }

    /**
     * Removes alert entries from both the loaded and the displayed lists and forgets the alert
     * paging URL, so log entries stay as they are.
     */
    private fun clearAlertEventFeeds() {
        loadedFeeds = loadedFeeds
            .filter { it.feedType != FeedType.ALERT_EVENT }
            .toMutableList()
        _feedFlow.value = feedFlow.value
            .filter { it.feedType != FeedType.ALERT_EVENT }
        nextGetAlertEventsUrl = null
    }

    /**
     * Log counterpart of clearAlertEventFeeds.
     */
    private fun clearDeviceLogFeeds() {
        loadedFeeds = loadedFeeds
            .filter { it.feedType != FeedType.LOG }
            .toMutableList()
        _feedFlow.value = feedFlow.value
            .filter { it.feedType != FeedType.LOG }
        nextGetDeviceLogsUrl = null
    }

    /**
     * Resets both lists and both paging URLs, so loadMore makes no request until load has run
     * again.
     */
    private fun clearAllFeeds() {
        loadedFeeds.clear()
        _feedFlow.value = listOf()
        nextGetAlertEventsUrl = null
        nextGetDeviceLogsUrl = null
    }

    /**
     * Drops logs whose type is null or blank before mapping and logs without a vehicle id after
     * mapping. As a side effect, mapping clears the cached uploading file name when a channel with
     * an id carries that file name.
     */
    private fun logsToFeed(deviceLogs: DeviceLogListResponse): List<FeedEntry> {
        return deviceLogs.results?.filter { !it.type.isNullOrBlank() }?.map {
            if (it.frontChannel?.id != null) {
                removeUploadingMediaFileNameCache(it.frontChannel?.fileName ?: "")
            }
            if (it.rearChannel?.id != null) {
                removeUploadingMediaFileNameCache(it.rearChannel?.fileName ?: "")
            }

            FeedEntry(
                id = it.id!!,
                date = it.createDate.time,
                name = it.eventName ?: "",
                message = it.eventName ?: "",
                coordinates = if (it.latitude != null && it.longitude != null) LatLng(
                    it.latitude,
                    it.longitude
                ) else null,
                feedType = FeedType.LOG,
                userId = it.sendingUserId,
                vehicleId = it.vehicleId,
                deviceKey = it.deviceKey,
                frontFeedMedia = it.frontChannel?.toFeedMediaInfo(),
                rearFeedMedia = it.rearChannel?.toFeedMediaInfo(),
            )
        }?.filter { it.vehicleId != null } ?: emptyList()
    }

    /**
     * Unlike logs, alert events are not filtered by vehicle id. The name is the label of the
     * matching FeedAlertEvent and is empty for an alert type it does not know.
     */
    private fun eventsToFeed(alertEvents: AlertRuleEventListResponse): List<FeedEntry> {
        return alertEvents.results?.map {
            FeedEntry(
                id = it.id!!.toLong(),
                date = it.createDate.time,
                name = FeedAlertEvent.fromAlertType(it.alertType)?.apiLabel ?: "",
                message = it.message ?: "",
                coordinates = if (it.latitude != null && it.longitude != null) LatLng(
                    it.latitude,
                    it.longitude
                ) else null,
                feedType = FeedType.ALERT_EVENT,
                vehicleId = it.vehicleId,
                userId = it.userId,
            )
        } ?: emptyList()
    }

    /**
     * Day key used for grouping; entries are compared by this formatted string, not by timestamp.
     */
    private fun formatFeedEntryDate(date: Date) =
        DateTimeUtilsKt.formatDate(date, "MM/dd/yyyy")

    private suspend fun checkIfFeedsWillBeJumpingAround(
        currentDisplayedFeeds: List<FeedEntry>,
        newerLoadedFeeds: List<FeedEntry>,
    ) {
    }

    private suspend fun checkIfDisplayedFeedsAreSortedCorrectly() {
    }

    /**
     * Clears the cached name of the media being uploaded once the API returns a file with that name.
     */
    private fun removeUploadingMediaFileNameCache(loadedFileNameFromApi: String) {
        if (loadedFileNameFromApi == appPreferencesKt.getUploadingMediaFileName()) {
            appPreferencesKt.setUploadingMediaFileName(null)
        }
    }

    companion object {
        /**
         * Serves both as the page size in requests and as the full-page threshold in
         * prepareFeedForDisplay and loadMore.
         */
        private const val QUERY_LIMIT = 100
        private const val LOAD_MORE_LIMIT = 30
    }
}
