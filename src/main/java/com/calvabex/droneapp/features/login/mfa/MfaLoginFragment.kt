/*
 * Runs the screen where the user enters a multi-factor sign-in code. Button taps send the typed
 * code or a resend request to the view model, and four flows collected from that view model update
 * the screen: a resend notice, navigation on success, the progress bar and error handling.
 * Navigation arguments choose between the SMS and authenticator-app variants and supply the
 * credentials and phone number. The binding is created in onCreateView and must exist before
 * onViewCreated wires the listeners.
 */
package com.calvabex.droneapp.features.login.mfa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.MfaLoginFragmentBinding
import com.calvabex.droneapp.exception.InvalidMfaStateException
import com.calvabex.droneapp.exception.MfaConfirmationCodeInvalid
import com.calvabex.droneapp.settings.droneViewModels
import com.calvabex.droneapp.utils.hideKeyboard
import kotlinx.coroutines.launch
import timber.log.Timber

class MfaLoginFragment : DroneMobileFragment() {
    /**
     * Set in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: MfaLoginFragmentBinding

    private val args: MfaLoginFragmentArgs by navArgs()
    private val viewModel: MfaLoginViewModel by droneViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MfaLoginFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        setupButtonsListeners()
        setDescriptionMessage()
        setupViewModelListeners()
    }

    private fun setupViewModelListeners() {
        // Each collector runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and never touches a stale binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.phoneConfirmationCodeSentEvent.collect { _ ->
                showAlert(getString(R.string.mfa_settings_sms_code_resent))
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loginSuccessEvent.collect { _ ->
                Timber.i("Navigating to splash screen")
                // On success, navigation goes to the splash screen with loginResult set to true.
                findNavController().navigate(
                    MfaLoginFragmentDirections.openSplashAction()
                        .setLoginResult(true)
                )
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoading.collect { isLoading ->
                binding.pbMfaLogin.isVisible = isLoading
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // An invalid code is shown on the input field so the user can retype it; any other
            // error goes to a generic alert.
            viewModel.error.collect { error ->
                when (error) {
                    is MfaConfirmationCodeInvalid ->
                        binding.dtivMfaAuthCode.setError(getString(R.string.mfa_code_invalid_error))
                    is InvalidMfaStateException -> {
                        showAlertError(getString(R.string.mfa_login_invalid_state_error))
                        // After the alert, the screen is left, so the user does not keep entering
                        // codes for an invalid sign-in state.
                        findNavController().navigateUp()
                    }
                    else -> showAlertError(error)
                }
            }
        }
    }

    private fun setDescriptionMessage() {
        // The resend button appears only for SMS codes.
        binding.btnResendCode.isVisible = args.isSMSMfa
        if (args.isSMSMfa) {
            binding.tvMfaLoginMessage.text =
                if (args.phoneNumber != null) {
                    // Only the last four characters are shown; for example, "5551234567" becomes
                    // "4567". Without a phone number, the SMS case falls back to the
                    // authenticator-app text.
                    getString(R.string.mfa_login_sms_phone_message, args.phoneNumber!!.takeLast(4))
                } else {
                    getString(R.string.mfa_login_auth_app_message)
                }
        } else {
            binding.tvMfaLoginMessage.setText(R.string.mfa_login_auth_app_message)
        }
    }

    private fun setupButtonsListeners() {
        binding.btnMfaLogin.setOnClickListener {
            tryMfaLogin()
        }

        binding.btnResendCode.setOnClickListener {
            // Resending needs both username and password; if either is missing, the screen goes
            // back instead.
            if (args.username != null && args.password != null) {
                viewModel.resendSmsCode(args.username!!, args.password!!)
            } else {
                findNavController().navigateUp()
            }
        }

        binding.btnMfaNeedHelp.setOnClickListener {
            findNavController().navigate(MfaLoginFragmentDirections.openMfaLoginNeedHelpDialog())
        }
    }

    private fun tryMfaLogin() {
        // validate() sets the field's error state. The code and the "do not ask again" choice are
        // sent only when that check passes.
        binding.dtivMfaAuthCode.validate()
        if (!binding.dtivMfaAuthCode.hasError()) {
            hideKeyboard()
            viewModel.confirmSignIn(binding.dtivMfaAuthCode.text, binding.cbMfaDoNotAskAgainOnDevice.isChecked)
        }
    }
}
