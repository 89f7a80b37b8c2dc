/*
 * Backs a filter-picking screen for the activity gallery, feed and trips lists. It keeps a private
 * draft of each filter and turns the draft for the current filter type into a list of selectable
 * options. The draft reaches ActivityFiltersDataSource only when applyFilterChanges runs.
 * setVehiclesLambda and setupFilterOptions must run first, because getVehicles and filterType are
 * lateinit and throw if read unset. Each toggle edits one draft, then checkIfFilterChanged
 * compares it with the committed value, publishes isFilterChanged and rebuilds filterOptions, so
 * the UI sees the new state after every tap.
 */
package com.calvabex.droneapp.features.activity.filters

import androidx.lifecycle.ViewModel
import com.calvabex.droneapp.R
import com.calvabex.droneapp.enums.FeedAlertEvent
import com.calvabex.droneapp.enums.FeedCommandEvent
import com.calvabex.droneapp.features.activity.ActivityUtils
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.features.activity.xc.model.MediaTag
import com.calvabex.droneapp.features.activity.xc.model.MediaType
import com.calvabex.droneapp.features.activity.xc.model.SourceType
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.models.activity.ActivityFilter
import com.calvabex.droneapp.models.activity.ActivityFilterType
import com.calvabex.droneapp.models.activity.FeedFilter
import com.calvabex.droneapp.models.activity.FilterVehicleInfo
import com.calvabex.droneapp.models.activity.GalleryFilter
import com.calvabex.droneapp.models.activity.TripsFilter
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Tag of the synthetic "Show all" option. Toggle methods compare their name argument against it
 * before any enum lookup, so no enum constant used as a tag may share this name.
 */
private const val ACTIVITY_FILTER_SHOW_ALL_TAG = "all"

class ActivityFilterViewModel : ViewModel() {
    /**
     * Shared holder of the committed filters. This class reads its galleryFilter, feedFilter and
     * tripsFilter values and writes them only through its update methods.
     */
    private val filters = ActivityFiltersDataSource

    /**
     * Supplies the vehicle list on demand. It is set through setVehiclesLambda and read by the
     * vehicle options and by toggleVehicle, which throw UninitializedPropertyAccessException if it
     * was never set.
     */
    private lateinit var getVehicles: () -> List<VehicleResponse>

    /**
     * Options for the filter type last passed to setupFilterOptions. For the multi-select types
     * with a "Show all" entry (feed vehicles, media types, commands, alerts), that entry is always
     * first.
     */
    private val _filterOptions: MutableStateFlow<List<FilterOption>> = MutableStateFlow(emptyList())
    val filterOptions: StateFlow<List<FilterOption>> = _filterOptions

    /**
     * True while the draft for the current filter type differs from the committed value in the
     * data source.
     */
    private val _isFilterChanged = MutableStateFlow(false)
    val isFilterChanged: StateFlow<Boolean> = _isFilterChanged

    private lateinit var filterType: ActivityFilterType
    /**
     * Drafts are copied from the data source once, when the ViewModel is created. Edits stay here
     * until applyFilterChanges.
     */
    private var galleryFilter: GalleryFilter = filters.galleryFilter.value
    private var feedFilter: FeedFilter = filters.feedFilter.value
    private var tripsFilter: TripsFilter = filters.tripsFilter.value

    /**
     * Records the filter type and republishes options for it. Because the options are built from
     * the drafts, calling it again after any draft change refreshes the selection marks.
     */
    fun setupFilterOptions(filterType: ActivityFilterType) {
        this.filterType = filterType

        val filterOptions =
            when (filterType) {
                ActivityFilterType.GALLERY_VEHICLE,
                ActivityFilterType.FEED_VEHICLES,
                ActivityFilterType.TRIPS_VEHICLE,
                -> getVehicleFilterOptions()

                ActivityFilterType.GALLERY_DATE_RANGE,
                ActivityFilterType.FEED_DATE_RANGE,
                ActivityFilterType.TRIPS_DATE_RANGE,
                -> getDateRangeFilterOptions()

                ActivityFilterType.GALLERY_SOURCE_TYPE -> getGalleryMediaSourceFilterOptions()
                ActivityFilterType.GALLERY_CAMERA_VIEW -> getGalleryCameraViewFilterOptions()
                ActivityFilterType.GALLERY_MEDIA_TYPE -> getMediaTypeFilterOptions()
                ActivityFilterType.GALLERY_MEDIA_TAG -> getMediaTagFilterOptions()

                ActivityFilterType.FEED_COMMANDS -> getCommandsFilterOptions()
                ActivityFilterType.FEED_ALERTS -> getAlertsFilterOptions()
            }

        _filterOptions.value = filterOptions
    }

