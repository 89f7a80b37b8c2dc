/*
 * Shows a data usage warning switch with push and email channel switches, saves each change
 * through the shared VehiclesViewModel and redraws from the alert rules that model publishes.
 * Toggling any switch shows the progress bar and calls saveDataUsageAlert, and every emission of
 * alertRules hides it again. The three private flags hold the last state that arrived in a
 * Success, so an Error can put the switches back to it. updateUI is the only method that writes
 * the switch states.
 */
package com.calvabex.droneapp.settings.vehicles.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.DataUsageAlertsFragmentBinding
import com.calvabex.droneapp.settings.AsyncTaskState
import com.calvabex.droneapp.settings.vehicles.VehiclesViewModel
import com.calvabex.droneapp.settings.vehiclesGraphViewModels

class DataUsageAlertsFragment : DroneMobileFragment() {

    private val viewModel: VehiclesViewModel by vehiclesGraphViewModels()
    /**
     * These hold the last values loaded from a Success. The switch handlers never change them, so
     * they are the fallback when a save fails.
     */
    private var isAlertsEnabled = false
    private var isPushAlertEnabled: Boolean = false
    private var isEmailAlertEnabled: Boolean = false

    lateinit var binding: DataUsageAlertsFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataUsageAlertsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Turning the main warning on or off sets both channels to the same value. For example, on
        // saves (true, true) and checks both channel switches, while off saves (false, false) and
        // hides them.
        binding.sniDataUsageWarning.setAction { isAlertEnabled: Boolean ->
            binding.progressBar.visibility = View.VISIBLE
            viewModel.saveDataUsageAlert(isAlertEnabled, isAlertEnabled)
            updateUI(isAlertEnabled, isAlertEnabled, isAlertEnabled)
        }

        // Each channel switch saves the current checked state of both switches, so the other
        // channel keeps its value.
        binding.sniPushNotification.setAction {
            binding.progressBar.visibility = View.VISIBLE
            viewModel.saveDataUsageAlert(
                binding.sniPushNotification.isChecked,
                binding.sniEmailNotification.isChecked
            )
        }

        binding.sniEmailNotification.setAction {
            binding.progressBar.visibility = View.VISIBLE
            viewModel.saveDataUsageAlert(
                binding.sniPushNotification.isChecked,
                binding.sniEmailNotification.isChecked
            )
        }

        // Before any data arrives the flags are all false, which hides both channel switches.
        updateUI(isAlertsEnabled, isPushAlertEnabled, isEmailAlertEnabled)
        viewModel.loadAlerts()

        viewModel.alertRules.observe(viewLifecycleOwner) {
            // The progress bar is hidden for every state, Loading included.
            binding.progressBar.visibility = View.GONE

            when (it) {
                is AsyncTaskState.Loading -> {}
                is AsyncTaskState.Error -> {
                    showAlertError(it.exception)
                    // Restores the switches to the last loaded values, undoing the toggle whose
                    // save failed.
                    showPreviousUiState()
                }
                is AsyncTaskState.Saved -> {}
                is AsyncTaskState.Success -> {
                    isAlertsEnabled = it.data.isDataUsageAlertEnabled
                    isPushAlertEnabled = it.data.dataUsagePushAlert
                    isEmailAlertEnabled = it.data.dataUsageEmailAlert
                    updateUI(isAlertsEnabled, isPushAlertEnabled, isEmailAlertEnabled)
                }
            }
        }
    }

    private fun updateUI(
        isAlertsEnabled: Boolean,
        isPushEnabled: Boolean,
        isEmailEnabled: Boolean
    ) {
        // Channel switches are shown only while the main warning is on, but their checked values
        // are still set while hidden.
        binding.sniPushNotification.visibility = if (isAlertsEnabled) View.VISIBLE else View.GONE
        binding.sniEmailNotification.visibility =
            if (isAlertsEnabled) View.VISIBLE else View.GONE
        binding.sniDataUsageWarning.isChecked = isAlertsEnabled
        binding.sniPushNotification.isChecked = isPushEnabled
        binding.sniEmailNotification.isChecked = isEmailEnabled
    }

    private fun showPreviousUiState() {
        updateUI(isAlertsEnabled, isPushAlertEnabled, isEmailAlertEnabled)
    }
}
