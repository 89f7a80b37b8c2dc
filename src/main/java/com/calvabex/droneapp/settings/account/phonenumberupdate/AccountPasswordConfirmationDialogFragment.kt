/*
 * Asks the user to re-enter their password during a phone number update and passes the outcome
 * back to the previous screen. Button clicks call into the view model, whose result, error and
 * loading flows are collected for as long as the view exists. A cancel or a verification result is
 * written under "PHONE_NUMBER_UPDATE_STEP" into the previous back stack entry's saved state, then
 * the dialog navigates up.
 */
package com.calvabex.droneapp.settings.account.phonenumberupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileDialogFragment
import com.calvabex.droneapp.databinding.AccountPasswordConfirmationDialogFragmentBinding
import com.calvabex.droneapp.exception.SignInFailedException
import com.calvabex.droneapp.settings.account.phonenumberupdate.model.PhoneNumberUpdateStep
import com.calvabex.droneapp.settings.droneViewModels
import com.calvabex.droneapp.utils.hideKeyboard
import kotlinx.coroutines.launch

class AccountPasswordConfirmationDialogFragment :
    DroneMobileDialogFragment<AccountPasswordConfirmationDialogFragmentBinding>() {
    override val bindingInflater: (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) -> AccountPasswordConfirmationDialogFragmentBinding
        get() = AccountPasswordConfirmationDialogFragmentBinding::inflate

    private val viewModel by droneViewModels<AccountPasswordConfirmationDialogFragmentViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.btnCancel.setOnClickListener {
            // The previous screen reads this key to learn the outcome; with no previous entry the
            // write is skipped and only navigation happens.
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                "PHONE_NUMBER_UPDATE_STEP",
                PhoneNumberUpdateStep.CANCEL
            )
            findNavController().navigateUp()
        }

        viewBinding.btnNext.setOnClickListener {
            // validate runs first so that hasError reflects the current input; the password is
            // only sent once the field passes.
            viewBinding.dtivPassword.validate()
            if (!viewBinding.dtivPassword.hasError()) {
                hideKeyboard()
                viewModel.verifyUserPassword(viewBinding.dtivPassword.text)
            }
        }

        // These collectors are tied to the view lifecycle scope, so they stop when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Every emitted step is handed back and closes the dialog.
            viewModel.isVerificationSuccessful.collect { step ->
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    "PHONE_NUMBER_UPDATE_STEP",
                    step
                )
                findNavController().navigateUp()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.error.collect { error ->
                if (error is SignInFailedException) {
                    viewBinding.dtivPassword.setError(getString(R.string.invalid_password))
                } else {
                    showAlertError(error)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoading.collect { isLoading ->
                viewBinding.progressBar.isVisible = isLoading
            }
        }
    }
}
