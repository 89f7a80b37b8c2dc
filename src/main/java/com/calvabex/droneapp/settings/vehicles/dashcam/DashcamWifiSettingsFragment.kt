/*
 * Shows and edits a dashcam's Wi-Fi SSID and password as a thin view over
 * DashcamWifiSettingsViewModel. onCreateView inflates the binding that onViewCreated then wires
 * up: the toolbar, pull-to-refresh and save button forward actions to the view model. LiveData
 * observers push loading state, loaded settings, save success and validation errors back into the
 * layout. Field errors are mapped from exception types to localized alerts, and read-only mode
 * hides saving and locks both fields.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.DashcamSettingsWifiFragmentBinding
import com.calvabex.droneapp.exception.EmptyFieldException
import com.calvabex.droneapp.exception.IncorrectInputLengthException
import com.calvabex.droneapp.exception.InputContainsSpecialCharactersException
import com.calvabex.droneapp.settings.droneViewModels

class DashcamWifiSettingsFragment : DroneMobileFragment() {

        private val viewModel: DashcamWifiSettingsViewModel by droneViewModels()

        /**
         * Assigned in onCreateView, so any access before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var binding: DashcamSettingsWifiFragmentBinding

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // attachToRoot is false because the fragment framework adds the returned root to the
            // container itself.
            binding = DashcamSettingsWifiFragmentBinding.inflate(inflater, container, false)
            return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            binding.toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }

            binding.swipeRefreshLayout.setOnRefreshListener {
                viewModel.refresh()
            }

            // Raw field text is sent unvalidated; checks happen in the view model and come back
            // through ssidError and passwordError.
            binding.btnSave.setOnClickListener {
                viewModel.saveWiFiSettings(
                    ssid = binding.tilDashcamWifiSsid.editText?.text.toString(),
                    password = binding.tilDashcamWifiPassword.editText?.text.toString()
                )
            }

            // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed
            // and are not duplicated when the view is recreated.
            viewModel.isRefreshing.observe(viewLifecycleOwner) {
                binding.swipeRefreshLayout.isRefreshing = it
            }

            viewModel.isLoading.observe(viewLifecycleOwner) {
                binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
            }

            viewModel.error.observe(viewLifecycleOwner) {
                showAlertError(it.localizedMessage)
            }

            viewModel.ssidError.observe(viewLifecycleOwner) {
                onSSIDFieldErrorReceived(it)
            }

            viewModel.passwordError.observe(viewLifecycleOwner) {
                onPasswordFieldErrorReceived(it)
            }

            // Each emission overwrites whatever the user has typed in both fields.
            viewModel.wifiSettings.observe(viewLifecycleOwner) {
                binding.tilDashcamWifiSsid.editText?.setText(it.ssid)
                binding.tilDashcamWifiPassword.editText?.setText(it.password)
            }

            viewModel.saveWifiSettingsSuccess.observe(viewLifecycleOwner) {
                // Only a true value shows the success alert; false emissions are ignored.
                if (it) {
                    showAlert(getString(R.string.dashcam_settings_wifi_save_settings_success))
                }
            }

            // Checked once per view creation, after all observers are registered.
            if (viewModel.isReadOnly()) {
                updateUiForReadOnly()
            }
        }

        private fun updateUiForReadOnly() {
            binding.btnSave.visibility = View.GONE

            // Disabling the whole text input layout greys out the SSID field along with its label.
            binding.tilDashcamWifiSsid.isEnabled = false

            binding.tilDashcamWifiPassword.editText?.run {
                // the password field stays enabled but can no longer be edited
                isFocusable = false
                isClickable = false
                isCursorVisible = false
                setOnKeyListener(null)
            }
        }

        /**
         * Maps SSID validation exceptions to SSID-specific messages, except an empty field, which
         * uses the shared generic message; any other type falls back to its own localized message.
         */
        private fun onSSIDFieldErrorReceived(exception: Throwable) {
            when (exception) {
                is EmptyFieldException -> {
                    showAlertError(getString(R.string.empty_field_error))
                }
                is InputContainsSpecialCharactersException -> {
                    showAlertError(getString(R.string.dashcam_settings_wifi_ssid_contains_special_characcters_error))
                }
                is IncorrectInputLengthException -> {
                    showAlertError(getString(R.string.dashcam_settings_wifi_ssid_incorrect_length_error))
                }
                else -> showAlertError(exception.localizedMessage)
            }
        }

        /**
         * Mirrors the SSID mapping but uses password-specific strings for the special-character
         * and length errors.
         */
        private fun onPasswordFieldErrorReceived(exception: Throwable) {
            when (exception) {
                is EmptyFieldException -> {
                    showAlertError(getString(R.string.empty_field_error))
                }
                is InputContainsSpecialCharactersException -> {
                    showAlertError(getString(R.string.dashcam_settings_wifi_password_contains_special_characcters_error))
                }
                is IncorrectInputLengthException -> {
                    showAlertError(getString(R.string.dashcam_settings_wifi_password_incorrect_length_error))
                }
                else -> showAlertError(exception.localizedMessage)
            }
        }
}
