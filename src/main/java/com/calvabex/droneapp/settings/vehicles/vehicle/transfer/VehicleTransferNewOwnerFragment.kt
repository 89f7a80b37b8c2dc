/*
 * Collects the new owner's email, checks it and passes it to the confirmation screen as a
 * navigation argument. Each Next tap checks the trimmed input against Android's
 * Patterns.EMAIL_ADDRESS. A failed check shows an error on the input layout and keeps the user on
 * this screen.
 */
package com.calvabex.droneapp.settings.vehicles.vehicle.transfer

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.VehicleTransferNewOwnerFragmentBinding
import com.calvabex.droneapp.settings.vehicles.VehiclesViewModel
import com.calvabex.droneapp.settings.vehiclesGraphViewModels

class VehicleTransferNewOwnerFragment : DroneMobileFragment() {

    private val viewModel: VehiclesViewModel by vehiclesGraphViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = VehicleTransferNewOwnerFragmentBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // Buttons are wired only when a vehicle is selected, even though the email check itself
        // does not use the vehicle.
        viewModel.selectedVehicle?.let {
            binding.btnNext.setOnClickListener {
                // Because of the trim, surrounding spaces do not make an otherwise valid email
                // fail, while text such as abc with no at sign still fails the match.
                val email = binding.etNewOwnerEmail.text!!.trim().toString()
                if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    // Clears any earlier error before leaving the screen.
                    binding.tilNewOwnerEmail.error = ""
                    findNavController().navigate(VehicleTransferNewOwnerFragmentDirections.showTransferConfirmation(email))
                } else {
                    binding.tilNewOwnerEmail.error = getText(R.string.incorrect_email_message)
                }
            }
            binding.btnCancel.setOnClickListener {
                // Cancel uses the backToVehicleSettings action, whereas the toolbar only goes up
                // one step.
                findNavController().navigate(VehicleTransferNewOwnerFragmentDirections.backToVehicleSettings())
            }
        }
        return binding.root
    }
}
