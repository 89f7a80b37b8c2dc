/*
 * When TOTP setup fails, this consumer logs the AuthException as a warning and resumes the
 * coroutine awaiting the setup's string result with Response.Error.
 */
package com.calvabex.droneapp.core

import com.amplifyframework.auth.AuthException
import com.amplifyframework.core.Consumer
import com.calvabex.droneapp.utils.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

class GenerateTotpQrCodeErrorConsumer(
    private val continuation: Continuation<Response<String>>
) : Consumer<AuthException> {
    override fun accept(error: AuthException) {
        Timber.w(error, "Failed to generate TOTP QR code")
        continuation.resume(Response.Error(error))
    }
}
