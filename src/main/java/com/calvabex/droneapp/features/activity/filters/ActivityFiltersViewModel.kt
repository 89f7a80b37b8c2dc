/*
 * Holds the state of the activity filter screen: the list of saved filters, the currently selected
 * filter, and a working filter that the change handlers edit. loadFilters fetches the filters from
 * ActivityFiltersDataSource and publishes both the list and the selected filter.
 * getSelectedFilter(list) also resets the working filter from the data source's cached filter.
 * Each change handler edits the working filter, compares it with selectedFilter, and emits either
 * a count or -1 through selectedFiltersNumber. Save, update and delete each return their own
 * LiveData that moves from Loading to Saved or Error, and applyFilters hands the working filter to
 * the data source.
 */
package com.calvabex.droneapp.features.activity.filters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvabex.droneapp.SingleMutableLiveData
import com.calvabex.droneapp.enums.LogEventsFilter
import com.calvabex.droneapp.models.ActivityFilter
import com.calvabex.droneapp.settings.AsyncTaskState
import java.util.Date
import timber.log.Timber

class ActivityFiltersViewModel : ViewModel() {

    private val dataSource  = ActivityFiltersDataSource()

    private val _filters = MutableLiveData<AsyncTaskState<List<ActivityFilter>>>()
    val filters: LiveData<AsyncTaskState<List<ActivityFilter>>>
        get() = _filters

    private val _selectedFilter = MutableLiveData<ActivityFilter>()
    val selectedFilter: LiveData<ActivityFilter>
        get() = _selectedFilter

    // -1 when the edited filter matches the selected one
    private val _selectedFiltersNumber = SingleMutableLiveData<Int>()
    val selectedFiltersNumber: LiveData<Int>
        get() = _selectedFiltersNumber

    /**
     * The working filter that the change handlers edit and that save and apply use. It stays null
     * until getSelectedFilter or getSelectedTripFilter sets it, and while it is null those
     * handlers leave it untouched.
     */
    private var selectedFilterUpdated: ActivityFilter? = null

    /**
     * Loading starts as soon as the ViewModel is created, so filters and selectedFilter can
     * receive values before any observer attaches.
     */
    init {
        loadFilters()
    }

    fun loadFilters() {
        dataSource.getFilters(object : ActivityFiltersDataSource.ResultListener {
            override fun onSuccess(customFilters: List<ActivityFilter>) {
                _filters.postValue(AsyncTaskState.Success(customFilters))
                // Both updates use postValue, so they reach observers later on the main thread
                // rather than at once.
                _selectedFilter.postValue(getSelectedFilter(customFilters))
            }

            override fun onError(exception: Exception) {
                _filters.postValue(AsyncTaskState.Error(exception))
            }
        })
    }

    /**
     * Resets the working filter to a new ActivityFilter built from the cached filter, which
     * discards unsaved edits. It also sets isSelected on every list entry to whether that entry
     * equals the cached filter, which drives the adapter's radio buttons.
     */
    fun getSelectedFilter(customFilters: List<ActivityFilter>): ActivityFilter {
        val cachedFilter = dataSource.getCachedFilter()
        selectedFilterUpdated = ActivityFilter(cachedFilter)
        customFilters.forEach { it.isSelected = it == cachedFilter }

        return cachedFilter
    }

    /**
     * Replaces the working filter with the data source's trips filter; if that is null, the change
     * handlers have nothing to edit.
     */
    fun getSelectedTripFilter(): ActivityFilter? {
        selectedFilterUpdated = dataSource.getTripsFilter()
        return selectedFilterUpdated
    }

    /**
     * Stores the choice in the data source, then reloads so that the isSelected flags and
     * selectedFilter are recomputed.
     */
    fun selectFilter(selectedFilter: ActivityFilter) {
        dataSource.updateSelectedFilter(selectedFilter)
        loadFilters()
    }

    /**
     * Returns a new LiveData on each call. It emits Success with the filter whose id matches, or
     * Error when no filter has that id or loading fails. It uses setValue, which LiveData allows
     * only on the main thread.
     */
    fun getSelectedFilter(filterId: Int): LiveData<AsyncTaskState<ActivityFilter>> {
        val data = MutableLiveData<AsyncTaskState<ActivityFilter>>()

        dataSource.getFilters(object : ActivityFiltersDataSource.ResultListener {
            override fun onSuccess(customFilters: List<ActivityFilter>) {
                val filter = customFilters.firstOrNull { it.id == filterId }
                if (filter != null) {
                    data.value = AsyncTaskState.Success(filter)
                } else {
                    data.value = AsyncTaskState.Error(Exception("Filter not found"))
                }
            }

            override fun onError(exception: Exception) {
                data.value = AsyncTaskState.Error(exception)
            }
        })
        return data
    }

    /**
     * A successful update replaces the shared filter list only when the returned list is
     * non-empty, but it always reports Saved to the caller.
     */
    fun updateFilter(filterId: Int, filterName: String, isShared: Boolean): LiveData<AsyncTaskState<Any>> {
        val updateFilterLiveData = MutableLiveData<AsyncTaskState<Any>>()
        updateFilterLiveData.value = AsyncTaskState.Loading()

        getSelectedFilter(filterId)
        dataSource.updateFilter(filterId, filterName, isShared, object : ActivityFiltersDataSource.ResultListener {
            override fun onSuccess(customFilters: List<ActivityFilter>) {
                if (customFilters.isNotEmpty())
                    _filters.value = AsyncTaskState.Success(customFilters)
                updateFilterLiveData.value = AsyncTaskState.Saved()
            }

            override fun onError(exception: Exception) {
                updateFilterLiveData.value = AsyncTaskState.Error(exception)
            }
        })
        return updateFilterLiveData
    }

