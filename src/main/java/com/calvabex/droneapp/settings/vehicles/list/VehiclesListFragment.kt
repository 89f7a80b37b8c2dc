/*
 * Shows the vehicle list screen, with search, an add action and navigation to a chosen vehicle's
 * settings. Each time the view model's vehicle list emits, the observer builds a fresh adapter and
 * layout manager. It also rewires the search listener to that adapter. Choosing a vehicle stores
 * its id in the view model and then navigates, and the toolbar menu opens the add-vehicle screen.
 */
package com.calvabex.droneapp.settings.vehicles.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.VehiclesListFragmentBinding
import com.calvabex.droneapp.settings.vehiclesGraphViewModels
import com.calvabex.droneapp.settings.vehicles.VehiclesViewModel

class VehiclesListFragment: DroneMobileFragment() {
    private lateinit var view: VehiclesListFragmentBinding

    private val viewModel by vehiclesGraphViewModels<VehiclesViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        view = VehiclesListFragmentBinding.inflate(inflater, container, false)

        view.toolbar.setNavigationOnClickListener{findNavController().navigateUp()}
        initMenu(view.toolbar)

        viewModel.vehicles.observe(viewLifecycleOwner) {vehicles ->
            val listener = object : VehiclesListAdapter.VehicleSelectedListener {
                override fun vehicleSelected(vehicleId: Int) {
                    // The id is stored before navigating so it is already in place when the
                    // settings destination is opened.
                    viewModel.selectedVehicleId = vehicleId
                    Navigation.findNavController(view.root).navigate(VehiclesListFragmentDirections.openVehicleSettings())
                }
            }
            val adapter = VehiclesListAdapter(vehicles, listener)
            val manager = LinearLayoutManager(view.root.context)
            val divider = DividerItemDecoration(view.root.context, manager.orientation)
            ContextCompat.getDrawable(view.root.context, R.drawable.settings_items_divider)?.let { divider.setDrawable(it) }
            view.rvVehicles.layoutManager = manager
            view.rvVehicles.adapter = adapter
            // The observer may run many times, and this check keeps dividers from stacking with
            // each new vehicle list.
            if (view.rvVehicles.itemDecorationCount == 0) view.rvVehicles.addItemDecoration(divider)

            // The adapter is read from the RecyclerView at call time, so search filters the
            // adapter built for the latest list.
            view.searchView.setSearchTextChangedListener { (view.rvVehicles.adapter as VehiclesListAdapter).filter(it) }
        }

        return view.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // This runs after the super call, so the clear follows the restoration of view state.
        view.searchView.clear()
    }

    private fun initMenu(toolbar: Toolbar) {
        toolbar.inflateMenu(R.menu.add)

        toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_add -> findNavController().navigate(VehiclesListFragmentDirections.openAddVehicle())
            }
            // Returns true for every item, so each click counts as handled whether or not it
            // matched action_add.
            true
        }
    }
}
