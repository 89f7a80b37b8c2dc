/*
 * On successful TOTP setup, this consumer resumes the waiting coroutine with a string taken from
 * the TOTPSetupDetails.
 */
package com.calvabex.droneapp.core

import com.amplifyframework.auth.TOTPSetupDetails
import com.amplifyframework.core.Consumer
import com.calvabex.droneapp.utils.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

class GenerateTotpQrCodeSuccessConsumer(private val continuation: Continuation<Response<String>>) :
    Consumer<TOTPSetupDetails> {
    override fun accept(result: TOTPSetupDetails) {
        Timber.d("TOTP QR code generated")
        // Only the shared secret string is returned, not an image, so any QR code has to be built
        // from this value downstream.
        continuation.resume(Response.Success(result.sharedSecret))
    }
}
