/*
 * Logs a failure to fetch the email attribute and resumes the coroutine awaiting a string with
 * Response.Error holding the exception.
 */
package com.calvabex.droneapp.core

import com.calvabex.droneapp.utils.Response
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

class GetUsernameErrorFunction(
    private val continuation: Continuation<Response<String>>
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        Timber.w(error, "Failed to fetch email attribute")
        continuation.resume(Response.Error(error))
    }
}
