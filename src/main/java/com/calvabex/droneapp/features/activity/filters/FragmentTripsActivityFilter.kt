/*
 * Shows a trip filter screen where the user picks a date range and exactly one vehicle, mirroring
 * the view model's current trip filter and pushing each change back to it. onCreateView first
 * builds one checkbox per app vehicle, then reads the saved filter, displays it and wires
 * listeners. The apply button is visible only while the view model reports at least one selected
 * filter. Applying clears the chosen vehicle's cached trips, asks the view model to apply, and
 * navigates back.
 */
package com.calvabex.droneapp.features.activity.filters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.DroneMobileFragment
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.FragmentTripsActivityFilterBinding
import com.calvabex.droneapp.models.ActivityFilter
import java.util.ArrayList
import java.util.Date

class FragmentTripsActivityFilter: DroneMobileFragment() {

    private lateinit var app: DroneMobileApplication
    private lateinit var view: FragmentTripsActivityFilterBinding

    private val viewModel: ActivityFiltersViewModel by viewModels()

    private lateinit var tripFilter: ActivityFilter
    /**
     * Holds -1 until a vehicle box is checked. It is set by displayVehicles and
     * notifyVehiclesChanged, and read by applyFilters.
     */
    private var selectedVehicleId: Int = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set here because addVehicleFilterButtonsForTrips reads app.vehicles during onCreateView.
        app = context.applicationContext as DroneMobileApplication
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        view = FragmentTripsActivityFilterBinding.inflate(inflater)

        view.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        view.llApplyButton.visibility = View.GONE

        // This must run before displayFilter, because displayVehicles walks the children of
        // fbFilterVehicle; with no boxes added yet, nothing could be checked.
        addVehicleFilterButtonsForTrips()

        tripFilter = viewModel.getSelectedTripFilter()

        displayFilter(tripFilter)

        // For example, a count of 2 shows the button with its text formatted using "2"; a count of
        // 0 hides it again.
        viewModel.selectedFiltersNumber.observe(viewLifecycleOwner) { num ->
            if (num > 0) {
                view.llApplyButton.visibility = View.VISIBLE
                view.btnApplyFilter.text = String.format(resources.getString(R.string.apply_filters_trips), num.toString())
            } else {
                view.llApplyButton.visibility = View.GONE
            }
        }

