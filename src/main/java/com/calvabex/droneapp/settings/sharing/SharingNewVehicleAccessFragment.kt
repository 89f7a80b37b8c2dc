/*
 * Shows the vehicles from the sharing view model as a searchable single-choice list. On Next it
 * navigates to the invite step with the driver email from the navigation arguments and the chosen
 * vehicle id. The adapter owns the selection, and this fragment reads it only when Next is
 * pressed. With nothing selected, a warning is shown and navigation does not happen.
 */
package com.calvabex.droneapp.settings.sharing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.SharingNewVehicleAccessFragmentBinding
import com.calvabex.droneapp.settings.sharingGraphViewModels

/**
 * Select vehicle from the list of logged in users vehicles to invite a driver
 */
class SharingNewVehicleAccessFragment : DroneMobileFragment() {

    private lateinit var binding: SharingNewVehicleAccessFragmentBinding
    private val args by navArgs<SharingNewVehicleAccessFragmentArgs>()
    private val viewModel: SharingViewModel by sharingGraphViewModels()

    /**
     * Holds the id chosen on the last Next press. It starts at -1, so the first adapter gets
     * listOf(-1) and preselects only a vehicle whose id is -1. It lives on the fragment, not the
     * view, so if the view is created again for the same fragment instance the earlier choice is
     * preselected.
     */
    private var selectedVehicleId = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SharingNewVehicleAccessFragmentBinding.inflate(inflater, container, false)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        val vehiclesList = viewModel.getVehiclesToShare()
        val layoutManager = LinearLayoutManager(binding.root.context)

        // With singleSelection true, rows whose isShared is null get radio buttons, so clicks
        // leave one selected id.
        binding.rvVehicleList.adapter = SharingVehicleListAdapter(vehiclesList, singleSelection = true, selectedVehicleIds = listOf(selectedVehicleId))
        binding.rvVehicleList.layoutManager = layoutManager
        val dividerItemDecoration = DividerItemDecoration(binding.root.context, layoutManager.orientation)
        // The custom divider replaces the default drawable only when the resource resolves;
        // otherwise the decoration keeps its default.
        ContextCompat.getDrawable(binding.root.context, R.drawable.settings_items_divider)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        binding.rvVehicleList.addItemDecoration(dividerItemDecoration)

        // Filtering rebuilds the rows but not the selection, which is kept by id, so a vehicle
        // hidden by the search stays selected.
        binding.searchView.setSearchTextChangedListener {
            (binding.rvVehicleList.adapter as? SharingVehicleListAdapter)?.filterVehicles(it)
        }

        binding.btnNext.setOnClickListener{

            val adapter = binding.rvVehicleList.adapter as SharingVehicleListAdapter

            if(adapter.selectedVehicles.isNotEmpty()){
                // The selection set keeps insertion order, so element 0 is the earliest id still
                // in it.
                selectedVehicleId = adapter.selectedVehicles.toList()[0]

                // The generated action carries the driver email and the vehicle id as arguments to
                // the invite destination.
                val sendInvite = SharingNewVehicleAccessFragmentDirections.sendNewDriverInvite(args.driveremail, selectedVehicleId)
                it.findNavController().navigate(sendInvite)
            }else{
                showAlertWarning("", getString(R.string.sharing_new_vehicle_access_error_title))
            }
        }

        return binding.root
    }

}
