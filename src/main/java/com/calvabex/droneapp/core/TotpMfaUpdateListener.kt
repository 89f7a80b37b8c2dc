/*
 * Resumes the coroutine waiting on a TOTP MFA settings change, with Response.Success(Unit) on
 * success or with Response.Error holding the AuthException on failure.
 */
package com.calvabex.droneapp.core

import com.amplifyframework.auth.AuthException
import com.calvabex.droneapp.utils.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * TOTP MFA settings update completion bridge.
 */
class TotpMfaUpdateListener internal constructor(
    private val continuation: Continuation<Response<Unit>>
) : AuthManager.MfaSettingsUpdateListener {
    override fun onSuccess() {
        continuation.resume(Response.Success(Unit))
    }

    override fun onError(error: AuthException) {
        continuation.resume(Response.Error(error))
    }
}
