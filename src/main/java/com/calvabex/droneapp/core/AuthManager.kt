/*
 * Declares the authentication contract the app codes against: sign-in and sign-out, signed-in
 * checks, username and token lookup, multi-factor setup, phone verification and trusted-device
 * management. Most operations are suspend functions that return a Response wrapper. A few come
 * with listener-based variants or synchronous cached reads. getInstance hands out the
 * AuthManagerImpl implementation.
 */
package com.calvabex.droneapp.core

import android.content.Context
import com.amplifyframework.auth.AuthException
import com.calvabex.droneapp.AuthErrorHandler
import com.calvabex.droneapp.models.TrustedDevice
import com.calvabex.droneapp.utils.Response

interface AuthManager {

    interface SignInListener {
        fun onResult(result: SignInResult)
    }

    interface SignOutListener {
        fun onSignOut(result: SignOutResult)
    }

    interface IsUserLoggedInListener {
        fun isUserLoggedIn(isLoggedIn: Boolean)
    }

    /**
     * Receives the outcome of updateMfaSettings; failures arrive as the Amplify AuthException
     * itself.
     */
    interface MfaSettingsUpdateListener {
        fun onSuccess()
        fun onError(error: AuthException)
    }

    fun configure(context: Context, prefs: EncryptedAppPreferences, authErrorHandler: AuthErrorHandler)

    suspend fun getUsername(): Response<String>

    /**
     * Returns a nullable value directly instead of suspending and wrapping it in a Response.
     */
    fun getUsernameCached(): String?

    suspend fun getToken(validate: Boolean): Response<String>

    fun isSignedInCached(): Boolean

    /**
     * Both overloads deliver the same Boolean result, one to a Kotlin lambda and the other to an
     * IsUserLoggedInListener.
     */
    fun isSignedIn(callback: (Boolean) -> Unit)

    fun isSignedIn(listener: IsUserLoggedInListener)

    suspend fun signIn(username: String, password: String): Response<SignInResult>

    suspend fun confirmSignIn(code: String): Response<Boolean>

    suspend fun confirmMfaDisableRequest(code: String): Response<Boolean>

    /**
     * listener comes after a parameter with a default, so a caller that omits retryAfterSignOut
     * must pass listener by name. SignInListener is a plain interface rather than a fun interface,
     * so a lambda cannot stand in for it.
     */
    fun signIn(username: String, password: String, retryAfterSignOut: Boolean = false, listener: SignInListener)

    fun signOut(isGlobalSignOut: Boolean, listener: SignOutListener)

    suspend fun isMfaEnabled(): Response<Boolean>

    suspend fun getMfaMethod(refresh: Boolean): Response<MfaMethod>

    suspend fun generateTOTPQRCode(): Response<String>

    suspend fun verifyTOTPCode(code: String): Response<Unit>

    suspend fun verifySMSCode(code: String): Response<Unit>

    fun updateMfaSettings(newMfaMethod: MfaMethod, listener: MfaSettingsUpdateListener)

    suspend fun disableMfa(): Response<Unit>

    suspend fun verifyUserPassword(password: String): Response<Boolean>

    suspend fun isPhoneVerificationNeeded(): Response<Boolean>

    suspend fun addPhoneNumber(phoneNumber: String): Response<Unit>

    suspend fun getUserPhoneNumber(): Response<String>

    suspend fun resendPhoneVerificationCode(): Response<Unit>

    suspend fun getTrustedDevices(): Response<List<TrustedDevice>>

    suspend fun forgetDevice(device: TrustedDevice): Response<Unit>

    suspend fun rememberDevice(): Response<Unit>

    companion object {
        // Delegates to AuthManagerImpl.getInstance, so callers depend only on this interface.
        fun getInstance(): AuthManager = AuthManagerImpl.getInstance()
    }
}
