/*
 * Drives the vehicle controls screen: it binds the selected vehicle's name, image and control
 * pages to the layout, and sends button presses to the shared view model, with a confirmation step
 * for some commands. Command progress comes back through the view model's LiveData and is turned
 * into button progress, success or failure states, sounds, alerts, or outage and maintenance
 * dialogs. Each selected-vehicle emission re-registers the button listeners and the command
 * observers. The hold-start and hold-cancel callbacks share one flag, so a hold that opened a
 * service dialog does not also show a hold hint.
 */
package com.calvabex.droneapp.features.controls.v2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.ImageLoader
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.ControlsFragmentBinding
import com.calvabex.droneapp.exception.RuntimeDelayException
import com.calvabex.droneapp.exception.ServiceMaintenanceException
import com.calvabex.droneapp.exception.ServiceOutageException
import com.calvabex.droneapp.exception.VehiclePausedStateException
import com.calvabex.droneapp.exception.VehicleTransferStateException
import com.calvabex.droneapp.features.home.HomeFragmentDirections
import com.calvabex.droneapp.features.onboarding.OnboardingActivity
import com.calvabex.droneapp.utils.ControlsManager
import com.calvabex.droneapp.widgets.ControlsView
import kotlinx.coroutines.launch
import timber.log.Timber

class ControlsFragment : DroneMobileFragment() {
    /**
     * Scoped to the hosting activity, so this fragment shares one view model instance with other
     * fragments of the same activity and keeps it across its own view recreation.
     */
    private val viewModel: ControlsViewModel by activityViewModels()
    /**
     * Assigned at the top of onCreateView, before any observer is attached; the observers and
     * helpers below all read it and would throw if it were still unset.
     */
    private lateinit var viewBinding: ControlsFragmentBinding
    /**
     * One instance per fragment; its sound is prepared in onCreateView before any command feedback
     * can play.
     */
    private val controlsManager = ControlsManager()

    // Set when a hold start opened an outage/maintenance dialog, so the following hold-cancel skips its hint
    private var preventHoldAlertFromShowing = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = ControlsFragmentBinding.inflate(inflater)
        initMenu(viewBinding.toolbar)

        // Runs before any observer is registered, so the view model already has its application
        // when the first values are delivered.
        viewModel.setApplication(requireActivity().application as DroneMobileApplication)
        viewModel.needsVehicleOnboarding.observe(viewLifecycleOwner) { shouldOnboard ->
            if (shouldOnboard) {
                startOnboarding()
            }
        }
        // Every emission refreshes the header and the control pages, and updateControls also swaps
        // in fresh listeners and observers.
        viewModel.selectedVehicle.observe(viewLifecycleOwner) {
            updateVehicleInfo(it)
            updateControls(it)
        }
        // Only true opens the alert; a false value leaves an alert that is already showing as it
        // is.
        viewModel.isDevicePaused.observe(viewLifecycleOwner) { isPaused ->
            if (isPaused) {
                showDevicePausedAlert()
            }
        }
        viewModel.runTimer.observe(viewLifecycleOwner) {
            displayTimer(it)
        }

        // Any emitted value opens the editor; the payload is ignored.
        viewModel.showControlsLayoutEditor.observe(viewLifecycleOwner) {
            openControlsLayoutEditor()
        }

        controlsManager.prepareSound(requireContext())

