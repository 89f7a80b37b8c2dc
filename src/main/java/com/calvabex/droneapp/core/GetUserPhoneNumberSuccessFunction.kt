/*
 * Success path for fetching the phone number: it hands the received string to the suspended caller
 * as Response.Success, without checking or logging it.
 */
package com.calvabex.droneapp.core

import com.calvabex.droneapp.utils.Response
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GetUserPhoneNumberSuccessFunction(
    private val continuation: Continuation<Response<String>>
) : (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        continuation.resume(Response.Success(phoneNumber))
    }
}
