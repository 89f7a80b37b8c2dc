/*
 * Wires the dashcam firmware screen to its view model. The reboot button only forwards a call to
 * the view model, and the screen then follows three LiveData streams from it. The loading flag
 * shows the progress bar and disables the button, an error opens an alert, and the sent flag
 * confirms the reboot. The binding is set in onCreateView and used in onViewCreated, so it exists
 * before any observer runs.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.DashcamUpdateFirmwareFragmentBinding
import com.calvabex.droneapp.settings.droneViewModels

/**
 * Instructions for updating the dashcam's firmware, and a button that reboots the dashcam.
 */
class DashcamUpdateFirmwareFragment : DroneMobileFragment() {

    private val viewModel: DashcamUpdateFirmwareFragmentViewModel by droneViewModels()

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DashcamUpdateFirmwareFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DashcamUpdateFirmwareFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        binding.btnReboot.setOnClickListener {
            viewModel.rebootDashCam()
        }

        // Observers are tied to viewLifecycleOwner, so they stop with the view and not with the
        // fragment. While loading is true, the button cannot be tapped again.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.isVisible = isLoading
            binding.btnReboot.isEnabled = !isLoading
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            showAlertError(error.localizedMessage)
        }

        // Only a true value shows the confirmation; false does nothing.
        viewModel.isRebootCommandSent.observe(viewLifecycleOwner) { isSent ->
            if (isSent) {
                showAlert(getString(R.string.dashcam_update_firmware_reboot_sent))
            }
        }
    }
}
