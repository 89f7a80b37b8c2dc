/*
 * Turns a failed request for a phone verification code into a coroutine result: the AuthException
 * is logged as a warning and passed back, unwrapped, in Response.Error.
 */
package com.calvabex.droneapp.core

import com.amplifyframework.auth.AuthException
import com.amplifyframework.core.Consumer
import com.calvabex.droneapp.utils.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

internal class PhoneVerificationCodeErrorConsumer(
    private val continuation: Continuation<Response<Unit>>
) : Consumer<AuthException> {
    override fun accept(error: AuthException) {
        Timber.w(error, "Failed to send phone verification code")
        continuation.resume(Response.Error(error))
    }
}
