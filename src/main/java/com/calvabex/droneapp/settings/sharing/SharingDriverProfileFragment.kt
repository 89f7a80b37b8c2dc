/*
 * Shows one driver's vehicle-sharing access and lets the user save changed vehicle selections or
 * delete the driver, or, for a pending invite, resend or cancel it. The navigation args supply the
 * driver email and a pending flag, and onCreateView switches the layout into invite mode before
 * observing the driver from the view model. Each emission fills the header and rebuilds the
 * vehicle adapter through showVehicles, and saving reads the selection back from that adapter.
 * Every network action returns observed AsyncTaskState updates that drive showProgress and
 * hideProgress.
 */
package com.calvabex.droneapp.settings.sharing

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvabex.droneapp.ImageLoader
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.SharingDriverProfileFragmentBinding
import com.calvabex.droneapp.settings.AsyncTaskState
import com.calvabex.droneapp.settings.sharingGraphViewModels
import kotlin.comparisons.compareBy

class SharingDriverProfileFragment : DroneMobileFragment() {
    private val viewModel by sharingGraphViewModels<SharingViewModel>()
    private val args by navArgs<SharingDriverProfileFragmentArgs>()
    /**
     * Copied from the args in onCreateView before getDriverByEmail is called, because it is passed
     * to that call and read by the observer and by showVehicles.
     */
    private var pendingInvite = false
    /**
     * Assigned first in onCreateView, so every other method here, including showProgress and
     * hideProgress, relies on onCreateView having run.
     */
    private lateinit var binding: SharingDriverProfileFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SharingDriverProfileFragmentBinding.inflate(inflater, container, false)
        // The save menu is inflated here, before the pending check, so that the check's menu.clear
        // can remove it again in invite mode.
        initMenu(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // Invite mode hides search, the save and delete row, the divider and the save menu,
        // leaving only the resend and cancel buttons.
        if(args.pendinginvite) {
            pendingInvite = true
            binding.searchView.visibility = View.GONE
            binding.llDriverButtons.visibility = View.GONE
            binding.llPendingInviteButtons.visibility = View.VISIBLE
            binding.divider.visibility = View.GONE
            binding.toolbar.menu.clear()
        }

        // Observer that actually updates the driver view with the list of vehicles
        viewModel.getDriverByEmail(args.driveremail, pendingInvite).observe(viewLifecycleOwner) { sharedDriverItem ->
            // Update driver header card
            binding.tvDriverName.text = if (pendingInvite) getString(R.string.pendinguserinvite) else sharedDriverItem.name
            // For a pending invite, the name is replaced by a fixed string and no picture is
            // loaded, so the email is the only driver-specific value shown.
            binding.tvDriverEmail.text = sharedDriverItem.email
            if (!pendingInvite) {
                ImageLoader.load(sharedDriverItem.image, binding.ivDriverPicture)
            }
            // The adapter is rebuilt on every emission, so filter text and unsaved toggles held by
            // the previous adapter are dropped.
            showVehicles(sharedDriverItem.vehicles, sharedDriverItem.isLoggedInUser)
            // For the logged-in user, if at least one vehicle is shared, only delete is hidden and
            // save stays. If none are shared, the whole button row and the save menu go.
            if(sharedDriverItem.isLoggedInUser) {
                if (sharedDriverItem.vehicles.any { it.isShared == true }) {
                    binding.btnSharingDriverDelete.visibility = View.GONE
                } else {
                    binding.llDriverButtons.visibility = View.GONE
                    binding.toolbar.menu.clear()
                }
            } else {
                // For another driver, buttons stay only when some vehicle has isShared == false.
                // An empty list, or vehicles whose flags are all true or null, removes the button
                // row and the save menu.
                if (sharedDriverItem.vehicles.any { it.isShared == false }) {
                } else {
                    binding.llDriverButtons.visibility = View.GONE
                    binding.toolbar.menu.clear()
                }
            }
        }

        // The safe cast makes filtering do nothing until the first emission has installed an
        // adapter.
        binding.searchView.setSearchTextChangedListener { filterText ->
            (binding.rvVehicles.adapter as? SharingVehicleListAdapter)?.filterVehicles(filterText)
        }

        binding.btnSharingDriverSave.setOnClickListener {
            // Save next request call should have vehicleItems from adapter changes
            saveSharingDriver()
        }

        // Deletion asks for confirmation first; only the positive button starts the request.
        binding.btnSharingDriverDelete.setOnClickListener {
            val dialogBuilder = AlertDialog.Builder(requireContext())
            dialogBuilder.setMessage(R.string.delete_user_message)
                .setTitle(R.string.areyousure)
            dialogBuilder.setPositiveButton(R.string.buttonconfirmation_yes
            ) { _, _ ->
                showProgress()
                // Make delete driver call and navigate back to sharing list
                viewModel.deleteDriver(args.driveremail).observe(viewLifecycleOwner) { state ->
                    when (state) {
                        is AsyncTaskState.Loading ->
                            showProgress()
                        is AsyncTaskState.Success -> {
                            // The overlay is left up on success, so the screen stays blocked until
                            // the delayed navigation leaves it.
                            showAlert("", getString(R.string.sharing_driver_delete_alert_title))
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed(
                                {
                                    // The delayed callback still runs after the view is gone, so
                                    // navigation is skipped when isDestroyed is set by then.
                                    if (!isDestroyed) findNavController().navigateUp()
                                }, 3000
                            ) // 3000ms = 3 seconds time to read alert
                        }
                        is AsyncTaskState.Error -> {
                            // A null error message falls back to the generic communication error
                            // text.
                            val message = state.message ?: getString(R.string.communicationerrormessage)
                            hideProgress()
                            showAlertError(message, getString(R.string.delete_driver_error))
                        }
                        else -> {}
                    }
                }
            }
            dialogBuilder.setNegativeButton(R.string.buttonconfirmation_no
            ) { dialog, _ ->
                dialog.dismiss()
            }
            dialogBuilder.show()
        }

        // Resend has no confirmation and stays on this screen after success.
        binding.btnSharingInviteResend.setOnClickListener {
            // Show progress while waiting for success
            viewModel.resendInvite(args.driveremail).observe(viewLifecycleOwner) { state ->
                when (state) {
                    is AsyncTaskState.Loading -> showProgress()
                    is AsyncTaskState.Success -> {
                        hideProgress()
                        showAlert("", getString(R.string.sharing_invite_sent_alert_title))
                    }
                    is AsyncTaskState.Error -> {
                        hideProgress()
                        showAlertError(state.message ?: getString(R.string.communicationerrormessage), "")
                    }
                    else -> {}
                }
            }
        }

        // Cancelling an invite confirms first, like delete, but hides progress on success before
        // the delayed navigate-up.
        binding.btnSharingInviteCancel.setOnClickListener {
            val dialogBuilder = AlertDialog.Builder(requireContext())
            dialogBuilder.setMessage(R.string.delete_driver_invite_message)
                .setTitle(R.string.areyousure)
            dialogBuilder.setPositiveButton(R.string.buttonconfirmation_yes
            ) { _, _ ->
                showProgress()
                // Make cancel invite call and navigate back
                viewModel.cancelInvite(args.driveremail).observe(viewLifecycleOwner) { state ->
                    when (state) {
                        is AsyncTaskState.Loading -> showProgress()
                        is AsyncTaskState.Success -> {
                            hideProgress()
                            showAlert("", getString(R.string.sharing_invite_delete_alert_title))
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed(
                                {
                                    if (!isDestroyed) findNavController().navigateUp()
                                }, 3000
                            ) // 3000ms = 3 seconds time to read alert
                        }
                        is AsyncTaskState.Error -> {
                            hideProgress()
                            showAlertError(state.message ?: getString(R.string.communicationerrormessage), "")
                        }
                        else -> {}
                    }
                }
            }
            dialogBuilder.setNegativeButton(R.string.buttonconfirmation_no
            ) { dialog, _ ->
                dialog.dismiss()
            }
            dialogBuilder.show()
        }
        return binding.root
    }

