/*
 * Adapts AuthManager's sign-in callback to a coroutine, resuming the caller with the SignInResult
 * in Response.Success; this path never yields Response.Error.
 */
package com.calvabex.droneapp.core

import com.calvabex.droneapp.utils.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Listener for sign-in results.
 */
class SignInResultListener internal constructor(
    private val continuation: Continuation<Response<out SignInResult>>
) : AuthManager.SignInListener {
    override fun onResult(result: SignInResult) {
        continuation.resume(Response.Success(result))
    }
}
