/*
 * Shows the security settings screen. It opens password change as a link, moves to the MFA and app
 * lock screens through navigation actions, and shows whether MFA is on. It also signs the user out
 * of all devices after a confirmation dialog. The MFA label is filled asynchronously each time the
 * view is created. Log out runs through the application's logOut, with a listener that hides the
 * progress bar and reports any failure.
 */
package com.calvabex.droneapp.settings.security

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.Constants
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.core.AuthManager
import com.calvabex.droneapp.core.MfaMethod
import com.calvabex.droneapp.core.SignOutResult
import com.calvabex.droneapp.databinding.SecurityFragmentBinding
import com.calvabex.droneapp.settings.security.mfa.MfaSettingsCodeVerificationFragmentDirections
import com.calvabex.droneapp.utils.Response
import kotlinx.coroutines.launch

class SecurityFragment : DroneMobileFragment() {

    lateinit var binding: SecurityFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SecurityFragmentBinding.inflate(inflater)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        binding.ivChangePassword.setOnClickListener {
            // Constants.linkForgotPassword is opened with ACTION_VIEW, so whichever app handles
            // that URI shows it.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Constants.linkForgotPassword)))
        }

        binding.sniMfa.setOnClickListener {
            val action = SecurityFragmentDirections.openMfaSettings()
            Navigation.findNavController(it).navigate(action)
        }

        binding.sniAppLock.setOnClickListener {
            val action = SecurityFragmentDirections.openAppLockScreen()
            Navigation.findNavController(it).navigate(action)
        }

        binding.btnLogOut.setOnClickListener {
            showLogOutConfirmationDialog()
        }

        // Runs on every view creation, so the MFA label refreshes whenever the user returns to
        // this screen.
        getMfaStatus()

        return binding.root
    }

    private fun getMfaStatus() {
        // Because it runs in the view lifecycle scope, the coroutine is cancelled when the view is
        // destroyed and does not touch a stale binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // Any method other than MfaMethod.NONE shows on. NONE or an error shows off. Any other
            // Response type leaves the label unchanged.
            val response = AuthManager.getInstance().getMfaMethod(true)
            when (response) {
                is Response.Success -> {
                    val altText = if (response.data != MfaMethod.NONE) R.string.on else R.string.off
                    binding.sniMfa.setAltText(altText)
                }
                is Response.Error -> {
                    binding.sniMfa.setAltText(R.string.off)
                }
                else -> {}
            }
        }
    }

    /**
     * Logging out happens only through the positive button, which calls logOutAllDevices.
     */
    private fun showLogOutConfirmationDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.auth_global_logout)
            .setMessage(R.string.mfa_settings_trusted_devices_logout_message)
            .setPositiveButton(R.string.logoutuppercase) { _, _ -> logOutAllDevices() }
            .setNegativeButton(R.string.cancel) { _, _ ->
                findNavController().navigate(
                    MfaSettingsCodeVerificationFragmentDirections.navigateUpToMfaSettings()
                )
            }
            .show()
    }

    private fun logOutAllDevices() {
        // The progress bar stays visible until the sign-out listener is called.
        binding.pbLogOut.visibility = View.VISIBLE
        val activity = requireActivity()
        val application = activity.application as DroneMobileApplication
        // The true argument is passed through to the application's logOut, and the result comes
        // back through this listener.
        application.logOut(true, object : AuthManager.SignOutListener {
            override fun onSignOut(result: SignOutResult) {
                binding.pbLogOut.visibility = View.GONE
                // An alert appears only when sign-out failed and carried an exception. It uses the
                // exception message, or auth_logout_error if the message is null. A failure
                // without an exception only hides the progress bar.
                if (!result.isSignedOut) {
                    result.exception?.let {
                        val errorMessage = it.message ?: getString(R.string.auth_logout_error)
                        showAlertError(errorMessage)
                    }
                }
            }
        })
    }
}
