/*
 * Lets the user type a phone number and ask for a verification code to be sent to it. A tap on
 * send, when the number view reports no error, hides the keyboard, shows the progress bar and
 * hands the text to the view model. Two coroutines then collect the view model's streams: an error
 * hides the progress bar and shows an alert, and a true code-sent flag opens the phone
 * confirmation screen.
 */
package com.calvabex.droneapp.settings.security.mfa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.MfaSettingsPhoneNumberFragmentBinding
import com.calvabex.droneapp.settings.droneNavGraphViewModels
import com.calvabex.droneapp.utils.hideKeyboard
import kotlinx.coroutines.launch

class MfaSettingsPhoneNumberFragment : DroneMobileFragment() {

    private val viewModel by droneNavGraphViewModels<MfaSettingsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = MfaSettingsPhoneNumberFragmentBinding.inflate(inflater)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        binding.btnSendCode.setOnClickListener {
            // Nothing is sent while the view reports an error, so no request and no spinner start
            // for a bad entry.
            if (!binding.phoneNumberView.hasError()) {
                hideKeyboard()
                binding.progressBar.visibility = View.VISIBLE
                viewModel.sendPhoneVerificationCode(binding.phoneNumberView.text)
            }
        }

        val error = viewModel.error
        // Collection runs in the view lifecycle's scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            error.collect {
                binding.progressBar.visibility = View.GONE
                showAlertError(it)
            }
        }

        val phoneVerificationCodeSent = viewModel.isPhoneVerificationCodeSent
        viewLifecycleOwner.lifecycleScope.launch {
            phoneVerificationCodeSent.collect {
                // Only a true value navigates, and a false value is ignored.
                if (it) {
                    findNavController().navigate(
                        MfaSettingsPhoneNumberFragmentDirections.openPhoneConfirmationScreen()
                    )
                }
            }
        }

        return binding.root
    }
}