    /**
     * Commits only the draft matching the current filter type; the other two drafts stay local.
     */
    fun applyFilterChanges() {
        if (filterType.isGallery()) {
            filters.updateGalleryFilter(galleryFilter)
        } else if (filterType.isFeed()) {
            filters.updateFeedFilter(feedFilter)
        } else if (filterType.isTrips()) {
            filters.updateTripsFilter(tripsFilter)
        }
    }

    /**
     * Resets only the fields behind the current filter type to the values of a freshly constructed
     * filter. The draft's other fields and the other two drafts are left untouched. It then
     * recomputes isFilterChanged and the options, and nothing is committed until
     * applyFilterChanges.
     */
    fun clearFilterChanges() {
        val defaultGalleryFilter = GalleryFilter()
        val defaultFeedFilter = FeedFilter()
        val defaultTripsFilter = TripsFilter()

        when (filterType) {
            ActivityFilterType.GALLERY_VEHICLE -> galleryFilter =
                galleryFilter.copy(selectedVehicle = defaultGalleryFilter.selectedVehicle)

            // A date range is cleared as a unit (start, end and duration together), so no half-set
            // range remains.
            ActivityFilterType.GALLERY_DATE_RANGE -> galleryFilter =
                galleryFilter.copy(
                    dateRangeStart = defaultGalleryFilter.dateRangeStart,
                    dateRangeEnd = defaultGalleryFilter.dateRangeEnd,
                    dateRangeDuration = defaultGalleryFilter.dateRangeDuration,
                )

            ActivityFilterType.GALLERY_SOURCE_TYPE -> galleryFilter =
                galleryFilter.copy(sourceType = defaultGalleryFilter.sourceType)

            ActivityFilterType.GALLERY_CAMERA_VIEW -> galleryFilter =
                galleryFilter.copy(cameraView = defaultGalleryFilter.cameraView)

            ActivityFilterType.GALLERY_MEDIA_TYPE -> galleryFilter =
                galleryFilter.copy(selectedMediaTypes = defaultGalleryFilter.selectedMediaTypes)

            ActivityFilterType.GALLERY_MEDIA_TAG -> galleryFilter =
                galleryFilter.copy(selectedMediaTag = defaultGalleryFilter.selectedMediaTag)

            ActivityFilterType.FEED_VEHICLES -> feedFilter =
                feedFilter.copy(selectedVehicles = defaultFeedFilter.selectedVehicles)

            ActivityFilterType.FEED_DATE_RANGE -> feedFilter =
                feedFilter.copy(
                    dateRangeStart = defaultFeedFilter.dateRangeStart,
                    dateRangeEnd = defaultFeedFilter.dateRangeEnd,
                    dateRangeDuration = defaultFeedFilter.dateRangeDuration,
                )

            ActivityFilterType.FEED_COMMANDS -> feedFilter =
                feedFilter.copy(selectedCommands = defaultFeedFilter.selectedCommands)

            ActivityFilterType.FEED_ALERTS -> feedFilter =
                feedFilter.copy(selectedAlerts = defaultFeedFilter.selectedAlerts)

            ActivityFilterType.TRIPS_VEHICLE -> tripsFilter =
                tripsFilter.copy(selectedVehicle = defaultTripsFilter.selectedVehicle)

            ActivityFilterType.TRIPS_DATE_RANGE -> tripsFilter =
                tripsFilter.copy(
                    dateRangeStart = defaultTripsFilter.dateRangeStart,
                    dateRangeEnd = defaultTripsFilter.dateRangeEnd,
                    dateRangeDuration = defaultTripsFilter.dateRangeDuration,
                )
        }

        checkIfFilterChanged()
        setupFilterOptions(filterType)
    }

