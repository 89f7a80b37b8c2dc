/*
 * Reads the access token from a fetched Cognito auth session and resumes the waiting coroutine
 * with it. A null token produces Response.Error(TokenEmptyException) and sets a Sentry tag.
 * Otherwise the result is Response.Success(token).
 */
package com.calvabex.droneapp.core

import com.amplifyframework.auth.AWSAuthSessionBehavior
import com.amplifyframework.auth.AWSCognitoUserPoolTokens
import com.calvabex.droneapp.exception.TokenEmptyException
import com.calvabex.droneapp.utils.Response
import io.sentry.Sentry
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

class GetTokenSessionFunction(private val continuation: Continuation<Response<String>>) :
    (AWSAuthSessionBehavior<AWSCognitoUserPoolTokens>) -> Unit {
    override fun invoke(session: AWSAuthSessionBehavior<AWSCognitoUserPoolTokens>) {
        // An error in tokensResult is only logged; the outcome is decided solely by whether
        // accessToken is null.
        session.tokensResult.error?.let { Timber.w(it, "Failed to fetch auth session") }
        val token = session.accessToken
        if (token == null) {
            // The tag stays on the Sentry scope, so later events from this scope also carry
            // auth_state=token_empty.
            Sentry.setTag("auth_state", "token_empty")
            Timber.w("No cached token")
            continuation.resume(
                Response.Error(
                    TokenEmptyException()
                )
            )
        } else {
            continuation.resume(Response.Success(token))
        }
    }
}
