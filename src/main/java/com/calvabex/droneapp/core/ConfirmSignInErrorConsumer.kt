/*
 * Delivers a failed sign-in confirmation from Amplify to the suspended caller as Response.Error;
 * unlike the other error consumers here, it logs nothing.
 */
package com.calvabex.droneapp.core

import com.amplifyframework.auth.AuthException
import com.amplifyframework.core.Consumer
import com.calvabex.droneapp.utils.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ConfirmSignInErrorConsumer(
    private val continuation: Continuation<Response<Boolean>>
) : Consumer<AuthException> {
    override fun accept(error: AuthException) {
        continuation.resume(Response.Error(error))
    }
}
