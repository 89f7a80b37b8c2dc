/*
 * When the MFA preference fetch fails, this consumer logs the AuthException and resumes the
 * caller, which expects a Boolean result, with Response.Error.
 */
package com.calvabex.droneapp.core

import com.amplifyframework.auth.AuthException
import com.amplifyframework.core.Consumer
import com.calvabex.droneapp.utils.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

class IsMfaEnabledErrorConsumer(private val continuation: Continuation<Response<Boolean>>) :
    Consumer<AuthException> {
    override fun accept(error: AuthException) {
        Timber.w(error, "Failed to fetch MFA preference")
        continuation.resume(Response.Error(error))
    }
}
