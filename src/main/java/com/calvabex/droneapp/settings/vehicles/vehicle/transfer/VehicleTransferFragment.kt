/*
 * First screen of the vehicle transfer flow: it puts the selected vehicle's name into two warning
 * texts and lets the user continue to the new-owner email screen or go back one step.
 */
package com.calvabex.droneapp.settings.vehicles.vehicle.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.VehicleTransferFragmentBinding
import com.calvabex.droneapp.settings.vehicles.VehiclesViewModel
import com.calvabex.droneapp.settings.vehiclesGraphViewModels

class VehicleTransferFragment : DroneMobileFragment() {

    private val viewModel: VehiclesViewModel by vehiclesGraphViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = VehicleTransferFragmentBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // Without a selected vehicle the warnings stay unfilled and Continue and Cancel get no
        // listeners, which leaves only the toolbar's back navigation.
        viewModel.selectedVehicle?.let { vehicle ->
            binding.tvVehicleTransferWarningDescription.text =
                String.format(getString(R.string.vehicle_transfer_warning_description), vehicle.name)
            binding.tvVehicleTransferWarningConfirmation.text =
                String.format(getString(R.string.vehicle_transfer_warning_confirmation), vehicle.name)
            binding.btnContinue.setOnClickListener {
                findNavController().navigate(VehicleTransferFragmentDirections.openNewOwnerEmailScreen())
            }
            // Cancel and the toolbar both pop one step with navigateUp instead of going to a fixed
            // destination.
            binding.btnCancel.setOnClickListener {
                findNavController().navigateUp()
            }
        }
        return binding.root
    }

}
