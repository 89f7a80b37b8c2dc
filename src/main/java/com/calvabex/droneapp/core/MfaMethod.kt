/*
 * Converts Amplify MFA types into app MFA methods; fromMFAType never returns NONE.
 */
package com.calvabex.droneapp.core

import com.amplifyframework.auth.MFAType

enum class MfaMethod {
    SMS,AUTH_APP,NONE;

    companion object {
        fun fromMFAType(type: MFAType) =
            when (type) {
                MFAType.SMS -> SMS
                MFAType.TOTP -> AUTH_APP
            }
    }
}
