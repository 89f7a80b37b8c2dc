/*
 * Completes a pending remember-device call on success by logging at debug level and resuming the
 * waiting coroutine with Response.Success(Unit).
 */
package com.calvabex.droneapp.core

import com.amplifyframework.core.Action
import com.calvabex.droneapp.utils.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

internal class DeviceRememberedAction(
    private val continuation: Continuation<Response<Unit>>
) : Action {
    override fun call() {
        Timber.d("Device remembered")
        continuation.resume(Response.Success(Unit))
    }
}