    /**
     * Builds one option per eligible vehicle. Gallery lists only vehicles whose isXC is true,
     * trips only those whose supportsTrips() is true, and the feed lists all of them. Gallery and
     * trips hold at most one selected vehicle, which is wrapped into a list so the marking code
     * below is shared.
     */
    private fun getVehicleFilterOptions(): List<FilterOption> {
        val selectedVehicles =
            if (filterType.isGallery()) {
                listOfNotNull(galleryFilter.selectedVehicle)
            } else if (filterType.isFeed()) {
                feedFilter.selectedVehicles
            } else {
                listOfNotNull(tripsFilter.selectedVehicle)
            }

        val vehicles = getVehicles()
        // Only the feed tracks a multi-vehicle selection, and it counts as "all" when its size
        // equals the full vehicle list. Example: 3 vehicles with 3 selected gives true, so "Show
        // all" is checked and each vehicle row is unchecked.
        val isAllVehiclesSelected = filterType.isFeed() && feedFilter.selectedVehicles.size == vehicles.size

        val availableVehicles =
            getVehicles().filter { vehicle ->
                when {
                    filterType.isGallery() -> vehicle.isXC
                    filterType.isTrips() -> vehicle.supportsTrips()
                    else -> true
                }
            }

        // For the feed, the "Show all" option is prepended to the vehicle rows. This keeps it
        // first, which is what toggleVehicle reads to learn whether all vehicles are selected.
        return buildList {
            availableVehicles.forEach { vehicle ->
                val isSelected = !isAllVehiclesSelected && selectedVehicles.any { it.id == vehicle.idAsInt }
                add(FilterOption(isSelected, vehicle.deviceKey, label = vehicle.vehicleName))
            }
        }.let { vehicleOptions ->
            // Add "Show all" option for feed vehicles
            if (filterType.isFeed()) getShowAllOption(isAllVehiclesSelected) + vehicleOptions else vehicleOptions
        }
    }

    /**
     * Returns a single option carrying the current draft's duration, start and end as a
     * FilterDate. It has an empty tag and is never marked selected, so the date payload alone
     * carries the state.
     */
    private fun getDateRangeFilterOptions(): List<FilterOption> {
        val filter: ActivityFilter =
            if (filterType.isGallery()) {
                galleryFilter
            } else if (filterType.isFeed()) {
                feedFilter
            } else {
                tripsFilter
            }

        val data =
            FilterDate(
                dateRange = filter.dateRangeDuration,
                dateStart = filter.dateRangeStart,
                dateEnd = filter.dateRangeEnd,
            )

        return listOf(FilterOption(false, "", date = data))
    }

    /**
     * One option per SourceType, with the draft's current sourceType marked. 0 is used as
     * labelResId when the map yields no id.
     */
    private fun getGalleryMediaSourceFilterOptions(): List<FilterOption> {
        val data = SourceType.entries
        val resIds = data.associateWith { ActivityUtils.getResIdForMediaSource(it) }

        return buildList {
            data.forEach { sourceType ->
                val isSelected = galleryFilter.sourceType == sourceType
                add(FilterOption(isSelected, tag = sourceType.name, labelResId = resIds[sourceType] ?: 0))
            }
        }
    }

    /**
     * Same single-choice layout as the source list, keyed by CameraChannel and marking the draft's
     * cameraView.
     */
    private fun getGalleryCameraViewFilterOptions(): List<FilterOption> {
        val data = CameraChannel.entries
        val resIds = data.associateWith { ActivityUtils.getResIdForCameraView(it) }

        return buildList {
            data.forEach { cameraChannel ->
                val isSelected = galleryFilter.cameraView == cameraChannel
                add(FilterOption(isSelected, tag = cameraChannel.name, labelResId = resIds[cameraChannel] ?: 0))
            }
        }
    }

