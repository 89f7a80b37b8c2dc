/*
 * Error path of the MFA preference lookup: it logs the AuthException and resumes the caller, which
 * expects an MfaMethod, with Response.Error instead.
 */
package com.calvabex.droneapp.core

import com.amplifyframework.auth.AuthException
import com.amplifyframework.core.Consumer
import com.calvabex.droneapp.utils.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

class GetMfaMethodErrorConsumer(
    private val continuation: Continuation<Response<MfaMethod>>
) : Consumer<AuthException> {
    override fun accept(error: AuthException) {
        Timber.w(error, "Failed to fetch MFA preference")
        continuation.resume(Response.Error(error))
    }
}
