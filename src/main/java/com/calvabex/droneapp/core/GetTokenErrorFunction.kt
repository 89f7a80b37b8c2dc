/*
 * Same role as the Amplify error consumers, but written as a plain Kotlin function type: a failed
 * auth-session fetch is logged and sent back as Response.Error.
 */
package com.calvabex.droneapp.core

import com.amplifyframework.auth.AuthException
import com.calvabex.droneapp.utils.Response
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

class GetTokenErrorFunction(private val continuation: Continuation<Response<String>>) :
    (AuthException) -> Unit {
    override fun invoke(error: AuthException) {
        Timber.w(error, "Failed to fetch auth session")
        continuation.resume(Response.Error(error))
    }

}