    private fun getMediaTypeFilterOptions(): List<FilterOption> {
        val data = MediaType.entries
        val resIds = data.associateWith { ActivityUtils.getResIdForMediaType(it) }
        // "All" is judged against every MediaType entry, including any hidden below. This matches
        // toggleGalleryMediaType, which selects all entries on "Show all".
        val isAllTypesSelected = galleryFilter.selectedMediaTypes.size == MediaType.entries.size
        val allTypesOption = getShowAllOption(isAllTypesSelected)

        // Example: with a cloud source the list omits Normal, and with an SD card source it omits
        // Stream. A source for which neither flag is true keeps every type.
        val filteredTypes =
            MediaType.entries.filter { type ->
                // Gallery filter: Hide 'Normal' if SourceType is Cloud.
                if (type == MediaType.Normal && galleryFilter.sourceType.isCloud) {
                    return@filter false
                }

                // Gallery filter: Hide 'Stream' if SourceType is SD Card.
                return@filter !(type == MediaType.Stream && galleryFilter.sourceType.isSdCard)
            }

        val typeOptions =
            filteredTypes.map { type ->
                val isSelected = !isAllTypesSelected && galleryFilter.selectedMediaTypes.contains(type)
                FilterOption(isSelected, tag = type.name, labelResId = resIds[type] ?: 0)
            }

        return allTypesOption + typeOptions
    }

    /**
     * Single-choice list over every MediaTag, including None, marking the draft's
     * selectedMediaTag.
     */
    private fun getMediaTagFilterOptions(): List<FilterOption> {
        val data = MediaTag.entries
        val resIds = data.associateWith { ActivityUtils.getResIdForMediaTag(it) }

        return buildList {
            data.forEach { tag ->
                val isSelected = galleryFilter.selectedMediaTag == tag
                add(FilterOption(isSelected, tag = tag.name, labelResId = resIds[tag] ?: 0))
            }
        }
    }

    private fun getAlertsFilterOptions(): List<FilterOption> {
        val data = FeedAlertEvent.allowedFilters()
        val resIds = data.associateWith { ActivityUtils.getResIdForAlertEvent(it) }
        // Alerts use only allowedFilters(), not every enum entry. "All" means the selection size
        // equals the size of that list.
        val isAllAlertsSelected = feedFilter.selectedAlerts.size == FeedAlertEvent.allowedFilters().size
        val allAlertsOption = getShowAllOption(isAllAlertsSelected)

        val alertOptions =
            FeedAlertEvent.allowedFilters().map { alert ->
                val isSelected = !isAllAlertsSelected && feedFilter.selectedAlerts.contains(alert)
                FilterOption(isSelected, tag = alert.name, labelResId = resIds[alert] ?: 0)
            }

        return allAlertsOption + alertOptions
    }

    /**
     * Mirrors the alert options: "Show all" comes first, then one row per allowed command, and the
     * rows stay unchecked while all commands are selected.
     */
    private fun getCommandsFilterOptions(): List<FilterOption> {
        val data = FeedCommandEvent.allowedFilters()
        val resIds = data.associateWith { ActivityUtils.getResIdForCommandEvent(it) }
        val isAllCommandsSelected = feedFilter.selectedCommands.size == FeedCommandEvent.allowedFilters().size
        val allCommandsOption = getShowAllOption(isAllCommandsSelected)

        val commandOptions =
            FeedCommandEvent.allowedFilters().map { command ->
                val isSelected = !isAllCommandsSelected && feedFilter.selectedCommands.contains(command)
                FilterOption(isSelected, tag = command.name, labelResId = resIds[command] ?: 0)
            }

        return allCommandsOption + commandOptions
    }

    /**
     * Returned as a one-item list so callers can prepend it with +. Its label comes from
     * R.string.showall.
     */
    private fun getShowAllOption(isAllSelected: Boolean): List<FilterOption> =
        listOf(
            FilterOption(isAllSelected, tag = ACTIVITY_FILTER_SHOW_ALL_TAG, labelResId = R.string.showall),
        )

