/*
 * Lists the phone number update steps, ending in DONE or CANCEL, plus a string key constant.
 */
package com.calvabex.droneapp.settings.account.phonenumberupdate.model

enum class PhoneNumberUpdateStep {
    ENTER_PASSWORD,
    ENTER_AUTH_CODE,
    VERIFY_NEW_PHONE_NUMBER,
    DONE,
    CANCEL;

    companion object {
        const val PHONE_NUMBER_UPDATE_STEP = "PHONE_NUMBER_UPDATE_STEP"
    }
}
