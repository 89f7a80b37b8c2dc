/*
 * Asks the user to re-enter their password before MFA is turned off. Tapping Next validates the
 * field, shows a progress bar and passes the text to the view model. The view model answers
 * through two flows collected for the view's lifetime: success opens code verification with the
 * disable flag, and an error hides the progress bar and reports the problem.
 */
package com.calvabex.droneapp.settings.security.mfa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.MfaSettingsDisableFragmentBinding
import com.calvabex.droneapp.exception.SignInFailedException
import com.calvabex.droneapp.settings.droneNavGraphViewModels
import com.calvabex.droneapp.utils.collectOn
import com.calvabex.droneapp.utils.hideKeyboard

class MfaSettingsDisableFragment : DroneMobileFragment() {
    private val viewModel: MfaSettingsViewModel by droneNavGraphViewModels()

    /**
     * Set in onCreateView, so reading it before then throws.
     */
    private lateinit var binding: MfaSettingsDisableFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MfaSettingsDisableFragmentBinding.inflate(inflater, container, false)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        binding.btnNext.setOnClickListener {
            // Validate runs first so hasError reflects the current text, and an invalid entry
            // never reaches the view model.
            binding.dtivPassword.validate()

            if (!binding.dtivPassword.hasError()) {
                hideKeyboard()
                binding.progressBar.isVisible = true
                viewModel.verifyUserPassword(binding.dtivPassword.text)
            }
        }

        // Password accepted: continue to code verification to finish disabling MFA
        viewModel.isVerificationSuccessful.collectOn(viewLifecycleOwner) {
            findNavController().navigate(
                MfaSettingsDisableFragmentDirections.openCodeVerificationScreen()
                    .setMfaDisableRequest(true)
            )
        }

        viewModel.error.collectOn(viewLifecycleOwner) {
            // The progress bar is hidden only on error, because success navigates away from this
            // screen.
            binding.progressBar.isGone = true
            // A failed sign-in means a wrong password and is shown on the field, while any other
            // error goes to a general alert.
            if (it is SignInFailedException) {
                binding.dtivPassword.setError(getString(R.string.invalid_password))
            } else {
                showAlertError(it)
            }
        }

        return binding.root
    }
}
