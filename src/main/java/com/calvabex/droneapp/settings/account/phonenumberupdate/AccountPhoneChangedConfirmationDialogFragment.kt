package com.calvabex.droneapp.settings.account.phonenumberupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.base.DroneMobileDialogFragment
import com.calvabex.droneapp.databinding.AccountPhoneChangedConfirmationDialogFragmentBinding
import com.calvabex.droneapp.settings.account.phonenumberupdate.model.PhoneNumberUpdateStep

/**
 * Asks before changing the phone number that SMS MFA sends codes to: Confirm goes on to the password
 * step, Cancel ends the update. The step is handed back to the previous screen.
 */
class AccountPhoneChangedConfirmationDialogFragment :
    DroneMobileDialogFragment<AccountPhoneChangedConfirmationDialogFragmentBinding>() {
    override val bindingInflater: (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) -> AccountPhoneChangedConfirmationDialogFragmentBinding
        get() = AccountPhoneChangedConfirmationDialogFragmentBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.btnConfirm.setOnClickListener { finish(PhoneNumberUpdateStep.ENTER_PASSWORD) }
        viewBinding.btnCancel.setOnClickListener { finish(PhoneNumberUpdateStep.CANCEL) }
    }

    private fun finish(step: PhoneNumberUpdateStep) {
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            PhoneNumberUpdateStep.PHONE_NUMBER_UPDATE_STEP,
            step
        )
        findNavController().navigateUp()
    }
}
