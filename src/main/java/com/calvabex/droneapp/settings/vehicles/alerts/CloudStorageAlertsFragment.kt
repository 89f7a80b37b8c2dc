/*
 * Shows the cloud storage alert settings: a master switch that reveals push and email switches,
 * with every change sent to the shared vehicles view model. Three cached flags hold the last state
 * received as Success from alertRules. loadAlerts fills them through that observer, and on Error
 * the switches are reset from them. The progress bar appears on every save and is hidden when
 * alertRules emits any non-null state.
 */
package com.calvabex.droneapp.settings.vehicles.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.CloudStorageAlertsFragmentBinding
import com.calvabex.droneapp.settings.AsyncTaskState
import com.calvabex.droneapp.settings.vehicles.VehiclesViewModel
import com.calvabex.droneapp.settings.vehiclesGraphViewModels

class CloudStorageAlertsFragment : DroneMobileFragment() {
    private val viewModel by vehiclesGraphViewModels<VehiclesViewModel>()

    /**
     * Updated only from a Success, so they hold the last confirmed values used for rollback.
     */
    private var isAlertsEnabled: Boolean = false
    private var isPushAlertEnabled: Boolean = false
    private var isEmailAlertEnabled: Boolean = false

    lateinit var binding: CloudStorageAlertsFragmentBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CloudStorageAlertsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // The master switch's new state is sent as both the push and email flags, so switching it
        // on enables both and off disables both.
        binding.sniCloudStorageWarning.setAction {
            binding.progressBar.visibility = View.VISIBLE
            viewModel.saveCloudStorageAlert(
                it,
                it
            )

            // Updates the screen before any reply without touching the cached flags, so a later
            // Error restores the earlier state.
            updateUI(
                it,
                it,
                it
            )
        }

        // Sends the current checked states of both sub-switches, not just the one that was
        // toggled.
        binding.sniPushNotification.setAction {
            binding.progressBar.visibility = View.VISIBLE
            viewModel.saveCloudStorageAlert(
                binding.sniPushNotification.isChecked,
                binding.sniEmailNotification.isChecked
            )
        }

        binding.sniEmailNotification.setAction {
            binding.progressBar.visibility = View.VISIBLE
            viewModel.saveCloudStorageAlert(
                binding.sniPushNotification.isChecked,
                binding.sniEmailNotification.isChecked
            )
        }

        // All cached flags start false, so the sub-switches stay hidden until data arrives.
        updateUI(isAlertsEnabled, isPushAlertEnabled, isEmailAlertEnabled)
        viewModel.loadAlerts()

        // Null emissions are skipped, and every other state hides the progress bar, including
        // Loading.
        viewModel.alertRules.observe(viewLifecycleOwner) {
            it?.let {
                binding.progressBar.visibility = View.GONE

                when (it) {
                    is AsyncTaskState.Success -> {
                        isAlertsEnabled = it.data.isCloudStorageAlertEnabled
                        isPushAlertEnabled = it.data.cloudStoragePushAlert
                        isEmailAlertEnabled = it.data.cloudStorageEmailAlert
                        updateUI(isAlertsEnabled, isPushAlertEnabled, isEmailAlertEnabled)
                    }

                    is AsyncTaskState.Error -> {
                        // Resets the switches to the last confirmed values, undoing the optimistic
                        // update, before the error is shown.
                        showPreviousUiState()
                        showAlertError(it.exception)
                    }

                    is AsyncTaskState.Loading -> {
                    }

                    is AsyncTaskState.Saved -> {
                    }
                }
            }
        }
    }

    /**
     * Sub-switch visibility follows the master flag, and their checked states are set even while
     * hidden.
     */
    private fun updateUI(isEnabled: Boolean, isPushEnabled: Boolean, isEmailEnabled: Boolean) {
        binding.sniPushNotification.visibility =
            if (isEnabled) View.VISIBLE else View.GONE
        binding.sniEmailNotification.visibility =
            if (isEnabled) View.VISIBLE else View.GONE
        binding.sniCloudStorageWarning.isChecked = isEnabled
        binding.sniPushNotification.isChecked = isPushEnabled
        binding.sniEmailNotification.isChecked = isEmailEnabled
    }

    private fun showPreviousUiState() {
        updateUI(isAlertsEnabled, isPushAlertEnabled, isEmailAlertEnabled)
    }

}