    /**
     * Gallery and trips replace their single vehicle with the one whose deviceKey matches. An
     * unknown key returns without touching the draft or republishing. The feed branch handles both
     * the "Show all" tag and multi-select.
     */
    fun toggleVehicle(deviceKeyOrAll: String) {
        if (filterType.isGallery()) {
            val newVehicle = getVehicles().firstOrNull { it.deviceKey == deviceKeyOrAll } ?: return
            galleryFilter = galleryFilter.copy(selectedVehicle = FilterVehicleInfo(newVehicle))
        } else if (filterType.isTrips()) {
            val newVehicle = getVehicles().firstOrNull { it.deviceKey == deviceKeyOrAll } ?: return
            tripsFilter = tripsFilter.copy(selectedVehicle = FilterVehicleInfo(newVehicle))
        } else {
            // Reads the published options, whose first entry is "Show all" for the feed.
            // setupFilterOptions must therefore have run for this filter type before this call.
            val isAllVehicles = _filterOptions.value.firstOrNull()?.isSelected == true
            val selectAll = deviceKeyOrAll == ACTIVITY_FILTER_SHOW_ALL_TAG
            val vehicles = getVehicles()

            feedFilter =
                if (selectAll) {
                    // Tapping "Show all" while it is already checked does nothing; it never clears
                    // the selection.
                    if (isAllVehicles) return

                    feedFilter.copy(
                        areAllVehiclesSelected = true,
                        selectedVehicles = vehicles.map { FilterVehicleInfo(it) },
                    )
                } else {
                    val newVehicle = vehicles.firstOrNull { it.deviceKey == deviceKeyOrAll } ?: return
                    val vehicleInfo = FilterVehicleInfo(newVehicle)

                    // Leaving "all" narrows the selection to just the tapped vehicle. Example:
                    // with A, B and C all selected, tapping B yields [B].
                    if (isAllVehicles) {
                        feedFilter.copy(
                            areAllVehiclesSelected = false,
                            selectedVehicles = listOf(vehicleInfo),
                        )
                    } else {
                        val currentVehicles = feedFilter.selectedVehicles.toMutableList()

                        // contains and remove rely on FilterVehicleInfo's equals, so a tap toggles
                        // the vehicle in or out. Removing the last one leaves an empty list.
                        if (currentVehicles.contains(vehicleInfo)) {
                            currentVehicles.remove(vehicleInfo)
                        } else {
                            currentVehicles.add(vehicleInfo)
                        }

                        // Reaching the full count flips back to "all". Example: [B, A] plus C with
                        // 3 vehicles gives size 3, so areAllVehiclesSelected becomes true and the
                        // next options show only "Show all" checked.
                        val isAllVehicles = currentVehicles.size == vehicles.size
                        feedFilter.copy(areAllVehiclesSelected = isAllVehicles, selectedVehicles = currentVehicles)
                    }
                }
        }

        // Reached only when a draft changed. The early returns above skip it, so the options are
        // not rebuilt in those cases.
        checkIfFilterChanged()
    }

    /**
     * Writes all three date fields at once, storing nulls as given. The gallery and feed date
     * types pick their own drafts, and every other filterType falls through to the trips draft.
     */
    fun toggleDateRange(
        duration: Int?,
        startDate: Date?,
        endDate: Date?,
    ) {
        when (filterType) {
            ActivityFilterType.GALLERY_DATE_RANGE -> galleryFilter =
                galleryFilter.copy(
                    dateRangeStart = startDate,
                    dateRangeEnd = endDate,
                    dateRangeDuration = duration,
                )

            ActivityFilterType.FEED_DATE_RANGE -> feedFilter =
                feedFilter.copy(
                    dateRangeStart = startDate,
                    dateRangeEnd = endDate,
                    dateRangeDuration = duration,
                )

            else -> tripsFilter =
                tripsFilter.copy(
                    dateRangeStart = startDate,
                    dateRangeEnd = endDate,
                    dateRangeDuration = duration,
                )
        }

        checkIfFilterChanged()
    }

    /**
     * name must be a SourceType constant name, as produced by the option tags; otherwise valueOf
     * throws IllegalArgumentException. Picking a source changes which media types
     * getMediaTypeFilterOptions lists, but the selected media types are left as they are.
     */
    fun toggleGallerySourceType(name: String) {
        galleryFilter = galleryFilter.copy(sourceType = SourceType.valueOf(name))
        checkIfFilterChanged()
    }

    /**
     * name must be a CameraChannel constant name; the view is single-choice, so the new value
     * simply replaces the old one.
     */
    fun toggleGalleryCameraView(name: String) {
        galleryFilter = galleryFilter.copy(cameraView = CameraChannel.valueOf(name))
        checkIfFilterChanged()
    }

