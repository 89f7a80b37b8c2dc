/*
 * Shows the user's trusted devices from a shared view model and lets them remove one or log out on
 * all devices. onCreateView gives the list adapter a delete callback that opens a confirmation
 * dialog. It then collects the view model's trustedDevices and error flows, and only after that
 * asks the view model to fetch. A confirmed removal calls the view model, and on success fetches
 * again, so the new list reaches the same collector. Log out goes through the application's
 * logOut, and a listener hides its progress bar when it finishes.
 */
package com.calvabex.droneapp.settings.security.mfa

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.core.AuthManager
import com.calvabex.droneapp.core.SignOutResult
import com.calvabex.droneapp.databinding.MfaSettingsTrustedDevicesFragmentBinding
import com.calvabex.droneapp.databinding.MfaSettingsTrustedDevicesItemBinding
import com.calvabex.droneapp.models.TrustedDevice
import com.calvabex.droneapp.settings.droneNavGraphViewModels
import com.calvabex.droneapp.utils.Response
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MfaSettingsTrustedDevicesFragment : DroneMobileFragment() {

    private val viewModel: MfaSettingsViewModel by droneNavGraphViewModels()

    private lateinit var binding: MfaSettingsTrustedDevicesFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MfaSettingsTrustedDevicesFragmentBinding.inflate(inflater, container, false)

        // Toolbar configuration.
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // View configuration.
        binding.apply {
            // The adapter holds only this callback. A tap on an item's delete icon always opens a
            // confirmation first, and nothing is removed unless the user confirms.
            rvMfaTrustedDevices.adapter = MfaTrustedDevicesAdapter { trustedDevice ->
               showDeleteConfirmationAlertDialog(trustedDevice)
            }
            rvMfaTrustedDevices.layoutManager = LinearLayoutManager(requireContext())

            btnLogOut.setOnClickListener {
                showLogOutConfirmationDialog()
            }
        }

        // Collection is bound to the view lifecycle, so it stops when the view is destroyed. Each
        // emission hides the loading bar and replaces the list. An empty list shows the message
        // and hides the log out button. A non-empty list does the reverse.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.trustedDevices.collect { trustedDevices ->
                binding.apply {
                    pbLoadDevices.visibility = View.GONE
                    (rvMfaTrustedDevices.adapter as MfaTrustedDevicesAdapter).submitList(trustedDevices)
                    tvNoTrustedDevicesMessage.visibility =
                        if (trustedDevices.isEmpty()) View.VISIBLE else View.GONE
                    btnLogOut.visibility = if (trustedDevices.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
        // A failed fetch ends the loading state too, and says so.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each error also hides the loading bar, so a failed fetch does not leave the spinner
            // running.
            viewModel.error.collect { e ->
                binding.pbLoadDevices.visibility = View.GONE
                showAlertError(e)
            }
        }
        // This runs after both collectors are launched, so whatever this fetch emits already has a
        // collector in place.
        viewModel.getTrustedDevices()

        return binding.root
    }

    private fun showDeleteConfirmationAlertDialog(trustedDevice: TrustedDevice) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.areyousure)
            .setMessage(getString(R.string.mfa_settings_trusted_devices_remove, trustedDevice.name))
            .setPositiveButton(R.string.remove) { _, _ ->
                removeTrustedDevice(trustedDevice)
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
    }

    private fun removeTrustedDevice(trustedDevice: TrustedDevice) {
        // The delete progress bar stays visible for the whole suspending call. It is hidden after
        // either outcome.
        lifecycleScope.launch {
            binding.pbDeleteDevice.visibility = View.VISIBLE
            when (viewModel.removeTrustedDevice(trustedDevice)) {
                is Response.Success -> {
                    // Fetching again feeds the list collector above, which submits the updated
                    // list. The message names the device that was removed.
                    viewModel.getTrustedDevices()
                    showAlert(getString(R.string.mfa_settings_trusted_devices_remove_success, trustedDevice.name))
                }
                is Response.Error -> showAlertError(getString(R.string.mfa_settings_trusted_devices_remove_error, trustedDevice.name))
            }
            binding.pbDeleteDevice.visibility = View.GONE
        }
    }

    private fun showLogOutConfirmationDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.auth_global_logout)
            .setMessage(R.string.mfa_settings_trusted_devices_logout_message)
            .setPositiveButton(R.string.logoutuppercase) { _, _ ->
                logOutAllDevices()
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
    }

    /**
     * The progress bar stays visible until the sign-out listener reports back.
     */
    private fun logOutAllDevices() {
        binding.pbLogOut.visibility = View.VISIBLE
        (requireActivity().application as DroneMobileApplication).logOut(true,
            object : AuthManager.SignOutListener {
                override fun onSignOut(result: SignOutResult) {
                    binding.pbLogOut.visibility = View.GONE
                    // An error is shown only when sign-out failed and an exception came with the
                    // result. If the exception has no message, the generic logout error string is
                    // used. A failure without an exception only hides the bar.
                    if (!result.isSignedOut) {
                        result.exception?.let { exception ->
                            showAlertError(exception.message ?: getString(R.string.auth_logout_error))
                        }
                    }
                }
            }
        )
    }

    /**
     * ListAdapter compares each submitted list with the current one using the callback below. It
     * then updates only the rows that changed.
     */
    class MfaTrustedDevicesAdapter(
        private val onDeviceDelete: (TrustedDevice) -> Unit
    ) : ListAdapter<TrustedDevice, MfaTrustedDevicesAdapter.ViewHolder>(TrustedDevicesItemDiffCallback()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = MfaSettingsTrustedDevicesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding, onDeviceDelete)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        class TrustedDevicesItemDiffCallback : DiffUtil.ItemCallback<TrustedDevice>() {
            /**
             * Rows match by id. A device with the same id but a changed name counts as the same
             * item with new contents, so it is rebound in place. It is not removed and inserted
             * again.
             */
            override fun areItemsTheSame(oldItem: TrustedDevice, newItem: TrustedDevice): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: TrustedDevice, newItem: TrustedDevice): Boolean {
                return oldItem == newItem
            }
        }

        class ViewHolder(private val binding: MfaSettingsTrustedDevicesItemBinding, private val onDeviceDelete: (TrustedDevice) -> Unit) :
                RecyclerView.ViewHolder(binding.root) {

            /**
             * Holders are recycled, so the click listener is set again on every bind. It captures
             * this item, so a tap acts on the device currently shown.
             */
            fun bind(item: TrustedDevice) {
                binding.apply {
                    tvDeviceName.text = item.name

                    ivDeleteDevice.setOnClickListener {
                        onDeviceDelete(item)
                    }
                }
            }
        }
    }
}
