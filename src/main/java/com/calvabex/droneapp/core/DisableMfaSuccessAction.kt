/*
 * Callback that Amplify runs with no result when MFA is disabled: it logs and resumes the caller
 * with Response.Success(Unit).
 */
package com.calvabex.droneapp.core

import com.amplifyframework.core.Action
import com.calvabex.droneapp.utils.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

class DisableMfaSuccessAction(private val continuation: Continuation<Response<Unit>>) : Action {
    override fun call() {
        Timber.d("MFA disabled")
        continuation.resume(Response.Success(Unit))
    }
}
