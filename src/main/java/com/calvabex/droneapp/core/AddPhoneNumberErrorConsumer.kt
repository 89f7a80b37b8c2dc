/*
 * Bridges an Amplify callback into a suspended coroutine: when adding a phone number fails, the
 * AuthException is logged as a warning and handed back to the caller as Response.Error.
 */
package com.calvabex.droneapp.core

import com.amplifyframework.auth.AuthException
import com.amplifyframework.core.Consumer
import com.calvabex.droneapp.utils.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

class AddPhoneNumberErrorConsumer(
    private val continuation: Continuation<Response<Unit>>
) : Consumer<AuthException> {
    override fun accept(error: AuthException) {
        Timber.w(error, "Failed to add phone number")
        continuation.resume(Response.Error(error))
    }
}
