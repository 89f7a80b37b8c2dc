/*
 * When Amplify reports that disabling MFA failed, this consumer logs a warning with the exception
 * and resumes the waiting coroutine with Response.Error.
 */
package com.calvabex.droneapp.core

import com.amplifyframework.auth.AuthException
import com.amplifyframework.core.Consumer
import com.calvabex.droneapp.utils.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

class DisableMfaErrorConsumer(
    private val continuation: Continuation<Response<Unit>>
) : Consumer<AuthException> {
    override fun accept(error: AuthException) {
        Timber.w(error, "Failed to disable MFA")
        continuation.resume(Response.Error(error))
    }
}
