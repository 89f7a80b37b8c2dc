/*
 * Runs when forgetting a device succeeds, which carries no payload, and completes the waiting
 * coroutine with Response.Success(Unit) after a debug log.
 */
package com.calvabex.droneapp.core

import com.amplifyframework.core.Action
import com.calvabex.droneapp.utils.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

class ForgetDeviceSuccessAction(
    private val continuation: Continuation<Response<Unit>>
) : Action {
    override fun call() {
        Timber.d("Device forgotten")
        continuation.resume(Response.Success(Unit))
    }
}
