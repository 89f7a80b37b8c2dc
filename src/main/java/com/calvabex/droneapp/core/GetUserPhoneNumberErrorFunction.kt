/*
 * Error path for fetching the phone number attribute: it logs the exception as a warning and
 * resumes the waiting coroutine with Response.Error.
 */
package com.calvabex.droneapp.core

import com.calvabex.droneapp.utils.Response
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

class GetUserPhoneNumberErrorFunction(
    private val continuation: Continuation<Response<String>>
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        Timber.w(error, "Failed to fetch phone number attribute")
        continuation.resume(Response.Error(error))
    }
}
