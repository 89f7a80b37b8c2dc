/*
 * Success callback for adding a phone number: it logs at debug level and resumes the waiting
 * coroutine with Response.Success(Unit), ignoring the AuthUpdateAttributeResult's contents.
 */
package com.calvabex.droneapp.core

import com.amplifyframework.auth.result.AuthUpdateAttributeResult
import com.amplifyframework.core.Consumer
import com.calvabex.droneapp.utils.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

class AddPhoneNumberSuccessConsumer(
    private val continuation: Continuation<Response<Unit>>
) : Consumer<AuthUpdateAttributeResult> {
    override fun accept(result: AuthUpdateAttributeResult) {
        Timber.d("Phone number added")
        // A continuation must be resumed at most once per request, so only one callback should
        // fire for each request.
        continuation.resume(Response.Success(Unit))
    }
}
