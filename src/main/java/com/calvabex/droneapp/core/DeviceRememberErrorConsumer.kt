/*
 * Reports a failed remember-device call to the suspended coroutine: the AuthException is logged as
 * a warning and returned unchanged inside Response.Error.
 */
package com.calvabex.droneapp.core

import com.amplifyframework.auth.AuthException
import com.amplifyframework.core.Consumer
import com.calvabex.droneapp.utils.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

internal class DeviceRememberErrorConsumer(
    private val continuation: Continuation<Response<Unit>>
) : Consumer<AuthException> {
    override fun accept(error: AuthException) {
        Timber.w(error, "Failed to remember device")
        continuation.resume(Response.Error(error))
    }
}
