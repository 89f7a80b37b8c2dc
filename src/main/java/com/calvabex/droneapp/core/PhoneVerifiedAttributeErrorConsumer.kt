/*
 * When the user-attribute fetch for the phone check fails, logs a warning and resumes the
 * coroutine with Response.Error carrying the original exception.
 */
package com.calvabex.droneapp.core

import com.amplifyframework.auth.AuthException
import com.amplifyframework.core.Consumer
import com.calvabex.droneapp.utils.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

internal class PhoneVerifiedAttributeErrorConsumer(
    private val continuation: Continuation<Response<Boolean>>
) : Consumer<AuthException> {
    override fun accept(error: AuthException) {
        Timber.w(error, "Failed to fetch user attributes")
        continuation.resume(Response.Error(error))
    }
}
