/*
 * Shows the trips tab for one vehicle: a header with trip totals and vehicle details above an
 * expandable list of trips, all driven by the shared trips filter. A collector on the filter flow
 * does three things. It rebuilds the quick filter bar and resolves the vehicle. It then either
 * shows trips already cached on that vehicle or requests them from the server for the filter's
 * date range. A refresh flag from the shared view model reloads the current vehicle. Each API
 * callback stores the result on the requested vehicle and redraws the list only if that vehicle is
 * still the selected one.
 */
package com.calvabex.droneapp.features.trips

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.ApiHelpers.GetTripsPathParameters
import com.calvabex.droneapp.ApiHelpers.GetTripsQueryParameters
import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.api.ApiCallTask
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.ActivityTripsFragmentBinding
import com.calvabex.droneapp.databinding.ActivityTripsFragmentTripsHeaderBinding
import com.calvabex.droneapp.features.activity.ActivityFragmentDirections
import com.calvabex.droneapp.features.activity.ActivityUtils
import com.calvabex.droneapp.features.activity.feed.ActivityViewModel
import com.calvabex.droneapp.features.activity.filters.ActivityFiltersDataSource
import com.calvabex.droneapp.models.TripsResponse
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.models.activity.ActivityFilterType
import com.calvabex.droneapp.models.activity.TripsFilter
import com.calvabex.droneapp.settings.droneNavGraphViewModels
import com.calvabex.droneapp.utils.DateTimeUtils
import kotlinx.coroutines.launch
import retrofit2.Response
import timber.log.Timber
import java.util.Calendar
import java.util.Date

