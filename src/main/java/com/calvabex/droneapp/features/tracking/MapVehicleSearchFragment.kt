/*
 * Lists every vehicle currently flagged as shown on the map and sends the picked vehicle id back
 * to the screen below it in the navigation back stack. onAttach stores the application object that
 * onCreateView reads for the vehicle list and the visibility flags. Rows are built by
 * MapVehiclesSearchAdapter. Its selection callback hides the keyboard, stores the id under
 * "EXTRA_SEARCH_VEHICLE_ID" in the previous entry's saved state, and navigates up.
 */
package com.calvabex.droneapp.features.tracking

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.MapVehicleSearchFragmentBinding
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.utils.Utils

class MapVehicleSearchFragment : DroneMobileFragment() {

	private lateinit var app: DroneMobileApplication
	private lateinit var binding: MapVehicleSearchFragmentBinding

	override fun onAttach(context: Context) {
		super.onAttach(context)

		// This must be set before onCreateView, which reads app.vehicles and the map-visibility
		// flags.
		app = context.applicationContext as DroneMobileApplication
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = MapVehicleSearchFragmentBinding.inflate(layoutInflater)
		binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
		val vehiclesDisplayed = ArrayList<VehicleResponse>()
		// The list is built once when the view is created, in app.vehicles order. Later visibility
		// changes are not reflected until the view is recreated.
		app.vehicles.forEach {
			if (app.getVehicleDisplayedOnMap(it.id)) {
				vehiclesDisplayed.add(it)
			}
		}
		val adapter = MapVehiclesSearchAdapter(vehiclesDisplayed, object : MapVehiclesSearchAdapter.VehicleSelectedListener {
			override fun vehicleSelected(vehicleId: String) {
				Utils.hideKeyboard(activity)
				// If there is no previous back stack entry, the id is silently dropped and
				// navigateUp still runs.
				findNavController().previousBackStackEntry?.savedStateHandle?.set(
					"EXTRA_SEARCH_VEHICLE_ID",
					vehicleId
				)
				findNavController().navigateUp()
			}
		})

		val linearLayoutManager = LinearLayoutManager(binding.root.context)
		val dividerItemDecoration = DividerItemDecoration(binding.root.context, linearLayoutManager.orientation)
		// A null drawable leaves the default divider in place.
		ContextCompat.getDrawable(binding.root.context, R.drawable.settings_items_divider)?.let { dividerItemDecoration.setDrawable(it) }

		binding.rvVehicles.layoutManager = linearLayoutManager
		binding.rvVehicles.adapter = adapter
		binding.rvVehicles.addItemDecoration(dividerItemDecoration)

		return binding.root
	}
}
