/*
 * Error callback for forgetting a device: it logs the AuthException as a warning, then passes it
 * unchanged to the suspended caller inside Response.Error.
 */
package com.calvabex.droneapp.core

import com.amplifyframework.auth.AuthException
import com.amplifyframework.core.Consumer
import com.calvabex.droneapp.utils.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

class ForgetDeviceErrorConsumer(
    private val continuation: Continuation<Response<Unit>>
) : Consumer<AuthException> {
    override fun accept(error: AuthException) {
        Timber.w(error, "Failed to forget device")
        continuation.resume(Response.Error(error))
    }
}
