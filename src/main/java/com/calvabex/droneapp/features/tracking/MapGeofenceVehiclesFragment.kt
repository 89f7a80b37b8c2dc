/*
 * Shows a list of the vehicles that belong to the geofence named by the navigation argument and
 * are also shown on the map, and sends the picked vehicle id back to the previous screen. onAttach
 * stores the application object before onCreateView runs, and onCreateView reads its vehicles and
 * map-visibility flags from it. A tap on a row reaches MapVehiclesSearchAdapter's listener. The
 * listener writes the id under "EXTRA_SEARCH_VEHICLE_ID" into the saved state of the previous back
 * stack entry and then pops this screen.
 */
package com.calvabex.droneapp.features.tracking

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.MapVehicleSearchFragmentBinding
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.settings.geofences.helpers.GeofenceUtils
import com.calvabex.droneapp.utils.Utils

class MapGeofenceVehiclesFragment : DroneMobileFragment() {

	/**
	 * The geofence id is read lazily from the navigation arguments, the first time onCreateView
	 * needs it.
	 */
	private val args: MapGeofenceVehiclesFragmentArgs by navArgs()
	private lateinit var app: DroneMobileApplication
	private lateinit var binding: MapVehicleSearchFragmentBinding

	override fun onAttach(context: Context) {
		super.onAttach(context)

		// This is kept for onCreateView, which reads app.vehicles. The cast throws if the
		// application is not a DroneMobileApplication.
		app = context.applicationContext as DroneMobileApplication
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = MapVehicleSearchFragmentBinding.inflate(inflater)
		binding.toolbar.setTitle(R.string.geofence_vehicles_title)
		binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
		val vehicleIds = ArrayList<String>()
		val geofence = args.geofenceId
		// These ids only filter the list below, so rows keep the order of app.vehicles rather than
		// the order returned here.
		vehicleIds.addAll(GeofenceUtils.getVehiclesInGeofence(geofence, app.vehicles))
		val vehiclesDisplayed = ArrayList<VehicleResponse>()

		// A vehicle is kept only when both checks pass, so a vehicle inside the geofence but
		// hidden on the map is left out. Each contains call scans vehicleIds in a linear pass.
		app.vehicles.forEach {
			if (app.getVehicleDisplayedOnMap(it.id)) {
				if (vehicleIds.contains(it.id)) {
					vehiclesDisplayed.add(it)
				}
			}
		}


		val adapter = MapVehiclesSearchAdapter(vehiclesDisplayed, object : MapVehiclesSearchAdapter.VehicleSelectedListener {
			override fun vehicleSelected(vehicleId: String) {
				Utils.hideKeyboard(activity)
				// The result travels through the saved state of the screen underneath. With no
				// previous entry, the id is dropped and navigateUp still runs.
				findNavController().previousBackStackEntry?.savedStateHandle?.set(
					"EXTRA_SEARCH_VEHICLE_ID",
					vehicleId
				)
				findNavController().navigateUp()
			}
		})

		val linearLayoutManager = LinearLayoutManager(binding.root.context)
		val dividerItemDecoration = DividerItemDecoration(binding.root.context, linearLayoutManager.orientation)
		// If the drawable lookup returns null, the divider keeps its default drawable.
		ContextCompat.getDrawable(binding.root.context, R.drawable.settings_items_divider)?.let { dividerItemDecoration.setDrawable(it) }

		binding.rvVehicles.layoutManager = linearLayoutManager
		binding.rvVehicles.adapter = adapter
		binding.rvVehicles.addItemDecoration(dividerItemDecoration)

		return binding.root
	}
}