        return view.root
    }

    private fun displayFilter(selectedFilter: ActivityFilter) {
        displayDate(
            selectedFilter.dateRangeStart,
            selectedFilter.dateRangeEnd,
            selectedFilter.dateRangeDuration
        )
        displayVehicles(selectedFilter.vehicleIds)
        initListeners()
    }

    /**
     * A custom range wins only when both dates are set. Otherwise a duration of 7 or null shows
     * the last seven days and 30 shows the last thirty; any other duration leaves the widget
     * unchanged.
     */
    private fun displayDate(dateRangeStart: Date?, dateRangeEnd: Date?, dateRangeDuration: Int?) {
        if (dateRangeStart != null && dateRangeEnd != null) {
            view.widgetFilterDateRange.displayCustomRange(dateRangeStart, dateRangeEnd)
        } else {
            when (dateRangeDuration) {
                7 -> view.widgetFilterDateRange.displayLastSevenDays()
                30 -> view.widgetFilterDateRange.displayLastThirtyDays()
                null -> view.widgetFilterDateRange.displayLastSevenDays()
            }
        }
    }

    private fun displayVehicles(vehicleIds: MutableList<Int>) {
        with(view.fbFilterVehicle) {
            val count = childCount
            if (count > 0) {
                var found = false
                for (i in 0 until count) {
                    val cb = getChildAt(i) as CheckBox
                    val id = cb.tag.toString().toInt()
                    // An empty id list lets every box qualify, but the found flag checks only the
                    // first match in sorted order. For example, with ids [5, 9] and box 9 placed
                    // first, 9 ends up checked and 5 unchecked.
                    val isChecked = vehicleIds.isEmpty() || vehicleIds.contains(id)
                    cb.isChecked = isChecked && !found
                    if (isChecked && !found) {
                        selectedVehicleId = id
                        found = true
                    }
                    // Single selection is enforced first, so notifyVehiclesChanged reads the final
                    // checked states.
                    cb.setOnClickListener {
                        checkSingleVehicleForTrips(it as CheckBox)
                        notifyVehiclesChanged()
                    }
                    // If a change leaves no box checked, this re-checks the box, so at least one
                    // vehicle always stays selected.
                    cb.setOnCheckedChangeListener { buttonView, _ ->
                        if (uncheckedLastItem()) buttonView.isChecked = true
                    }
                }
            }
            // With an empty filter, the first box was chosen above, so that choice is pushed to
            // the view model; a non-empty filter is not re-sent.
            if (vehicleIds.isEmpty()) {
                notifyVehiclesChanged()
            }
        }
    }

    private fun initListeners() {
        view.btnApplyFilter.setOnClickListener {
            applyFilters()
        }
        view.widgetFilterDateRange.setOnDateChangedListener { duration, dateRangeStart, dateRangeEnd ->
            viewModel.dateChanged(duration, dateRangeStart, dateRangeEnd)
        }
    }

    private fun applyFilters() {
        // If the lookup returns null, no cached trips are cleared.
        app.getVehicleById(selectedVehicleId)?.apply { trips = null }

        viewModel.applyTripsFilters()

        // Navigation happens only while the fragment is still attached to an activity.
        if (activity != null) {
            findNavController().navigateUp()
        }
    }

    /**
     * Returns true when no box is checked, including when there are no boxes at all.
     */
    private fun uncheckedLastItem(): Boolean {
        with(view.fbFilterVehicle) {
            val count = childCount
            if (count > 0) {
                for (i in 0 until count) {
                    val cb = getChildAt(i) as CheckBox
                    if (cb.isChecked) return false
                }
            }
            return true
        }
    }

    /**
     * Collects every checked id in child order. selectedVehicleId ends up as the last checked one.
     */
    private fun notifyVehiclesChanged() {
        val selectedVehicles = ArrayList<Int>()
        with(view.fbFilterVehicle) {
            val count = childCount
            if (count > 0) {
                for (i in 0 until count) {
                    val cb = getChildAt(i) as CheckBox
                    if (cb.isChecked) {
                        selectedVehicleId = cb.tag.toString().toInt()
                        selectedVehicles.add(cb.tag.toString().toInt())
                    }
                }
            }
        }
        viewModel.vehiclesChanged(selectedVehicles)
    }

    /**
     * Works like a radio group: checking a box unchecks the others, and clicking the already
     * checked box, which toggles it off, checks it again.
     */
    private fun checkSingleVehicleForTrips(cbCheckedVehicle: CheckBox) {
        if (cbCheckedVehicle.isChecked) {
            with(view.fbFilterVehicle) {
                val count = childCount
                if (count > 0) {
                    for (i in 0 until count) {
                        val cb = getChildAt(i) as CheckBox
                        if (cb != cbCheckedVehicle) cb.isChecked = false
                    }
                }
            }
        } else {
            cbCheckedVehicle.isChecked = true
        }
    }

    private fun addVehicleFilterButtonsForTrips() {
        val cbs = ArrayList<CheckBox>()
        app.vehicles.forEach {
            cbs.add(createCheckBox(it.id, it.vehicleName))
        }
        // Sorts by displayed name with case-sensitive String.compareTo, so "Zed" comes before
        // "alpha".
        cbs.sortWith { lhs, rhs -> lhs.text.toString().compareTo(rhs.text.toString()) }

        cbs.forEach { cb ->
            view.fbFilterVehicle.addView(cb)
        }
    }

    private fun createCheckBox(tag: String, text: String): CheckBox {
        // The parent is passed only to get layout params; the box is attached later, in
        // addVehicleFilterButtonsForTrips.
        return (layoutInflater.inflate(R.layout.map_configuration_vehicle, view.fbFilterVehicle, false) as CheckBox).apply {
            this.text = text
            this.tag = tag
        }
    }
}
