/*
 * Lets the user edit the tracking map's filters (map type, geofence and dealer visibility, and
 * which vehicles are shown) and saves them when they apply. On attach it loads the saved
 * TrackFilters as a fixed baseline, and updatedFilters then gathers edits as fresh copies. Paired
 * show/hide toggles and per-vehicle checkboxes each write a new updatedFilters and call
 * updateTotalFilters. That call refreshes the apply button's count and enables the button only
 * while filtersChanged finds a difference from the baseline. Vehicle checkboxes also add or remove
 * ids in the application's displayed-on-map set as they change, and their listeners are attached
 * in onResume, after onCreateView has inflated them.
 */
package com.calvabex.droneapp.features.tracking

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.GoogleMap
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.MapConfigurationVehicleBinding
import com.calvabex.droneapp.databinding.TrackingSettingsFragmentBinding
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.utils.Utils

class TrackingSettingsFragment : DroneMobileFragment() {

    private lateinit var app: DroneMobileApplication
    private lateinit var trackFilters: TrackFilters
    private lateinit var updatedFilters: TrackFilters
    private lateinit var binding: TrackingSettingsFragmentBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)

        app = context.applicationContext as DroneMobileApplication

        // A saved empty vehicle list means all vehicles whose pricing plan has location services,
        // so the baseline is compared against that full list rather than an empty one.
        trackFilters = TrackFilters.fromPrefs().let {
            it.copy(vehicleIds = it.vehicleIds.ifEmpty { getAvailableVehicleIds() })
        }

        // Both start equal, and each edit below assigns a new copy, so trackFilters keeps the
        // loaded values for filtersChanged.
        updatedFilters = trackFilters
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TrackingSettingsFragmentBinding.inflate(inflater)
        binding.apply {
            toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
            initMenu(toolbar)

            // Set before any listener exists, so these states change nothing in updatedFilters.
            btnNormalView.isChecked = trackFilters.mapType == GoogleMap.MAP_TYPE_NORMAL
            btnSatelliteView.isChecked = trackFilters.mapType == GoogleMap.MAP_TYPE_SATELLITE

            // Checking one button of a pair unchecks its partner, whose listener then writes the
            // same mapType again. For example, checking satellite fires normal's listener with
            // false, which also stores MAP_TYPE_SATELLITE; normal's listener then sets satellite
            // to true, which it already is, so the chain stops.
            btnNormalView.setOnCheckedChangeListener { _, isChecked ->
                btnSatelliteView.isChecked = !isChecked
                updatedFilters = updatedFilters.copy(
                    mapType = if (isChecked) GoogleMap.MAP_TYPE_NORMAL else GoogleMap.MAP_TYPE_SATELLITE
                )
                updateTotalFilters()
            }
            btnSatelliteView.setOnCheckedChangeListener { _, isChecked ->
                btnNormalView.isChecked = !isChecked
                updatedFilters = updatedFilters.copy(
                    mapType = if (isChecked) GoogleMap.MAP_TYPE_SATELLITE else GoogleMap.MAP_TYPE_NORMAL
                )
                updateTotalFilters()
            }

            // The hide button stores the inverse, so showGeofences is true exactly when the show
            // button is checked.
            btnShowGeofences.setOnCheckedChangeListener { _, isChecked ->
                btnHideGeofences.isChecked = !isChecked
                updatedFilters = updatedFilters.copy(showGeofences = isChecked)
                updateTotalFilters()
            }
            btnHideGeofences.setOnCheckedChangeListener { _, isChecked ->
                btnShowGeofences.isChecked = !isChecked
                updatedFilters = updatedFilters.copy(showGeofences = !isChecked)
                updateTotalFilters()
            }

            btnShowDealers.setOnCheckedChangeListener { _, isChecked ->
                btnHideDealers.isChecked = !isChecked
                updatedFilters = updatedFilters.copy(showDealers = isChecked)
                updateTotalFilters()
            }
            btnHideDealers.setOnCheckedChangeListener { _, isChecked ->
                btnShowDealers.isChecked = !isChecked
                updatedFilters = updatedFilters.copy(showDealers = !isChecked)
                updateTotalFilters()
            }

            btnSatelliteView.isChecked = trackFilters.mapType == GoogleMap.MAP_TYPE_SATELLITE
            btnNormalView.isChecked = trackFilters.mapType == GoogleMap.MAP_TYPE_NORMAL

            // Any state that changes here fires the listeners above, which copy the same values
            // from trackFilters, so updatedFilters still matches the baseline.
            btnShowGeofences.isChecked = trackFilters.showGeofences
            btnHideGeofences.isChecked = !trackFilters.showGeofences

            btnShowDealers.isChecked = trackFilters.showDealers
            btnHideDealers.isChecked = !trackFilters.showDealers

            showVehiclesCheckboxes(trackFilters.vehicleIds)

            // Run once so the label shows the count and the button starts disabled when nothing
            // differs.
            updateTotalFilters()

            btnApplyFilter.setOnClickListener {
                applyFilters()
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Only after these listeners exist do checkbox changes reach the application's displayed
        // set; the initial isChecked values from showVehiclesCheckboxes don't.
        setVehicleSelectionListeners()
    }

    private fun showVehiclesCheckboxes(vehicleIds: List<String>) {
        // Each inflated checkbox is attached to fbMapFilterVehicle and gets 5dp right and bottom
        // margins. The loops below treat only children from index 1 on as vehicle checkboxes.
        getAvailableVehicles().forEach { vehicle ->
            MapConfigurationVehicleBinding.inflate(
                layoutInflater,
                binding.fbMapFilterVehicle,
                true
            ).apply {
                root.text = vehicle.vehicleName
                root.isChecked = vehicleIds.contains(vehicle.id)

                val dp5 = Utils.convertDpToPixel(5f, root.context).toInt()
                root.layoutParams = (root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(0, 0, dp5, dp5)
                }
            }
        }

        // The sorted lists are compared, so order doesn't matter, but a duplicate id makes them
        // unequal.
        binding.btnShowAllVehicles.isChecked =
            vehicleIds.sorted() == getAvailableVehicleIds().sorted()
    }

    private fun setVehicleSelectionListeners() {
        binding.btnShowAllVehicles.setOnClickListener {
            // The click has already toggled show-all. Each vehicle box that changes fires its
            // checked listener, and counting down makes index 1 the last one unchecked; if that
            // would empty the displayed set, the listener keeps it checked.
            for (index in binding.fbMapFilterVehicle.childCount - 1 downTo 1) {
                val checkBox = binding.fbMapFilterVehicle.getChildAt(index) as CheckBox
                checkBox.isChecked = binding.btnShowAllVehicles.isChecked
            }

            val allVehicleIds = getAvailableVehicleIds()
            // When unchecking, only the first available vehicle stays selected, to match the
            // checkbox kept above. With no vehicle with location services the list stays empty.
            updatedFilters = updatedFilters.copy(
                vehicleIds = if (binding.btnShowAllVehicles.isChecked) allVehicleIds else listOfNotNull(
                    allVehicleIds.firstOrNull()
                )
            )

            updateTotalFilters()
        }

        for (index in 1 until binding.fbMapFilterVehicle.childCount) {
            val checkBox = binding.fbMapFilterVehicle.getChildAt(index) as CheckBox

            // The toggle has already run the checked-change listener below, so this only syncs
            // show-all: it ends up checked only if every vehicle box is checked.
            checkBox.setOnClickListener {
                if (binding.btnShowAllVehicles.isChecked) {
                    binding.btnShowAllVehicles.isChecked = false
                }

                var allCheck = true
                for (i in 1 until binding.fbMapFilterVehicle.childCount) {
                    if (!(binding.fbMapFilterVehicle.getChildAt(i) as CheckBox).isChecked) {
                        allCheck = false
                    }
                }

                // Setting isChecked in code doesn't run show-all's click listener, so the other
                // boxes are left as they are.
                binding.btnShowAllVehicles.isChecked = allCheck

                updateTotalFilters()
            }

            checkBox.setOnCheckedChangeListener { cb, checked ->
                val unitId = app.getVehicles().firstOrNull { it.vehicleName == cb.text }?.id

                if (unitId != null) {
                    if (checked)
                        app.addVehicleDisplayOnMap(unitId)
                    else {
                        app.removeVehicleDisplayOnMap(unitId)
                        // Unchecking the only displayed vehicle is undone, so at least one stays
                        // selected. Re-checking fires this listener again with true, which adds
                        // the id back.
                        if (app.isVehicleDisplayedOnMapListEmpty) {
                            app.addVehicleDisplayOnMap(unitId)
                            cb.isChecked = true
                        }
                    }

                    // Rebuilt from the application's displayed set, not from the checkboxes, and
                    // kept in getVehicles order.
                    updatedFilters = updatedFilters.copy(vehicleIds = getSelectedVehicleIds())

                    updateTotalFilters()
                }
            }
        }
    }

    private fun getAvailableVehicleIds(): List<String> {
        // A vehicle counts only when its pricingPlan is non-null and has locationServices true;
        // the two functions below use the same rule.
        return app.getVehicles().filter { it.pricingPlan?.locationServices ?: false }.map { it.id }
    }

    private fun getAvailableVehicles(): List<VehicleResponse> {
        return app.getVehicles().filter { it.pricingPlan?.locationServices ?: false }
    }

    private fun getSelectedVehicleIds(): List<String> {
        return app.getVehicles().filter { it.pricingPlan?.locationServices ?: false }
            .filter { app.getVehicleDisplayedOnMap(it.id) }.map { it.id }
    }

    private fun updateTotalFilters() {
        var count = 0

        // Three fixed filters plus every displayed vehicle across all vehicles. For example, two
        // displayed vehicles give a label number of 5.
        count += 3
        count += app.getVehicles().count { app.getVehicleDisplayedOnMap(it.id) }

        binding.btnApplyFilter.text =
            String.format(resources.getString(R.string.apply_filters_with_number), count.toString())

        binding.btnApplyFilter.isEnabled = filtersChanged()
    }

    private fun filtersChanged(): Boolean {
        // Vehicle ids are compared without regard to order, so [b, a] against [a, b] counts as
        // unchanged.
        return trackFilters.mapType != updatedFilters.mapType ||
                trackFilters.showGeofences != updatedFilters.showGeofences ||
                trackFilters.showDealers != updatedFilters.showDealers ||
                trackFilters.vehicleIds.sorted() != updatedFilters.vehicleIds.sorted()
    }

    private fun applyFilters() {
        // Vehicle display changes already reached the application as the boxes changed; this only
        // saves updatedFilters.
        TrackFilters.savePrefs(updatedFilters)

        findNavController().navigateUp()
    }

    // ---- MENU ----
    private fun initMenu(toolbar: Toolbar) =
        toolbar.apply {
            inflateMenu(R.menu.tracking_settings)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.action_maps_configuration_reset -> {
                        // These assignments fire the pair listeners, which uncheck the partners
                        // and update updatedFilters. callOnClick runs show-all's click handler
                        // without toggling, so every vehicle box is checked.
                        binding.btnNormalView.isChecked = true
                        binding.btnShowGeofences.isChecked = true
                        binding.btnShowAllVehicles.isChecked = true
                        binding.btnShowAllVehicles.callOnClick()
                        binding.btnShowDealers.isChecked = true
                        // Forced on even when the reset values match the baseline.
                        binding.btnApplyFilter.isEnabled = true
                    }
                }
                // Every menu item click is reported as handled.
                true
            }
        }
}
