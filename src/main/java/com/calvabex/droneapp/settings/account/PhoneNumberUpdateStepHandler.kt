package com.calvabex.droneapp.settings.account

import com.calvabex.droneapp.settings.account.phonenumberupdate.model.PhoneNumberUpdateStep

/**
 * A null step, or any step not listed below, does nothing. Each listed step opens one dialog or
 * finishes the save.
 */
fun handlePhoneNumberUpdateStep(step: PhoneNumberUpdateStep?, fragment: AccountFragment) {

    when (step) {
        PhoneNumberUpdateStep.ENTER_PASSWORD -> fragment.showConfirmPasswordDialog()

        PhoneNumberUpdateStep.ENTER_AUTH_CODE -> fragment.showConfirmSMSCodeDialog()

        PhoneNumberUpdateStep.VERIFY_NEW_PHONE_NUMBER -> fragment.showVerifyNewNumberDialog()

        // if the phone update process is done -->
        // then continue with the normal save, this time passing true
        PhoneNumberUpdateStep.DONE -> fragment.saveUser(true)

        else -> {}
    }

}