    /**
     * Shared by the save button and the toolbar save item. It returns without a request if no
     * vehicle adapter exists yet.
     */
    private fun saveSharingDriver() {
        val adapter = binding.rvVehicles.adapter as? SharingVehicleListAdapter ?: return
        // selectedVehicles carries whatever the user toggled in the current adapter, so a save
        // sent after a re-emission only contains toggles made since that rebuild.
        viewModel.saveDriver(args.driveremail, adapter.selectedVehicles).observe(viewLifecycleOwner) { state ->
            when (state) {
                is AsyncTaskState.Loading ->
                    showProgress()
                is AsyncTaskState.Success -> {
                    hideProgress()
                    showAlert("", getString(R.string.sharing_driver_save_alert_title))
                }
                is AsyncTaskState.Error -> {
                    hideProgress()
                    val message = state.message ?: getString(R.string.communicationerrormessage)
                    showAlertError(message, getString(R.string.save_error_message))
                }
                else -> {}
            }
        }
    }

    /**
     * Sorts by isShared (null, then false, then true) and then by name. For example, B shared, C
     * unshared and A unshared become A, C, B, so unshared vehicles come first.
     */
    private fun showVehicles(sharedVehicles: List<SharedVehicleItem>, isLoggedInUser: Boolean) {
        // Sort the vehicle list by shared state first and then by name
        val sortedVehicles = sharedVehicles.sortedWith(compareBy<SharedVehicleItem> { it.isShared }
            .thenBy { it.name })
        // Setup recycler view
        val llm = LinearLayoutManager(binding.root.context)
        // Invite mode passes true for isLoggedInUser whatever the driver's own flag is.
        binding.rvVehicles.adapter = SharingVehicleListAdapter(sortedVehicles, isLoggedInUser = (pendingInvite || isLoggedInUser))
        binding.rvVehicles.layoutManager = llm
        // Decorations accumulate across calls, so the divider is added only when none exists yet.
        // It is never added in invite mode.
        if (!args.pendinginvite && binding.rvVehicles.itemDecorationCount == 0) {
            val dividerItemDecoration =
                DividerItemDecoration(binding.root.context, llm.orientation)
            // If the drawable cannot be loaded, the decoration keeps its default divider.
            ContextCompat.getDrawable(binding.root.context,R.drawable.settings_items_divider)
                ?.let { dividerItemDecoration.setDrawable(it) }
            binding.rvVehicles.addItemDecoration(dividerItemDecoration)
        }
    }

    /**
     * Clearing before inflating keeps the save item from appearing twice if this runs again.
     */
    private fun initMenu(toolbar: Toolbar) {
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.save)
        toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_save -> {
                    saveSharingDriver()
                }
            }
            // Returning true marks every menu click as handled, including items other than save.
            true
        }
    }

    /**
     * Disabling all four action buttons and showing the blocking view stops a second request while
     * one is running; calling it again on Loading changes nothing.
     */
    fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
        binding.blockingView.visibility = View.VISIBLE
        binding.btnSharingInviteCancel.isEnabled = false
        binding.btnSharingInviteResend.isEnabled = false
        binding.btnSharingDriverSave.isEnabled = false
        binding.btnSharingDriverDelete.isEnabled = false
    }

    /**
     * Re-enables all four buttons without touching their visibility, so buttons hidden earlier
     * stay hidden.
     */
    fun hideProgress() {
        binding.progressBar.visibility = View.GONE
        binding.blockingView.visibility = View.GONE
        binding.btnSharingInviteCancel.isEnabled = true
        binding.btnSharingInviteResend.isEnabled = true
        binding.btnSharingDriverSave.isEnabled = true
        binding.btnSharingDriverDelete.isEnabled = true
    }
}
