/*
 * Builds the settings screen for the view model's selected vehicle, filling a header with its
 * name, description and image and attaching a navigation action to each settings row. Which rows
 * show depends on the vehicle's ownership, keylocker, dashcam, wiring and transfer flags. The
 * keylocker and system rows first check, in a coroutine on the fragment's lifecycle scope, whether
 * an outage or maintenance affects the application's selected vehicle, and open a details dialog
 * instead of navigating when one does. If the vehicle needs onboarding, the onboarding activity is
 * started in a cleared task while the view is being created.
 */
package com.calvabex.droneapp.settings.vehicles

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.ImageLoader
import com.calvabex.droneapp.UserInformation
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.core.OutageStatusManager
import com.calvabex.droneapp.databinding.VehicleSettingsFragmentBinding
import com.calvabex.droneapp.features.onboarding.OnboardingActivity
import com.calvabex.droneapp.settings.vehiclesGraphViewModels
import com.calvabex.droneapp.settings.vehicles.list.VehicleItem
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class VehicleSettingsFragment : DroneMobileFragment() {

    private val viewModel: VehiclesViewModel by vehiclesGraphViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass result is discarded; the view returned is the root of the binding
        // inflated below.
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = VehicleSettingsFragmentBinding.inflate(inflater)

        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        // When there is no selected vehicle, only the toolbar is wired and every row keeps its
        // layout defaults with no destination set.
        viewModel.selectedVehicle?.let { selectedVehicle ->
            checkIfDashCameraOnboardingIsNeeded(selectedVehicle)
            binding.tvTitle.text = selectedVehicle.name

            val descLineOneIsPopulated = selectedVehicle.shortInfo.isNotBlank()
            // tvDesc1 is only ever made visible here; for a blank or whitespace-only shortInfo its
            // visibility from the layout is left unchanged.
            if (descLineOneIsPopulated) {
                binding.tvDesc1.visibility = View.VISIBLE
                binding.tvDesc1.text = selectedVehicle.shortInfo
            }
            binding.tvDesc2.text = selectedVehicle.pricingPlanAndExpirationDate
            ImageLoader.load(selectedVehicle.image, binding.ivVehicleInfo)

            binding.twnVehicleInfo.setNavDestination {
                this@VehicleSettingsFragment.findNavController()
                    .navigate(VehicleSettingsFragmentDirections.openVehicleInfo())
            }

            binding.twnVehicleControls.setNavDestination {
                this@VehicleSettingsFragment.findNavController()
                    .navigate(VehicleSettingsFragmentDirections.openControlsSettings())
            }

            // The listener below is set even when the row is hidden because isXC() is false.
            binding.twnDashcamSettings.isVisible = selectedVehicle.isXC()
            binding.twnDashcamSettings.setNavDestination {
                this@VehicleSettingsFragment.findNavController()
                    .navigate(
                        VehicleSettingsFragmentDirections.openDashcamSettings(selectedVehicle.serialNumber)
                    )
            }

            binding.twnVehicleKeylocker.setNavDestination {
                // isServiceInterruption suspends while it reads the outage flows, so navigation
                // waits for their first emissions inside this coroutine.
                lifecycleScope.launch {
                    if (isServiceInterruption().not()) {
                        this@VehicleSettingsFragment.findNavController()
                            .navigate(VehicleSettingsFragmentDirections.openKeylocker())
                    }
                }
            }

            binding.twnVehicleAlerts.setNavDestination {
                // Alerts are cleared in the view model before the alerts screen opens.
                viewModel.clearAlerts()
                this@VehicleSettingsFragment.findNavController()
                    .navigate(VehicleSettingsFragmentDirections.openAlerts())
            }

            binding.twnVehicleSystem.setNavDestination {
                lifecycleScope.launch {
                    if (isServiceInterruption().not()) {
                        this@VehicleSettingsFragment.findNavController()
                            .navigate(VehicleSettingsFragmentDirections.openSystem())
                    }
                }
            }

            binding.twnVehicleServiceMode.setNavDestination {
                this@VehicleSettingsFragment.findNavController()
                    .navigate(VehicleSettingsFragmentDirections.openServiceMode())
            }

            binding.twnVehicleTransfer.setNavDestination {
                lifecycleScope.launch {
                    // isPendingTransfer is read from the vehicle captured when the view was
                    // created, not refetched on click.
                    if (selectedVehicle.isPendingTransfer) {
                        this@VehicleSettingsFragment.findNavController()
                            .navigate(VehicleSettingsFragmentDirections.openPendingTransfer())
                    } else {
                        this@VehicleSettingsFragment.findNavController()
                            .navigate(VehicleSettingsFragmentDirections.openVehicleTransfer())
                    }
                }
            }

            val isVehicleOwner =
                UserInformation.getInstance().isVehicleOwner(selectedVehicle.vehicleId)

            if (isVehicleOwner.not()) {
                binding.twnVehicleTransfer.visibility = View.GONE
            }

            // Hidden for any non-owner, and for an owner whose vehicle has no keylocker, e.g.
            // owner with hasKeylocker false gives true.
            val isNotOwnerOrHasNoKeylocker = isVehicleOwner.not() || selectedVehicle.hasKeylocker.not()
            if (isNotOwnerOrHasNoKeylocker) {
                binding.twnVehicleKeylocker.visibility = View.GONE
            }

            // && binds tighter than ||, so the row hides for any pending transfer, or for a
            // hardwired vehicle that is not isX1X2Max; hardwired true, isX1X2Max true and no
            // pending transfer leaves it shown.
            if (selectedVehicle.hardwired && selectedVehicle.isX1X2Max.not() || selectedVehicle.isPendingTransfer) {
                binding.twnVehicleSystem.visibility = View.GONE
            }
        }

        return binding.root
    }

    // Opens the outage or maintenance dialog when one affects the vehicle; returns true if it did.
    private suspend fun isServiceInterruption(): Boolean {
        // Outage is checked first, so when both are active only the outage dialog opens.
        if (isOutageInProgress()) {
            this@VehicleSettingsFragment.findNavController()
                .navigate(VehicleSettingsFragmentDirections.openOutageDetailsDialog())
            return true
        }

        if (isMaintenanceInProgress()) {
            this@VehicleSettingsFragment.findNavController()
                .navigate(VehicleSettingsFragmentDirections.openMaintenanceDetailsDialog())
            return true
        }
        return false
    }

    private suspend fun isOutageInProgress(): Boolean {
        val app = requireActivity().application as DroneMobileApplication
        // firstOrNull takes the first emitted list, or null if the flow completes without one,
        // which counts as no outages; the check uses the application's selected vehicle rather
        // than the view model's.
        val allOutages = app.outageStatusManager.outages.firstOrNull() ?: emptyList()
        return OutageStatusManager.isOutageInProgressForVehicle(app.selectedVehicle, allOutages)
    }

    private suspend fun isMaintenanceInProgress(): Boolean {
        val app = requireActivity().application as DroneMobileApplication
        val activeMaintenance = app.outageStatusManager.activeMaintenance.firstOrNull() ?: emptyList()
        return OutageStatusManager.isMaintenanceInProgressForVehicle(app.selectedVehicle, activeMaintenance)
    }

    private fun checkIfDashCameraOnboardingIsNeeded(vehicle: VehicleItem) {
        if (vehicle.needsVehicleOnboarding) {
            setSelectedVehicle(vehicle.vehicleId)
            openOnboardingFlow()
        }
    }

    /**
     * Stores the int id as its decimal string, e.g. 42 becomes "42"; does nothing if the fragment
     * has no activity or the application is not a DroneMobileApplication.
     */
    private fun setSelectedVehicle(selectedVehicleId: Int) {
        (activity?.application as? DroneMobileApplication)?.selectedVehicleId =
            selectedVehicleId.toString()
    }

    private fun openOnboardingFlow() {
        val intent = Intent(this.requireActivity(), OnboardingActivity::class.java)
        // NEW_TASK together with CLEAR_TASK removes the current task's activities, so onboarding
        // becomes the task root and back does not return to this screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }
}