    fun saveFilter(filterName: String, isShared: Boolean): LiveData<AsyncTaskState<Any>> {
        val saveFilterLiveData = MutableLiveData<AsyncTaskState<Any>>()
        saveFilterLiveData.value = AsyncTaskState.Loading()

        // When there is no working filter, nothing is saved and the returned LiveData stays at
        // Loading.
        selectedFilterUpdated?.let {
            it.filterName = filterName
            it.isShared = isShared
            dataSource.saveFilter(it, object : ActivityFiltersDataSource.ResultListener {
                override fun onSuccess(customFilters: List<ActivityFilter>) {
                    _filters.value = AsyncTaskState.Success(customFilters)
                    // Reselecting from the saved list also resets the working filter to a new
                    // object built from the cached filter.
                    _selectedFilter.postValue(getSelectedFilter(customFilters))
                    saveFilterLiveData.value = AsyncTaskState.Saved()
                }

                override fun onError(exception: Exception) {
                    saveFilterLiveData.value = AsyncTaskState.Error(exception)
                }
            })
        }
        return saveFilterLiveData
    }

    /**
     * All four change handlers follow the same pattern. They edit the working filter, then emit
     * the number of chosen vehicles, commands and alerts if it now differs from selectedFilter, or
     * -1 if it does not.
     */
    fun vehiclesChanged(vehicleIds: List<Int>) {
        Timber.d("Vehicles selected: ${vehicleIds.joinToString(", ")}")
        selectedFilterUpdated?.let {
            it.vehicleIds = vehicleIds
        }

        if (selectedFiltersChanged()) {
            _selectedFiltersNumber.value = countSelectedFilters()
        } else {
            _selectedFiltersNumber.value = -1
        }
    }

    fun commandsChanged(commands: List<String>) {
        Timber.d("Commands selected: ${commands.joinToString(", ")}")
        selectedFilterUpdated?.let {
            // valueOf throws IllegalArgumentException for any string that is not exactly the name
            // of a LogEventsFilter constant.
            it.selectedCommands = commands.map { LogEventsFilter.valueOf(it) }
        }

        if (selectedFiltersChanged()) {
            _selectedFiltersNumber.value = countSelectedFilters()
        } else {
            _selectedFiltersNumber.value = -1

        }
    }

    fun alertsChanged(alerts: List<String>) {
        Timber.d("Alerts selected: ${alerts.joinToString(", ")}")
        selectedFilterUpdated?.let {
            it.selectedAlerts = alerts.map { LogEventsFilter.valueOf(it) }
        }
        if (selectedFiltersChanged()) {
            _selectedFiltersNumber.value = countSelectedFilters()
        } else {
            _selectedFiltersNumber.value = -1
        }
    }

    /**
     * Passing only a duration leaves start and end null, and passing nulls for all three clears
     * the date range.
     */
    fun dateChanged(duration: Int?, start: Date? = null, end: Date? = null) {
        Timber.d(("Date changed"))
        selectedFilterUpdated?.let {
            it.dateRangeDuration = duration
            it.dateRangeStart = start
            it.dateRangeEnd = end
        }

        if (selectedFiltersChanged()) {
            _selectedFiltersNumber.value = countSelectedFilters()
        } else {
            _selectedFiltersNumber.value = -1
        }
    }

    /**
     * Returns false while selectedFilter has no value or no working filter exists, which makes the
     * callers emit -1.
     */
    private fun selectedFiltersChanged(): Boolean {
        val cachedFilter = selectedFilter.value ?: return false
        val updatedFilterLocal = selectedFilterUpdated ?: return false

        return cachedFilter.vehicleIds != updatedFilterLocal.vehicleIds
                || cachedFilter.selectedCommands != updatedFilterLocal.selectedCommands
                || cachedFilter.selectedAlerts != updatedFilterLocal.selectedAlerts
                || cachedFilter.dateRangeDuration != updatedFilterLocal.dateRangeDuration
                || cachedFilter.dateRangeStart != updatedFilterLocal.dateRangeStart
                || cachedFilter.dateRangeEnd != updatedFilterLocal.dateRangeEnd
    }

    /**
     * Date fields are not counted. For example, 2 vehicles, 1 command and no alerts give 3,
     * whatever the date range is.
     */
    private fun countSelectedFilters(): Int {
        val updatedFilterLocal = selectedFilterUpdated ?: return -1

        return updatedFilterLocal.vehicleIds.size +
                updatedFilterLocal.selectedCommands.size +
                updatedFilterLocal.selectedAlerts.size
    }

    fun deleteFilter(filter: ActivityFilter): LiveData<AsyncTaskState<Any>> {
        val data = MutableLiveData<AsyncTaskState<Any>>()
        data.value = AsyncTaskState.Loading()

        dataSource.deleteFilter(filter, object : ActivityFiltersDataSource.ResultListener {
            override fun onSuccess(customFilters: List<ActivityFilter>) {
                data.value = AsyncTaskState.Saved()
                // The caller's LiveData is set to Saved before the shared list is replaced.
                _filters.value = AsyncTaskState.Success(customFilters)
            }

            override fun onError(exception: Exception) {
                data.value = AsyncTaskState.Error(exception)
            }
        })
        return data
    }

    /**
     * Does nothing when there is no working filter; applyTripsFilters follows the same rule for
     * the trips filter.
     */
    fun applyFilters() {
        selectedFilterUpdated?.let {
            dataSource.applyFilters(it)
        }
    }

    fun applyTripsFilters() {
        selectedFilterUpdated?.let {
            dataSource.applyTripsFilters(it)
        }
    }
}
