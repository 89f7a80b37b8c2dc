/*
 * Lists sign-in outcomes; each constant is a singleton, so its phoneNumber is shared.
 */
package com.calvabex.droneapp.core

enum class SignInResult {
    SIGN_IN_SUCCESS,
    SMS_MFA,
    TOTP_MFA,
    NEW_PASSWORD_REQUIRED,
    INVALID_CREDENTIALS,
    SIGN_IN_FAILED,
    LOGIN_NEEDED,
    TOO_MANY_REQUESTS,
    NOT_HANDLED_USER_STATE;
    var phoneNumber: String? = null
}
