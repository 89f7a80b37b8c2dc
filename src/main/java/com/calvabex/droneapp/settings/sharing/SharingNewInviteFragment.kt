/*
 * Shows a confirmation screen for sharing one vehicle with the driver email passed in the
 * navigation arguments, and sends the invite through the shared SharingViewModel when the send
 * button is tapped. The LiveData returned by sendInvite drives the screen: loading shows the
 * progress bar and disables the button, and success shows an alert and then opens the drivers
 * screen after two seconds. Errors show either a warning or an error alert. The
 * sharingSuccessfullyFinished flag, set on success, changes where the toolbar back arrow leads.
 */
package com.calvabex.droneapp.settings.sharing

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.SharingNewInviteFragmentBinding
import com.calvabex.droneapp.settings.AsyncTaskState
import com.calvabex.droneapp.settings.sharingGraphViewModels

class SharingNewInviteFragment : DroneMobileFragment() {
    private lateinit var view: SharingNewInviteFragmentBinding
    private val args: SharingNewInviteFragmentArgs by navArgs()
    private val viewModel: SharingViewModel by sharingGraphViewModels()
    /**
     * Stays false until an invite succeeds; after that the toolbar back arrow opens the drivers
     * screen instead of going back to the previous step.
     */
    var sharingSuccessfullyFinished = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        view = SharingNewInviteFragmentBinding.inflate(inflater, container, false)
        view.toolbar.setNavigationOnClickListener {
            if (sharingSuccessfullyFinished) {
                findNavController().navigate(
                    SharingNewInviteFragmentDirections.openDriversScreen(false)
                )
            } else {
                findNavController().navigateUp()
            }
        }
        // If no vehicle from getVehiclesToShare has the id in args.vehicleid, the vehicle card is
        // left unfilled and nothing fails.
        viewModel.getVehiclesToShare().find { it.id == args.vehicleid }?.let {
            view.tnVehicle.setTitle(it.name)
            view.tnVehicle.setDesc1(it.info)
            view.tnVehicle.setDesc2(it.pricingPlan)
            view.tnVehicle.loadImage(it.image)
            view.tnVehicle.hideNavIcon()
        }
        view.tvDriverEmail.text = args.driveremail
        // Each tap starts a new sendInvite call and adds a new observer tied to
        // viewLifecycleOwner; once Loading arrives, the disabled button blocks further taps until
        // a result comes.
        view.btnSend.setOnClickListener {
            viewModel.sendInvite(
                email = args.driveremail, vehicleId = args.vehicleid
            ).observe(viewLifecycleOwner) { result ->
                when (result) {
                    is AsyncTaskState.Loading -> {
                        showProgress()
                    }

                    is AsyncTaskState.Success -> {
                        sharingSuccessfullyFinished = true // on back button pressed
                        hideProgress()
                        showAlert(
                            message = "",
                            title = getString(R.string.sharing_invite_sent_alert_title),
                        )
                        // The two-second delay keeps the alert on screen before leaving.
                        // Navigation is skipped when isDestroyed is true by the time the delay
                        // ends.
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (!isDestroyed) {
                                findNavController().navigate(
                                    SharingNewInviteFragmentDirections.openDriversScreen(false)
                                )
                            }
                        }, 2000)
                    }

                    is AsyncTaskState.Error -> {
                        hideProgress()
                        // Chooses the alert by message text: a message containing "already been
                        // invited" gets a warning with its own title. Any other message, or a null
                        // one, falls to the error alert, because null == true is false.
                        if (result.message?.contains("already been invited") == true) {
                            showAlertWarning(
                                message = result.message
                                    ?: getString(R.string.sharing_invite_error_alert_message),
                                title = getString(R.string.sharing_invite_already_sent_error_alert_message),
                            )
                        } else {
                            showAlertError(
                                message = result.message
                                    ?: getString(R.string.sharing_invite_error_alert_message),
                                title = getString(R.string.sharing_invite_error_alert_title),
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
        return view.root
    }

    /**
     * Paired with hideProgress, which runs on both success and error, so the send button is
     * enabled again whatever the outcome.
     */
    private fun showProgress() {
        view.progressBar.isVisible = true
        view.btnSend.isEnabled = false
    }

    private fun hideProgress() {
        view.progressBar.isVisible = false
        view.btnSend.isEnabled = true
    }
}
