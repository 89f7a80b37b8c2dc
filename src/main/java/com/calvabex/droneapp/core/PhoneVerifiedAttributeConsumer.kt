/*
 * Scans the fetched user attributes and resumes the waiting coroutine with true when the phone
 * number is not verified.
 */
package com.calvabex.droneapp.core

import com.amplifyframework.auth.AuthUserAttribute
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.core.Consumer
import com.calvabex.droneapp.utils.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class PhoneVerifiedAttributeConsumer(
    private val continuation: Continuation<Response<Boolean>>
) : Consumer<List<AuthUserAttribute>> {
    override fun accept(result: List<AuthUserAttribute>) {
        // A missing attribute, a null value or any text other than exactly "true" or "false"
        // counts as unverified; for example, "TRUE" parses to null and falls back to false.
        val phoneVerified = result
            .firstOrNull { it.key == AuthUserAttributeKey.phoneNumberVerified() }
            ?.value
            ?.toBooleanStrictOrNull()
            ?: false

        // Negated, so Success(true) means the phone still needs verifying.
        continuation.resume(Response.Success(!phoneVerified))
    }
}
