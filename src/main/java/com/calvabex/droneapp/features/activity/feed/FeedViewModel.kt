package com.calvabex.droneapp.features.activity.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.SingleMutableLiveData
import com.calvabex.droneapp.UsersUpdatedObserver
import com.calvabex.droneapp.VehicleStatusUpdatedObserver
import com.calvabex.droneapp.enums.FeedCommandEvent
import com.calvabex.droneapp.features.activity.feed.model.FeedEntry
import com.calvabex.droneapp.features.activity.feed.model.FeedEntryUserInfo
import com.calvabex.droneapp.features.activity.feed.model.FeedEntryVehicleInfo
import com.calvabex.droneapp.features.activity.feed.model.hasMedia
import com.calvabex.droneapp.features.activity.filters.ActivityFiltersDataSource
import com.calvabex.droneapp.models.activity.FeedFilter
import java.util.Observable
import java.util.Observer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel that manages the feed of information for the Activity module.
 * It handles loading data from the feed data source with pagination and filtering,
 * observing changes in the data, managing UI state (loading, errors), and updating the UI.
 */
class FeedViewModel(
    private val app: DroneMobileApplication,
    private val feedDataSource: FeedDataSource,
    private val filtersDataSource: ActivityFiltersDataSource = ActivityFiltersDataSource,
) :
    ViewModel(),
    Observer {
    // region Properties
    /**
     * The currently applied filter.
     */
    private val _filter = MutableStateFlow(filtersDataSource.feedFilter.value)
    var filter: StateFlow<FeedFilter> = _filter

    /**
     * The list of feed entries currently displayed.
     * This is the source of truth for the UI.
     */
    private val _feed = MutableStateFlow(emptyList<FeedEntry>())
    var feed: StateFlow<List<FeedEntry>> = _feed

    /**
     * Flag to indicate if the initial data is being loaded or the filter is changing.
     */
    private val _isLoading = MutableStateFlow(false)
    var isLoading: StateFlow<Boolean> = _isLoading

    /**
     * Flag to indicate if more data is being loaded (pagination).
     * Used to prevent multiple simultaneous loadMore calls.
     */
    private val _isLoadingMore = MutableStateFlow(false)
    var isLoadingMore: StateFlow<Boolean> = _isLoadingMore

    /**
     * LiveData to hold any error that occurs during data fetching.
     * Fragments or Activities can observe this to display error messages.
     */
    private val _error = SingleMutableLiveData<Throwable>()
    var error: LiveData<Throwable> = _error

    /**
     * The list of organization vehicles.
     */
    private var vehicleInfo: List<FeedEntryVehicleInfo>

    /**
     * The list of organization users.
     */
    private var userInfo: List<FeedEntryUserInfo>

    /**
     * Set when the filter changes, and cleared when a full load starts.
     */
    private var reloadPending = false
    //endregion

    /**
     * Initializes the ViewModel by setting up listeners and triggering the initial data load.
     */
    init {
        // Vehicle ids are converted to Int so they compare with FeedEntry.vehicleId in the joins
        // below.
        vehicleInfo = app.vehicles.map {
            FeedEntryVehicleInfo(
                id = it.id.toInt(),
                name = it.vehicleName,
                imageUrl = it.image.orEmpty()
            )
        }

        userInfo = app.users.map {
            FeedEntryUserInfo(
                id = it.userId,
                name = it.name,
                imageUrl = it.image.orEmpty()
            )
        }

        // These observables are held by the application, which outlives this ViewModel. The
        // registrations must be undone in onCleared().
        app.vehicleStatusUpdatedObserver?.addObserver(this)
        app.usersUpdatedObserver?.addObserver(this)

        listenForFilterChanges()

        viewModelScope.launch {
            // Media upload events that carry no media are dropped, and the rest are relabelled
            // with the camera upload label. The match is case-insensitive, and it replaces the
            // whole name or message, not just the phrase. User and vehicle details are joined from
            // the cached lists, and an entry with no matching id gets empty strings.
            feedDataSource.feedFlow.collect { feedEntries ->
                _feed.value = feedEntries
                    .filterNot { event ->
                        event.name.contains("Media Upload Event", ignoreCase = true) && !event.hasMedia()
                    }
                    .map { event ->
                    event.copy(
                        name = if (event.name.contains("Media Upload Event", ignoreCase = true))
                            FeedCommandEvent.ALARM_CAMERA_UPLOAD.apiLabel
                        else event.name,
                        message = if (event.message.contains("Media Upload Event", ignoreCase = true))
                            FeedCommandEvent.ALARM_CAMERA_UPLOAD.apiLabel
                        else event.message,
                        userName = userInfo.find { it.id == event.userId }?.name.orEmpty(),
                        userImageUrl = userInfo.find { it.id == event.userId }?.imageUrl.orEmpty(),
                        vehicleName = vehicleInfo.find { it.id == event.vehicleId }?.name.orEmpty(),
                        vehicleImageUrl = vehicleInfo.find { it.id == event.vehicleId }?.imageUrl.orEmpty()
                    )
                }
            }
        }
        viewModelScope.launch {
            feedDataSource.error.collect { error ->
                _error.value = error
            }
        }

        // This refresh does nothing if the filter collector has already started a load.
        refresh()
    }

    /**
     * Cleans up resources when the ViewModel is cleared.
     * Removes observers.
     */
    override fun onCleared() {
        super.onCleared()
        // Without these removals the application would keep this ViewModel reachable and keep
        // calling update() on it after it is cleared.
        app.vehicleStatusUpdatedObserver?.deleteObserver(this)
        app.usersUpdatedObserver?.deleteObserver(this)
    }

    // region Action Methods
    /**
     * Sets up a collector to observe changes in the FeedFilters from the ActivityFiltersDataSource.
     * When the filter changes, it updates the local filter and triggers a data refresh.
     */
    private fun listenForFilterChanges() {
        viewModelScope.launch {
            filtersDataSource.feedFilter.collect { newFilter ->
                _filter.value = newFilter
                reloadPending = true
                refresh()
            }
        }
    }

    override fun update(
        o: Observable?,
        arg: Any?,
    ) {
        // Only the vehicle or user fields of the list already shown are rejoined, and no reload is
        // made. Later feedFlow emissions use the new lists as well.
        if (o is VehicleStatusUpdatedObserver) {
            vehicleInfo = app.vehicles.map {
                FeedEntryVehicleInfo(
                    id = it.id.toInt(),
                    name = it.vehicleName,
                    imageUrl = it.image.orEmpty()
                )
            }
            // An entry whose vehicle is no longer in the list gets an empty name and image.
            _feed.value = _feed.value.map {
                it.copy(vehicleName = vehicleInfo
                    .find { v -> v.id == it.vehicleId }?.name
                    .orEmpty(),
                    vehicleImageUrl = vehicleInfo
                        .find { v -> v.id == it.vehicleId }?.imageUrl
                        .orEmpty()
                )
            }
        } else if (o is UsersUpdatedObserver) {
            userInfo = app.users.map {
                FeedEntryUserInfo(
                    id = it.userId,
                    name = it.name,
                    imageUrl = it.image.orEmpty()
                )
            }
            // An entry whose user is no longer in the list gets an empty name and image.
            _feed.value = _feed.value.map {
                it.copy(userName = userInfo
                    .find { u -> u.id == it.userId }?.name
                    .orEmpty(),
                    userImageUrl = userInfo
                        .find { u -> u.id == it.userId}?.imageUrl
                        .orEmpty()
                )
            }
        }
    }

    /**
     * Refreshes the feed data. Triggers a full data load for the current filter
     * unless a load is already in progress.
     */
    fun refresh() {
        // A refresh asked for while either kind of load is running is ignored, not queued.
        if (!isLoading.value && !isLoadingMore.value) {
            loadData()
        }
    }

    /**
     * Loads the initial page of feed data or reloads data when the filter changes.
     * Resets isLoading to false after completion.
     */
    private fun loadData() {
        // This repeats the check in refresh() because loadMore() and filter changes also start
        // loads. The flag is set before the launch, as a launch may be queued rather than run at once.
        if (isLoading.value || isLoadingMore.value) return
        reloadPending = false
        _isLoading.value = true
        viewModelScope.launch {
            feedDataSource.load(filter.value)
            _isLoading.value = false
            if (reloadPending) loadData()
        }
    }

    /**
     * Loads the next page of feed data.
     * Uses isLoadingMore to prevent multiple concurrent loads.
     */
    fun loadMore() {
        // Paging is also blocked during a full load, so a page is never appended to a list that is
        // being replaced.
        if (isLoading.value || isLoadingMore.value) return
        _isLoadingMore.value = true
        viewModelScope.launch {
            feedDataSource.loadMore()
            _isLoadingMore.value = false
            if (reloadPending) loadData()
        }
    }

    /**
     * Updates a specific feed entry within the currently loaded list.
     * This is useful after an action that modifies a feed.
     *
     * @param feedEntry The updated FeedEntry.
     */
    fun updateFeedEntry(feedEntry: FeedEntry) {
        val currentList = _feed.value
        viewModelScope.launch {
            _feed.emit(
                currentList.map {
                    // Entries are matched by id. If no id matches, the mapped list equals the
                    // current one, and StateFlow skips equal values, so collectors see no
                    // emission.
                    if (it.id == feedEntry.id) {
                        feedEntry
                    } else {
                        it
                    }
                },
            )
        }
    }
    //endregion

}
