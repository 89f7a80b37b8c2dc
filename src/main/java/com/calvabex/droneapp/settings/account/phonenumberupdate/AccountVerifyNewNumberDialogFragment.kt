/*
 * Shows a dialog where the user enters the SMS code sent to a new phone number. The new number
 * from the navigation arguments goes to the view model on creation, and button presses become view
 * model calls. Four flows are collected while the view exists. Success or cancellation writes a
 * PhoneNumberUpdateStep into the previous back stack entry's saved state and then navigates up.
 * Errors either mark the code field or show an alert, and loading toggles the progress bar.
 */
package com.calvabex.droneapp.settings.account.phonenumberupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileDialogFragment
import com.calvabex.droneapp.databinding.AccountVerifyNewNumberDialogFragmentBinding
import com.calvabex.droneapp.exception.SignInFailedException
import com.calvabex.droneapp.settings.account.phonenumberupdate.model.PhoneNumberUpdateStep
import com.calvabex.droneapp.settings.droneViewModels
import com.calvabex.droneapp.utils.hideKeyboard
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AccountVerifyNewNumberDialogFragment :
    DroneMobileDialogFragment<AccountVerifyNewNumberDialogFragmentBinding>() {

    private val viewModel: AccountVerifyNewNumberDialogFragmentViewModel by droneViewModels()
    private val args: AccountVerifyNewNumberDialogFragmentArgs by navArgs()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AccountVerifyNewNumberDialogFragmentBinding
        get() = AccountVerifyNewNumberDialogFragmentBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is done in onCreate rather than onViewCreated, so it is not repeated each time only
        // the view is recreated.
        viewModel.updateNewPhoneNumber(args.newPhoneNumber)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.btnCancel.setOnClickListener {
            // Cancel does not close the dialog itself; it hands the original number to the view
            // model, and closing is left to the isCancelled collector below.
            viewModel.updateOriginalPhoneNumber(args.originalPhoneNumber)
        }

        viewBinding.btnResendCode.setOnClickListener {
            viewModel.resendPhoneVerificationCode()
        }

        viewBinding.btnNext.setOnClickListener {
            // validate() runs first so that hasError() reflects the current text; the code is sent
            // only when the field shows no error.
            viewBinding.dtivAuthCode.validate()
            if (!viewBinding.dtivAuthCode.hasError()) {
                hideKeyboard()
                viewModel.verifySMSCode(viewBinding.dtivAuthCode.text)
            }
        }

        // Each collector runs in the view lifecycle scope, so it stops when the view is destroyed
        // and never touches viewBinding after that.
        viewLifecycleOwner.lifecycleScope.launch {
            // Any emitted value ends the dialog; the value itself is ignored.
            viewModel.isVerificationSuccessful.collect {
                finish()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.error.collect {
                // A SignInFailedException is shown as an inline invalid-code message on the field;
                // every other error goes to a generic alert.
                if (it is SignInFailedException) {
                    viewBinding.dtivAuthCode.setError(
                        getString(R.string.mfa_code_invalid_error)
                    )
                } else {
                    showAlertError(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoading.collect {
                viewBinding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isCancelled.collect {
                cancel()
            }
        }
    }

    fun cancel() {
        // The previous screen reads this key from its saved state. With no previous entry, the
        // safe calls skip the write but navigateUp still runs.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "PHONE_NUMBER_UPDATE_STEP",
            PhoneNumberUpdateStep.CANCEL
        )
        findNavController().navigateUp()
    }

    fun finish() {
        // This uses the same key as cancel(), but with DONE, so the previous screen can tell the
        // two outcomes apart.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "PHONE_NUMBER_UPDATE_STEP",
            PhoneNumberUpdateStep.DONE
        )
        findNavController().navigateUp()
    }
}
