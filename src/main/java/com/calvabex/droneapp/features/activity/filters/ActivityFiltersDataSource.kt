/*
 * Holds the gallery, feed and trips filters as shared state flows and fills in a default vehicle
 * when a filter has none. Writers replace a stored filter through the update methods, and readers
 * observe the public flows, which pass each stored value through customMap with the matching
 * addDefaultVehicleIfEmpty. Defaults come from the lambdas given to init, so init must run before
 * any default is computed. notifyVehicleChanged re-pushes filters that still lack a vehicle.
 */
package com.calvabex.droneapp.features.activity.filters

import com.calvabex.droneapp.features.activity.xc.model.SourceType
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.models.activity.FeedFilter
import com.calvabex.droneapp.models.activity.FilterVehicleInfo
import com.calvabex.droneapp.models.activity.GalleryFilter
import com.calvabex.droneapp.models.activity.TripsFilter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object ActivityFiltersDataSource {
    private val _galleryFilter = MutableStateFlow(GalleryFilter())
    val galleryFilter: StateFlow<GalleryFilter> = _galleryFilter.customMap { item -> addDefaultVehicleIfEmpty(item) }

    private val _feedFilter = MutableStateFlow(FeedFilter())
    val feedFilter: StateFlow<FeedFilter> = _feedFilter.customMap { item -> addDefaultVehicleIfEmpty(item) }

    private val _tripsFilter = MutableStateFlow(TripsFilter())
    val tripsFilter: StateFlow<TripsFilter> = _tripsFilter.customMap { item -> addDefaultVehicleIfEmpty(item) }

    /**
     * Both are lateinit and set only by init; invoking them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var getSelectedVehicleLambda: () -> VehicleResponse
    private lateinit var getVehiclesLambda: () -> List<VehicleResponse>

    /**
     * Prefers the selected vehicle if it is XC, else the first XC vehicle in the list; either
     * match returns at once with sourceType untouched. With no XC vehicle, the vehicle stays null
     * and sourceType falls through to SD_CARD.
     */
    private fun addDefaultVehicleIfEmpty(item: GalleryFilter): GalleryFilter {
        if (item.selectedVehicle == null)
            getSelectedVehicleLambda().takeIf { it.isXC }?.let {
                return item.copy(selectedVehicle = FilterVehicleInfo(it))
            } ?: run {
                getVehiclesLambda().firstNotNullOfOrNull { it.takeIf { it.isXC } }?.let {
                    return item.copy(selectedVehicle = FilterVehicleInfo(it))
                }
            }
        // A set vehicle keeps its sourceType only if it supports cloud media.
        return item.copy(sourceType = when {
            item.selectedVehicle?.isCloudMediaSupported == true -> item.sourceType
            else -> SourceType.SD_CARD })
    }

    private fun addDefaultVehicleIfEmpty(item: FeedFilter): FeedFilter {
        // Unlike the other filters, the selected vehicle is used without any capability check.
        if (item.selectedVehicles.isEmpty())
            return item.copy(selectedVehicles = listOf(FilterVehicleInfo(getSelectedVehicleLambda())))
        return item
    }

    private fun addDefaultVehicleIfEmpty(item: TripsFilter): TripsFilter {
        // Same fallback order as the gallery, testing supportsTrips; with no match the filter is
        // returned unchanged.
        if (item.selectedVehicle == null)
            getSelectedVehicleLambda().takeIf { it.supportsTrips() }?.let {
                return item.copy(selectedVehicle = FilterVehicleInfo(it))
            } ?: run {
                getVehiclesLambda().firstNotNullOfOrNull { it.takeIf { it.supportsTrips() } }?.let {
                    return item.copy(selectedVehicle = FilterVehicleInfo(it))
                }
            }
        return item
    }

    fun updateTripsFilter(filter: TripsFilter) {
        _tripsFilter.value = filter
    }

    fun updateFeedFilter(filter: FeedFilter) {
        _feedFilter.value = filter
    }

    fun updateGalleryFilter(filter: GalleryFilter) {
        _galleryFilter.value = filter
    }

    fun notifyVehicleChanged() {
        if (_galleryFilter.value.selectedVehicle == null) {
            // Only filters without a vehicle are touched, so an explicit choice survives. The
            // stored value changes twice and ends with no vehicle, so later reads derive the
            // default again from the lambdas' current results.
            _galleryFilter.value = addDefaultVehicleIfEmpty(_galleryFilter.value)
            _galleryFilter.value = _galleryFilter.value.copy(selectedVehicle = null)    // to trigger a change
        }
        if (_feedFilter.value.selectedVehicles.isEmpty()) {
            _feedFilter.value = addDefaultVehicleIfEmpty(_feedFilter.value)
            _feedFilter.value = _feedFilter.value.copy(selectedVehicles = emptyList())    // to trigger a change
        }
        if (_tripsFilter.value.selectedVehicle == null) {
            _tripsFilter.value = addDefaultVehicleIfEmpty(_tripsFilter.value)
            _tripsFilter.value = _tripsFilter.value.copy(selectedVehicle = null)    // to trigger a change
        }
    }

    /**
     * Supplies the lambdas used to pick a default vehicle for the filters.
     */
    fun init(
        getSelectedVehicleLambda: () -> VehicleResponse,
        getVehiclesLambda: () -> List<VehicleResponse>
    ) {
        this.getSelectedVehicleLambda = getSelectedVehicleLambda
        this.getVehiclesLambda = getVehiclesLambda
    }
}