        // The suspend checks run in order, so outage wins: if both are in process, only the outage
        // dialog is opened.
        lifecycleScope.launch {
            if (viewModel.isOutageInProcess()) {
                findNavController().navigate(
                    ControlsFragmentDirections.openOutageDialog()
                )
            } else if (viewModel.isMaintenanceInProcess()) {
                findNavController().navigate(
                    ControlsFragmentDirections.openMaintenanceDialog()
                )
            }
        }

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateStatusBarForDarkBackground()
    }

    private fun initMenu(toolbar: Toolbar) {
        toolbar.inflateMenu(R.menu.controls_fragment)
        // The listener returns true for every item, so ids not matched below are also reported as
        // handled.
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.switch_vehicle -> {
                    findNavController().navigate(
                        ControlsFragmentDirections.selectVehicle()
                    )
                }
                R.id.edit_controls_layout -> {
                    openControlsLayoutEditor()
                }
            }
            true
        }
    }

    private fun openControlsLayoutEditor() {
        // The editor is reached through a deep-link URI held in a string resource, not through a
        // generated direction.
        val deepLink = Uri.parse(getString(R.string.uri_controls_edit_layout_screen))
        NavHostFragment.findNavController(this).navigate(deepLink)
    }

    private fun updateVehicleInfo(vehicleInfo: ControlsVehicleInfo) {
        viewBinding.apply {
            tvVehicleName.text = vehicleInfo.vehicleName
            // The default image is set first, so if loading fails and is only logged, the
            // placeholder shows instead of the previous vehicle's picture.
            ivVehicleProfile.setImageResource(R.drawable.ic_vehicle_profile_default)
            try {
                ImageLoader.load(vehicleInfo.image, ivVehicleProfile)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun updateControls(vehicleInfo: ControlsVehicleInfo) {
        // Runs on every selected-vehicle emission, replacing the click listener and both hold
        // callbacks each time.
        viewBinding.controlsView.setControlsPages(vehicleInfo.controls)
        viewBinding.controlsView.setOnButtonClickListener(object : ControlsView.OnButtonClickListener {
            override fun onClick(commandType: ControlsCommandType) {
                // UNKNOWN commands are dropped with no feedback.
                if (commandType == ControlsCommandType.UNKNOWN) {
                    return
                }

                // When confirmation is needed, the command is sent only from the confirmation's
                // callback, not directly.
                if (controlsManager.needsConfirmation(commandType)) {
                    controlsManager.showConfirmation(commandType, requireContext()) {
                        viewModel.buttonPressed(commandType)
                    }
                } else {
                    viewModel.buttonPressed(commandType)
                }
            }
        })
        // Sets the flag before navigating, so the hold-cancel that follows sees it and skips its
        // hint.
        viewBinding.controlsView.setOnButtonHoldStartedCallback { _ ->
            lifecycleScope.launch {
                if (viewModel.isOutageInProcess()) {
                    preventHoldAlertFromShowing = true
                    findNavController().navigate(
                        ControlsFragmentDirections.openOutageDialog()
                    )
                } else if (viewModel.isMaintenanceInProcess()) {
                    preventHoldAlertFromShowing = true
                    findNavController().navigate(
                        ControlsFragmentDirections.openMaintenanceDialog()
                    )
                }
            }
        }
        viewBinding.controlsView.setOnButtonHoldCancelledCallback { commandType ->
            lifecycleScope.launch {
                // The flag is used once: a hold during an outage sets it, the next cancel clears
                // it and stays silent, and a later REMOTE_START cancel shows the hint again.
                if (preventHoldAlertFromShowing) {
                    preventHoldAlertFromShowing = false
                } else {
                    // Only REMOTE_START and TRUNK have a hold hint; cancelling a hold on any other
                    // command shows nothing.
                    if (commandType == ControlsCommandType.REMOTE_START) {
                        val contents = getString(R.string.touchandholdnotification)
                        val title = getString(R.string.touchandholdnotification_title)
                        showAlertWarning(contents, title)
                    } else if (commandType == ControlsCommandType.TRUNK) {
                        val contents = getString(R.string.controls_trunk_hold_message)
                        val title = getString(R.string.settings_controls_trunk_title)
                        showAlertWarning(contents, title)
                    }
                }
            }
        }

        // updateControls runs on each vehicle emission, so old observers are removed first;
        // without this each emission would add another observer and every state would be handled
        // several times, with repeated sounds and alerts.
        viewModel.commandLoading.removeObservers(viewLifecycleOwner)
        viewModel.commandLoading.observe(viewLifecycleOwner) {
            showProgress(it)
        }
        viewModel.commandsState.removeObservers(viewLifecycleOwner)
        viewModel.commandsState.observe(viewLifecycleOwner) { commandTaskState ->
            when (commandTaskState) {
                is CommandTaskState.Loading -> {
                    // Loading only plays the manager's loading feedback; the button spinner comes
                    // from the commandLoading observer.
                    controlsManager.commandLoading(requireContext())
                }
                is CommandTaskState.Success -> {
                    showSuccess(commandTaskState.commandType)
                    controlsManager.commandSuccess(requireContext(), commandTaskState.commandType)
                }
                is CommandTaskState.Failure -> {
                    when (val exception = commandTaskState.exception) {
                        is RuntimeDelayException -> {
                            // A runtime delay shows a notice and the timer, and marks no failure
                            // and plays no failure sound.
                            showStartDelayNotification(exception.isX1, exception.time)
                            showTimer()
                        }
                        is VehicleTransferStateException -> {
                            // The exception is rebuilt with localized text, so showError displays
                            // that text rather than the original message.
                            val vehicleTransferStateDescription = getString(
                                R.string.vehicle_transfer_widget_description
                            )
                            showError(VehicleTransferStateException(vehicleTransferStateDescription))
                        }
                        is VehiclePausedStateException -> {
                            val cause = getString(R.string.expired_device)
                            showError(VehiclePausedStateException(cause))
                        }
                        is ServiceOutageException -> {
                            // Outage and maintenance failures open their dialog and mark the
                            // button failed, but show no error alert and play no failure sound.
                            findNavController().navigate(
                                ControlsFragmentDirections.openOutageDialog()
                            )
                            showFailure(commandTaskState.commandType)
                        }
                        is ServiceMaintenanceException -> {
                            findNavController().navigate(
                                ControlsFragmentDirections.openMaintenanceDialog()
                            )
                            showFailure(commandTaskState.commandType)
                        }
                        else -> {
                            // Any other exception gets the failure sound, the failed button state
                            // and an error alert.
                            controlsManager.commandFailure(requireContext())
                            showFailure(commandTaskState.commandType)
                            showError(commandTaskState.exception)
                        }
                    }
                }
            }
        }
    }

    private fun displayTimer(timeInSeconds: Int) {
        viewBinding.controlsView.displayTimer(timeInSeconds)
    }

    private fun showProgress(loadingState: CommandTaskState.Loading?) {
        // A null state or loading == false does nothing here; no progress is cleared by this
        // method.
        if (loadingState != null && loadingState.loading) {
            viewBinding.controlsView.showProgress(loadingState.commandType)
        }
    }

    private fun showSuccess(commandType: ControlsCommandType) {
        viewBinding.controlsView.showSuccess(commandType)
    }

    private fun showFailure(commandType: ControlsCommandType) {
        viewBinding.controlsView.showFailure(commandType)
    }

    private fun showTimer() {
        viewBinding.controlsView.showTimer()
    }

    private fun showStartDelayNotification(isX1: Boolean, time: Int) {
        // isX1 picks only the title; both cases share one message, formatted with time, so time =
        // 60 fills 60 into that message.
        val titleResId = if (isX1) {
            R.string.fifteen_seconds_delay_title
        } else {
            R.string.oneminute_delay_title
        }
        val delayTitle = getString(titleResId)
        val delayMessage = getString(R.string.oneminutedelay_message, time)
        showAlertWarning(delayMessage, delayTitle)
    }

    private fun showError(exception: Throwable) {
        // A null message falls back to the generic text; the title is always the generic
        // communication error.
        val errorMessage = exception.message ?: getString(R.string.communicationerrormessage)
        val errorTitle = getString(R.string.communicationerrortitle)
        showAlertError(errorMessage, errorTitle)
    }

    private fun showDevicePausedAlert() {
        val navController = NavHostFragment.findNavController(this)
        val backStackEntry = navController.currentBackStackEntry
        // If a dialog destination is already on top, nothing is opened, so repeated true values do
        // not stack a second paused dialog.
        if (backStackEntry != null) {
            if (backStackEntry.destination?.id == R.id.droneDialogFragment) {
                return
            }
        }
        NavHostFragment.findNavController(this).navigate(
            HomeFragmentDirections.openDialog(
                getString(R.string.expired),
                getString(R.string.expired_device)
            )
        )
    }

    private fun startOnboarding() {
        val intent = Intent(requireActivity(),
                            OnboardingActivity::class.java)
        // CLEAR_TASK takes effect only together with NEW_TASK; with both, the current task is
        // cleared, so going back from onboarding does not return to this screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }
}
