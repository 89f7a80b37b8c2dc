/*
 * Resumes the coroutine waiting on a phone verification code request with Response.Success(Unit)
 * once sending succeeds.
 */
package com.calvabex.droneapp.core

import com.amplifyframework.auth.AuthCodeDeliveryDetails
import com.amplifyframework.core.Consumer
import com.calvabex.droneapp.utils.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

internal class PhoneVerificationCodeSentConsumer(
    private val continuation: Continuation<Response<Unit>>
) : Consumer<AuthCodeDeliveryDetails> {
    /**
     * The delivery details are ignored, so callers learn only that the code went out.
     */
    override fun accept(deliveryDetails: AuthCodeDeliveryDetails) {
        Timber.d("Phone verification code sent")
        continuation.resume(Response.Success(Unit))
    }
}
