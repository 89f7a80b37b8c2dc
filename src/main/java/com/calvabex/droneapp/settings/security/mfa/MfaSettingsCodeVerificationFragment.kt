/*
 * Runs the screen where the user types an MFA code to confirm enabling MFA or to confirm disabling
 * it, and args.mfaDisableRequest picks the path throughout. Button clicks call into the view
 * model, and its flows are collected to drive the UI. On the enable path, a successful
 * verification opens a dialog that offers to log out all devices. On the disable path, a
 * successful verification calls disableMfa, and once mfaMethod becomes NONE all devices are logged
 * out.
 */
package com.calvabex.droneapp.settings.security.mfa

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.amplifyframework.auth.cognito.exceptions.service.CodeMismatchException
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.core.AuthManager
import com.calvabex.droneapp.core.MfaMethod
import com.calvabex.droneapp.core.SignOutResult
import com.calvabex.droneapp.databinding.MfaSettingsCodeVerificationFragmentBinding
import com.calvabex.droneapp.settings.droneNavGraphViewModels
import com.calvabex.droneapp.utils.hideKeyboard
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MfaSettingsCodeVerificationFragment : DroneMobileFragment() {

    lateinit var binding: MfaSettingsCodeVerificationFragmentBinding

    private val args: MfaSettingsCodeVerificationFragmentArgs by navArgs()
    private val viewModel: MfaSettingsViewModel by droneNavGraphViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested before the view exists. The result arrives through the last4MFAPhoneNumber
        // collector started in onCreateView, which passes it to updateConfirmCodeDesc.
        viewModel.getLast4MFAPhoneNumber()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MfaSettingsCodeVerificationFragmentBinding.inflate(inflater)

        // Navigate back
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Next button
        binding.btnNext.setOnClickListener {
            // The code is only sent when validation leaves no error. The progress bar shown here
            // is hidden again by the error collector or the success collector.
            binding.dtivAuthCode.validate()

            if (!binding.dtivAuthCode.hasError()) {
                binding.pbVerification.visibility = View.VISIBLE
                hideKeyboard()

                viewModel.verifyMfaCode(binding.dtivAuthCode.text, args.mfaDisableRequest)
            }
        }

        // Resend
        binding.btnResendCode.setOnClickListener {
            viewModel.resendPhoneVerificationCode()
        }

        // Evaluated once, when the view is created. On the disable path it depends on the value
        // mfaMethod holds at that moment.
        binding.btnResendCode.visibility = if (isSmsVerification()) View.VISIBLE else View.GONE

        // Handle errors
        viewLifecycleOwner.lifecycleScope.launch {
            // Every collector runs in the view lifecycle scope, so collection stops when the view
            // is destroyed, before binding would point at a dead layout.
            viewModel.error.collect { e ->
                binding.pbVerification.visibility = View.GONE

                // A wrong code is shown inline on the input field so the user can retype it. Any
                // other failure is shown as an alert.
                if (e is CodeMismatchException) {
                    binding.dtivAuthCode.setError(getString(R.string.mfa_code_invalid_error))
                } else {
                    showAlertError(e)
                }
            }
        }

        // Phone number
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.last4MFAPhoneNumber.collect { result -> updateConfirmCodeDesc(result) }
        }

        // Code resent
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isPhoneVerificationCodeSent.collect {
                showAlert(getString(R.string.mfa_settings_sms_code_resent))
            }
        }

        // Verification success
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isVerificationSuccessful.collect {
                binding.pbVerification.visibility = View.GONE
                hideKeyboard()

                // On the disable path, success here does not finish the flow. The result of
                // disableMfa comes back through the mfaMethod collector below.
                if (args.mfaDisableRequest) {
                    viewModel.disableMfa()
                } else {
                    showSuccessDialog()
                }
            }
        }

        // MFA method
        viewLifecycleOwner.lifecycleScope.launch {
            // Logs out only when disabling and the method has become NONE. Emissions on the enable
            // path, or any other method, are ignored.
            viewModel.mfaMethod.collect { mfaMethod ->
                if (args.mfaDisableRequest && mfaMethod == MfaMethod.NONE) {
                    logOutAllDevices()
                }
            }
        }

        updateToolbarTitle()

        return binding.root
    }

    fun updateConfirmCodeDesc(last4PhoneNumber: String) {
        val text =
            when {
                // The disable case must come before the plain SMS case, or it would never be
                // reached. For example, SMS with disable gives the disable text, SMS with enable
                // gives the phone text, and an authenticator app gives a text with no phone
                // digits.
                isSmsVerification() && args.mfaDisableRequest -> {
                    getString(R.string.mfa_settings_verification_phone_code_disable_mfa_desc, last4PhoneNumber)
                }
                isSmsVerification() -> {
                    getString(R.string.mfa_settings_verification_phone_code_desc, last4PhoneNumber)
                }
                else -> {
                    getString(R.string.mfa_settings_verification_auth_app_code_desc)
                }
            }

        binding.tvMfaSettingsCodeConfirmationDesc.text = text
    }

    private fun updateToolbarTitle() {
        binding.toolbar.title =
            if (args.mfaDisableRequest) {
                getString(R.string.mfa_disable_title)
            } else {
                getString(R.string.mfa_settings_code_confirmation)
            }
    }

    private fun isSmsVerification(): Boolean {
        return if (args.mfaDisableRequest) {
            // When disabling, the method currently active is checked. When enabling, the method
            // being set up is checked instead.
            viewModel.mfaMethod.value == MfaMethod.SMS
        } else {
            viewModel.newMfaMethod == MfaMethod.SMS
        }
    }

    /**
     * Reached only on the enable path. Yes logs out all devices, and No returns to the MFA
     * settings screen.
     */
    fun showSuccessDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.auth_global_logout)
            .setMessage(R.string.auth_global_logout_desc)
            .setPositiveButton(R.string.yes) { _, _ ->
                logOutAllDevices()
            }
            .setNegativeButton(R.string.no) { _, _ ->
                findNavController().navigate(
                    MfaSettingsCodeVerificationFragmentDirections.navigateUpToMfaSettings(),
                )
            }
            .show()
    }

    fun logOutAllDevices() {
        binding.pbVerification.visibility = View.VISIBLE

        val app = requireActivity().application as DroneMobileApplication

        app.logOut(true, object : AuthManager.SignOutListener {
            override fun onSignOut(result: SignOutResult) {
                binding.pbVerification.visibility = View.GONE

                // An alert appears only when sign-out failed and an exception is present. On
                // success the progress bar is hidden and nothing else happens here.
                if (!result.isSignedOut) {
                    result.exception?.let { exception ->
                        showAlertError(exception.message ?: getString(R.string.auth_logout_error))
                    }
                }
            }
        })
    }
}
