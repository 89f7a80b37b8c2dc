/*
 * Once a username is known, stores it in AuthManagerImpl's state and encrypted preferences and
 * marks sign-in successful.
 */
package com.calvabex.droneapp.core

import com.amplifyframework.auth.AuthSession

internal class SignedInUsernameHandler(
    private val authManager: AuthManagerImpl,
    private val listener: AuthManager.IsUserLoggedInListener, private val result: AuthSession
) :
    (String) -> Unit {
    override fun invoke(username: String) {
        authManager._lastKnownUsername.value = username
        authManager.encryptedAppPreferences.saveUsername(username)
        authManager._lastKnownState.value = SignInResult.SIGN_IN_SUCCESS
        // The listener runs last, so it sees the updated username and state, and it receives the
        // session's own signed-in flag.
        listener.isUserLoggedIn(result.isSignedIn)
    }
}
