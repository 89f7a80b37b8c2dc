/*
 * Reports a failed TOTP verification to the suspended caller as Response.Error and logs a warning
 * first.
 */
package com.calvabex.droneapp.core

import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.cognito.exceptions.service.CodeMismatchException
import com.amplifyframework.core.Consumer
import com.calvabex.droneapp.utils.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

internal class TotpMfaErrorConsumer(
    private val continuation: Continuation<Response<Unit>>
) : Consumer<AuthException> {
    override fun accept(error: AuthException) {
        Timber.w(error, "Failed to verify TOTP code")
        // If the cause's message contains "Code mismatch" in any letter case, the error is
        // replaced by a CodeMismatchException with a fixed message; any other error, including one
        // with a null cause, passes through unchanged.
        if (error.cause?.message?.contains("Code mismatch", ignoreCase = true) == true) {
            continuation.resume(Response.Error(CodeMismatchException(Exception("Authentication code invalid"))))
        } else {
            continuation.resume(Response.Error(error))
        }
    }
}