class ActivityTripsTabFragment : DroneMobileFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view exists or in callbacks that
     * outlive it.
     */
    lateinit var binding: ActivityTripsFragmentBinding
    /**
     * Inflated separately from the main layout and handed to the list adapter as its header view;
     * the trip totals and vehicle details are written into it.
     */
    private lateinit var vehicleTripsHeaderBinding: ActivityTripsFragmentTripsHeaderBinding

    /**
     * Last filter the collector handled; it stays null until the first emission, so the first
     * emission never counts as a change. It lives on the fragment rather than the view, so it
     * survives view recreation.
     */
    var previousFilter: TripsFilter? = null
    private val filtersDataSource = ActivityFiltersDataSource

    var app: DroneMobileApplication? = null
    /**
     * Written by the filter collector and read by the refresh collector and the response handler
     * to decide whether a response is still relevant.
     */
    var selectedVehicle: VehicleResponse? = null


    /**
     * Created in onViewCreated before either collector starts, since both end up calling into it.
     */
    private lateinit var tripsListViewAdapter: TripsListViewAdapter

    /* View model shared through the activity navigation graph */
   private val activityViewModel: ActivityViewModel by droneNavGraphViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = ActivityTripsFragmentBinding.inflate(inflater, container, false)
        // Inflated without attaching to the container because the adapter places this view itself.
        vehicleTripsHeaderBinding = ActivityTripsFragmentTripsHeaderBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        app = requireActivity().application as DroneMobileApplication

        binding.tvHomeTripsUnsupportedMessage.setOnTouchListener { _, _ ->
            //disable Touch Event
            true
        }

        binding.elvTripsListView.isNestedScrollingEnabled = true;
        // The adapter receives the header root so the header scrolls as part of the list.
        tripsListViewAdapter = TripsListViewAdapter(activity, vehicleTripsHeaderBinding.root)

        binding.elvTripsListView.setAdapter(tripsListViewAdapter)

        // Only the exact string "true" selects miles; any other value, including null, selects the
        // other unit.
        val kmMiles = AppPreferences.getInstance().getPreferenceString(117)

        if (kmMiles == "true") {
            vehicleTripsHeaderBinding.viewActivityTripsView.setMilesUnit(true)
        } else {
            vehicleTripsHeaderBinding.viewActivityTripsView.setMilesUnit(false)
        }

        // Collection pauses while the fragment is not resumed. A true value reloads the current
        // vehicle; if no vehicle has been resolved yet, nothing is loaded.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            activityViewModel.isRefreshing.collect { isRefreshing ->
                if (isRefreshing) {

                    selectedVehicle?.let {
                        loadTrips(it)
                    }

                }
            }
        }


        listenForFilterChanges()
    }

    /**
     * Each filter emission updates the quick bar, picks the vehicle, checks that it supports
     * trips, and chooses between cached and fresh data. Because this uses launch rather than
     * launchWhenResumed, it runs whenever the view lifecycle is active.
     */
    private fun listenForFilterChanges() {
        viewLifecycleOwner.lifecycleScope.launch {
            filtersDataSource.tripsFilter.collect { currentFilter ->

                updateQuickFilterBar(currentFilter)

                // needsRefresh becomes true only when an earlier filter exists and differs. For
                // example, the first emission after the view is created leaves it false, so cached
                // trips are shown if present.
                var needsRefresh = false
                previousFilter?.let { previous ->
                    if (previous != currentFilter)
                        needsRefresh = true
                }

                previousFilter = currentFilter

                // The vehicle named by the filter's device key is preferred, and the application's
                // selected vehicle is the fallback.
                currentFilter.let {filter ->

                    selectedVehicle = app?.getVehicleByDeviceKey(filter.selectedDeviceKey) ?: app?.selectedVehicle

                    /***
                     * Verify that the current vehicle is supported for loading trips
                     */
                    if (selectedVehicle != null &&
                        selectedVehicle?.pricingPlan != null &&
                        selectedVehicle?.pricingPlan?.tripReporting != false) {

                        // The condition above treats a null tripReporting as supported. Only a
                        // missing vehicle, a missing pricing plan, or an explicit false shows the
                        // unsupported message.
                        binding.tvHomeTripsUnsupportedMessage.visibility = View.GONE
                        binding.activityQuickBar.visibility = View.VISIBLE

                        selectedVehicle?.let{updateVehicleInfo(it)}

                        /***
                         * Load Trips or Display Trips
                         */
                        if (!needsRefresh && selectedVehicle?.trips != null) {
                            // Reuses trips cached by handleTripsResponse when the filter has not
                            // changed, avoiding a request; a changed filter or no cache triggers
                            // loadTrips.
                            refreshTripsList(selectedVehicle)
                        } else {
                            /* selectedVehicle is a mutable property, so it is checked for null again */
                            (selectedVehicle)?.let { loadTrips(it) }
                        }
                    } else {

                        binding.activityQuickBar.visibility = View.GONE
                        binding.tvHomeTripsUnsupportedMessage.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the bar on every emission with a vehicle button and, when the date text can be
     * formatted, a date button. Each button opens the filter bottom sheet for its own filter type.
     */
    fun updateQuickFilterBar(filter: TripsFilter) {
        binding.activityQuickBar.addButtons {

            // Uses the filter's vehicle name, then the application's selected vehicle name, then
            // an empty string.
            val selectedVehicle = filter.selectedVehicle?.vehicleName ?: app?.selectedVehicle?.vehicleName ?: ""

            val firstButtonText = ActivityUtils.getTruncatedText(selectedVehicle)
            addButton(firstButtonText) {
                findNavController().navigate(
                    ActivityFragmentDirections.openFilterBottomSheet(
                        ActivityFilterType.TRIPS_VEHICLE)
                )
            }

            val dateText =
                ActivityUtils.formatFilterDate(requireContext(), filter)

            if (dateText != null)
                addButton(dateText) {
                    findNavController().navigate(
                        ActivityFragmentDirections.openFilterBottomSheet(
                            ActivityFilterType.TRIPS_DATE_RANGE)
                    )
                }
            else Timber.e("Gallery filter date is null")

        }
    }

    /**
     * Expects a non-null vehicle. The image is loaded only when the URL is non-empty, with the
     * default vehicle drawable shown on error; otherwise the previous image stays.
     */
    fun updateVehicleInfo(selectedVehicle: VehicleResponse? ) {
        if (!TextUtils.isEmpty(selectedVehicle!!.image)) {
            app?.picasso
                ?.load(selectedVehicle?.image)
                ?.error(R.drawable.ic_vehicle_default)
                ?.into(vehicleTripsHeaderBinding.ivActivityTripsVehicleProfile)
        }

        vehicleTripsHeaderBinding.tvActivityTripsVehicleName.text=(selectedVehicle?.vehicleName)

        // Missing parts become "--", and a make or model equal to the text "null" in any case
        // counts as missing. For example, a null year, make "NULL" and model "X" produce "-- --
        // X".
        val year = if (selectedVehicle?.vehicleYear != null) selectedVehicle.vehicleYear.toString() else "--"

        val makeStr = when {
            selectedVehicle?.vehicleMake == null ||
                    selectedVehicle.vehicleMake.equals("null", ignoreCase = true) ->
                "--"
            else -> selectedVehicle.vehicleMake
        }

        val modelStr = when {
            selectedVehicle?.vehicleModel == null ||
                    selectedVehicle.vehicleModel.equals("null", ignoreCase = true) ->
                "--"
            else -> selectedVehicle.vehicleModel
        }

        vehicleTripsHeaderBinding.tvActivityTripsVehicleMakeModel.text =
            java.lang.String.format("%s %s %s", year, makeStr, modelStr)
    }

    /**
     * Three outcomes: a non-empty trip list fills the header and list, an empty list shows zero
     * totals and an empty list, and missing trip data clears the header. The adapter is notified
     * in every case.
     */
    fun refreshTripsList(selectedVehicle: VehicleResponse?) {
        if (selectedVehicle != null && selectedVehicle.trips != null && selectedVehicle.trips?.trips != null ) {
            val trips = (selectedVehicle.trips!!.trips)

            if (trips.isEmpty()) {
                vehicleTripsHeaderBinding.viewActivityTripsView.setValues(0,0,0,0,0 )
                tripsListViewAdapter.clear()
            }  else {
                setTripsListView(selectedVehicle.trips!!, selectedVehicle)
            }

        } else {
            vehicleTripsHeaderBinding.viewActivityTripsView.clear()
            tripsListViewAdapter.clear()
        }

        tripsListViewAdapter.notifyDataSetChanged()
    }

    /**
     * Requests the trips of the given vehicle for the date range of the current trips filter
     */
    fun loadTrips(selectedVehicle: VehicleResponse) {
        // Both are reset by whichever of the three callbacks runs.
        binding.progressBar.visibility = View.VISIBLE
        binding.activityQuickBar.isEnabled = false

        // Reads the filter flow's current value rather than a value passed in, so
        // refresh-triggered loads use the latest filter.
        val dateParams = getDateQueryParam(filter = filtersDataSource.tripsFilter.value)

        // A null date becomes epoch time 0.
        val dateStartStr = DateTimeUtils.formatTimeForServer(dateParams.first?.time ?: 0)
        val dateEndStr = DateTimeUtils.formatTimeForServer(dateParams.second?.time ?: 0 )

        val pathParameters = GetTripsPathParameters(selectedVehicle.deviceKey ?: "")
        val queryParameters = GetTripsQueryParameters(dateStartStr, dateEndStr)

        val callApi = ApiCallTask(ApiService.create(ApiService.ApiGetTrips::class.java),
            object : TripsApiCallback(selectedVehicle) {
                override fun apiResponse(resp: Response<*>) {
                    // Each callback ends the shared refreshing state so the refresh indicator can
                    // stop.
                    activityViewModel.setRefreshingFinished()
                    handleTripsResponse(resp, vehicle)
                    binding.progressBar.visibility = View.GONE
                    binding.activityQuickBar.isEnabled = true
                }

                override fun apiFailure(
                    api: Any,
                    pathParameters: Any?,
                    queryParameters: Any?,
                    body: Any?,
                    contentType: String?,
                    url: Any?,
                    reason: String?
                ) {
                    activityViewModel.setRefreshingFinished()
                    binding.activityQuickBar.isEnabled = true

                    // The failure reason is compared ignoring case. An authentication failure logs
                    // the user out. Other failures offer a retry dialog built from this same
                    // callback and its request parameters, shown only while the activity is alive.
                    when {
                        reason.equals("incorrect authentication credentials.",
                            ignoreCase = true) -> app?.logOut()
                        else -> try {
                            if (activity != null && activity?.isFinishing == false) {
                                val dialog = app?.showTryAgain(activity, api, this,
                                    pathParameters, queryParameters, body, contentType, url, DialogInterface.OnClickListener { _, _ ->
                                    })

                                if (dialog != null) dialog.show()
                            }
                        } catch (ex: NullPointerException) {
                            Timber.e(ex)
                        }
                    }

                    // Hidden in both branches, after any dialog is shown.
                    binding.progressBar.visibility = View.GONE
                }

                override fun apiFailureWithDetail(response: Response<*>?, detail: String) {
                    activityViewModel.setRefreshingFinished()
                    // Reporting of the detailed failure is left to the application.
                    app?.apiFailureWithDetail(response, detail)
                    binding.progressBar.visibility = View.GONE
                    binding.activityQuickBar.isEnabled = true
                }
            },
            pathParameters,
            queryParameters,
            null,
            null,
            null
        )
        callApi.execute()
    }

    /***
     * Returns Pair of start date and end date for the current selected filter
     *
     */
    private fun getDateQueryParam(filter: TripsFilter?): Pair<Date, Date> {
        // Both ends of the filter's explicit range are used when both are set; otherwise a rolling
        // window ending today is built. For example, a duration of 7, or a null filter or
        // duration, goes back 6 days. It starts at 00:00:00 six days ago and ends today at
        // 23:59:59, covering 7 calendar days.
        var startDate: Date?
        var endDate: Date?

        val calendar = Calendar.getInstance()
        val todaysDate = Calendar.getInstance()

        if (filter?.dateRangeStart != null && filter?.dateRangeEnd != null ) {
            startDate = filter.dateRangeStart
            endDate = filter.dateRangeEnd
        } else {
            val rangeToGoBack = (filter?.dateRangeDuration ?: 7) - 1 //subtract today

            calendar.add(Calendar.DAY_OF_MONTH, -rangeToGoBack)
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0

            startDate = calendar.time

            todaysDate[Calendar.HOUR_OF_DAY] = 23
            todaysDate[Calendar.MINUTE] = 59
            todaysDate[Calendar.SECOND] = 59

            endDate = todaysDate.time
        }

        return Pair(startDate, endDate)
    }

    /**
     * Fills the header totals and the adapter. Then it sets the list listeners again on each call,
     * replacing the earlier ones so they capture the current vehicle.
     */
    private fun setTripsListView(selectedTrip: TripsResponse, selectedVehicle: VehicleResponse) {
        val engineHours = TripUtils.getEngineHours(selectedTrip)

        vehicleTripsHeaderBinding.viewActivityTripsView.setValues(
            selectedTrip.tripMiles,
            selectedTrip.trips.size,
            engineHours,
            selectedTrip.speedViolationsCounter,
            selectedTrip.idleTime
        )

        tripsListViewAdapter.setTrips(selectedTrip.trips)

        binding.elvTripsListView.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->

            val trip: TripsResponse.Trip = binding.elvTripsListView.expandableListAdapter.getChild(
                groupPosition,
                childPosition
            ) as TripsResponse.Trip

            // The child click resolves the trip from the adapter and passes its id, the vehicle id
            // and the group's date to the trip details screen; returning false leaves the click
            // unconsumed.
            val directions = ActivityFragmentDirections.openTripDetails()
            directions.tripId = trip.id
            // The vehicle id is held as a string and converted to an Int for the navigation
            // argument.
            directions.vehicleId = selectedVehicle.id.toInt()
            directions.tripDate = (binding.elvTripsListView.expandableListAdapter
                    as TripsListViewAdapter).getTripDate(groupPosition)
            findNavController().navigate(directions, )

            false
        }

        // Expand and collapse state is mirrored into the adapter.
        binding.elvTripsListView.setOnGroupExpandListener { groupPosition ->
            (binding.elvTripsListView.expandableListAdapter as TripsListViewAdapter).setGroupExpand(groupPosition)
        }

        binding.elvTripsListView.setOnGroupCollapseListener { groupPosition ->
            (binding.elvTripsListView.expandableListAdapter as TripsListViewAdapter).setGroupCollapse(groupPosition)
        }
    }

    /**
     * Unsuccessful responses and null bodies are ignored without logging. A TripsResponse is
     * cached on the requested vehicle and on the application's vehicle with the same id. This lets
     * a later emission with an unchanged filter show the data without a new request.
     */
    fun handleTripsResponse(response: Response<*>, selectedVehicle: VehicleResponse?) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            if (body is TripsResponse) {

                val trips = body as TripsResponse

                (selectedVehicle)?.let {
                    it.trips = trips

                    try {
                        // The list is redrawn only while the fragment is alive and the response's
                        // vehicle id matches the current selection, ignoring case; any exception
                        // here, including from the id conversion, is logged.
                        if (!isDestroyed && this.selectedVehicle?.id.equals(it.id, ignoreCase = true)) {
                            refreshTripsList(it)
                        }
                        app!!.getVehicleById(it.id.toInt())?.trips = trips
                    } catch (ex: Exception) {
                        Timber.e(ex)
                    }
                }

            } else {
                Timber.e("Trips response incorrect type")
            }


        }
    }
}