    /**
     * Three cases: "Show all" selects every MediaType, a tap while all are selected narrows to
     * that one type, and otherwise the type is added or removed. Example: with all selected,
     * tapping Stream yields [Stream], and tapping Stream again yields an empty list.
     */
    fun toggleGalleryMediaType(name: String) {
        val isAllFiltersSelected = _filterOptions.value.firstOrNull()?.isSelected == true

        galleryFilter =
            if (name == ACTIVITY_FILTER_SHOW_ALL_TAG) {
                if (isAllFiltersSelected) return

                galleryFilter.copy(selectedMediaTypes = MediaType.entries)
            } else if (isAllFiltersSelected) {
                galleryFilter.copy(selectedMediaTypes = listOf(MediaType.valueOf(name)))
            } else {
                val currentSelectedFilters = galleryFilter.selectedMediaTypes.toMutableList()
                val enumType = MediaType.valueOf(name)

                if (currentSelectedFilters.contains(enumType)) {
                    currentSelectedFilters.remove(enumType)
                } else {
                    currentSelectedFilters.add(enumType)
                }

                galleryFilter.copy(selectedMediaTypes = currentSelectedFilters)
            }

        checkIfFilterChanged()
    }

    fun toggleGalleryMediaTag(name: String) {
        // If the selected tag is clicked again, deselect it.
        galleryFilter =
            if (MediaTag.valueOf(name) == MediaTag.None || galleryFilter.selectedMediaTag.name == name) {
                galleryFilter.copy(selectedMediaTag = MediaTag.None)
            } else {
                galleryFilter.copy(selectedMediaTag = MediaTag.valueOf(name))
            }

        checkIfFilterChanged()
    }

    /**
     * Commands follow the media-type toggle pattern but range over allowedFilters(). An unknown
     * name throws from valueOf.
     */
    fun toggleFeedCommand(name: String) {
        val isAllFiltersSelected = _filterOptions.value.firstOrNull()?.isSelected == true

        feedFilter =
            if (name == ACTIVITY_FILTER_SHOW_ALL_TAG) {
                if (isAllFiltersSelected) return

                feedFilter.copy(selectedCommands = FeedCommandEvent.allowedFilters())
            } else if (isAllFiltersSelected) {
                feedFilter.copy(selectedCommands = listOf(FeedCommandEvent.valueOf(name)))
            } else {
                val currentSelectedCommands = feedFilter.selectedCommands.toMutableList()
                val command = FeedCommandEvent.valueOf(name)

                if (currentSelectedCommands.contains(command)) {
                    currentSelectedCommands.remove(command)
                } else {
                    currentSelectedCommands.add(command)
                }

                feedFilter.copy(selectedCommands = currentSelectedCommands)
            }

        checkIfFilterChanged()
    }

    /**
     * Alerts use the same three cases as commands. "Show all" stores the full allowedFilters()
     * list, which is what getAlertsFilterOptions compares sizes against.
     */
    fun toggleFeedAlert(name: String) {
        val isAllFiltersSelected = _filterOptions.value.firstOrNull()?.isSelected == true

        feedFilter =
            if (name == ACTIVITY_FILTER_SHOW_ALL_TAG) {
                if (isAllFiltersSelected) return

                feedFilter.copy(selectedAlerts = FeedAlertEvent.allowedFilters())
            } else if (isAllFiltersSelected) {
                feedFilter.copy(selectedAlerts = listOf(FeedAlertEvent.valueOf(name)))
            } else {
                val currentSelectedAlerts = feedFilter.selectedAlerts.toMutableList()
                val alert = FeedAlertEvent.valueOf(name)

                if (currentSelectedAlerts.contains(alert)) {
                    currentSelectedAlerts.remove(alert)
                } else {
                    currentSelectedAlerts.add(alert)
                }

                feedFilter.copy(selectedAlerts = currentSelectedAlerts)
            }

        checkIfFilterChanged()
    }

    /**
     * Compares with the filter objects' equals, so reverting a change by hand clears the flag.
     * Rebuilding the options here is what keeps filterOptions in step with every toggle.
     */
    private fun checkIfFilterChanged() {
        _isFilterChanged.value =
            if (filterType.isGallery()) {
                filters.galleryFilter.value != galleryFilter
            } else if (filterType.isFeed()) {
                filters.feedFilter.value != feedFilter
            } else {
                filters.tripsFilter.value != tripsFilter
            }

        setupFilterOptions(filterType)
    }

    /**
     * Must be called before the first setupFilterOptions for a vehicle type and before any
     * toggleVehicle call. The lambda is invoked on every use, so each call sees the list it
     * currently returns.
     */
    fun setVehiclesLambda(getVehicles: () -> List<VehicleResponse>) {
        this.getVehicles = getVehicles
    }
}
