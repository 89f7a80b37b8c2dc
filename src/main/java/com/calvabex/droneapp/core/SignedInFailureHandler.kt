/*
 * On a failed session lookup, tags later Sentry events with auth_state, logs a warning and reports
 * the user as logged out.
 */
package com.calvabex.droneapp.core

import io.sentry.Sentry
import timber.log.Timber

internal class SignedInFailureHandler(
    private val listener: AuthManager.IsUserLoggedInListener
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        Sentry.setTag("auth_state", "token_refresh_failed")
        Timber.w(error, "Failed to fetch email attribute")
        listener.isUserLoggedIn(false)
    }
}
