/*
 * Keeps this device's Firebase Cloud Messaging token registered with the Drone user on the
 * backend. Registration fetches the token from Firebase and compares it with the copy cached in
 * preferences. It calls the user API only when the two differ, and caches the token only after the
 * server accepts it. Deletion removes the token from the backend first, then from Firebase, then
 * calls the caller's callback. init must run before requestAndRegisterToken, because that method
 * reads the cache.
 */
package com.calvabex.droneapp.core.notification

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.calvabex.droneapp.api.service.UserApiService
import com.calvabex.droneapp.api.service.UserApiServiceImpl
import com.calvabex.droneapp.core.AppPreferencesKt
import com.calvabex.droneapp.core.AppPreferencesKtImpl
import com.calvabex.droneapp.models.NotificationTokenResponse
import com.calvabex.droneapp.utils.Response
import com.calvabex.droneapp.utils.retry

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

import org.json.JSONArray

import timber.log.Timber

object PushNotificationManager {
    /**
     * Set only by init; reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var appPreferences: AppPreferencesKt
    private val userApiService : UserApiService = UserApiServiceImpl()
    private const val DRONE_NOTIFICATIONS_TOKEN_TYPE = "GCM"
    /**
     * Attempt count passed to retry, both for fetching the token and for registering it.
     */
    private const val RETRY_COUNT : Int = 3

    @JvmStatic
    fun init(context: Context) {
        appPreferences = AppPreferencesKtImpl(context, Gson())
    }

    fun requestAndRegisterToken(lifecycleOwner: LifecycleOwner) {
        // The coroutine belongs to the owner's lifecycle scope, so it is cancelled if the owner is
        // destroyed mid-registration.
        lifecycleOwner.lifecycleScope.launch {
            val cachedToken = getCachedFCMToken()
            val fetchedFCMToken = retry (times = RETRY_COUNT) { requestFCMToken() }

            if (fetchedFCMToken == null) {
                Timber.i("FCM token is null")
                return@launch
            }

            // The cache is written only after a successful registration, so an earlier failed
            // registration leaves a stale cache and this launch tries again.
            if (cachedToken == fetchedFCMToken) {
                return@launch
            }

            // Comparing with true also treats a null result from retry as failure.
            val isSuccess : Boolean = retry (RETRY_COUNT) {
                refreshDroneUserPushToken(fetchedFCMToken)
            } == true

            if (!isSuccess) {
                Timber.i("FCM token registration failed")
                return@launch
            }
        }
    }

    /**
     * Invalidates(deletes) the current FCM token from the Drone user and Firebase SDK
     *
     */
    fun deleteDroneUserPushToken(callback: () -> Unit) {

        Timber.i("Deleting FCM token from Drone user")
        // Get the current FCM registration token
        CoroutineScope(Dispatchers.IO).launch {
            val token = retry (RETRY_COUNT) { requestFCMToken() }

            if (token == null) {
                Timber.i("FCM token is null")
            } else {

                // The Boolean result is ignored, so Firebase deletion proceeds even if the backend
                // call failed.
                deleteDroneUserToken(token)

                try {
                    FirebaseMessaging.getInstance().deleteToken().await()
                } catch (e: Exception) {
                    Timber.w(e, "Failed to delete FCM token")
                }
            }

            // Reached on every path: a null token, a backend failure or a caught Firebase
            // exception.
            callback()
        }
    }

    /**
     * Bridges the Firebase Task listener into a suspend call; each branch resumes once, yielding
     * null instead of throwing on failure.
     */
    private suspend fun requestFCMToken(): String? = suspendCoroutine { cont ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null) {
                cont.resume(task.result)
            } else {
                Timber.i("Fetching FCM registration token failed")
                cont.resume(null)
            }
        }
    }

    suspend fun refreshDroneUserPushToken(token : String): Boolean {
        Timber.i("Registering FCM token with Drone user")

        val response = userApiService.createPushNotificationToken(
            token = token,
            tokenType = DRONE_NOTIFICATIONS_TOKEN_TYPE)

        return when(response) {
            is Response.Success -> {
                // Caching happens before parsing, so the token stays cached even if the JSON
                // parsing below throws.
                cacheFCMToken(token)
                // The server's token list is expected as a JSON array string and is unpacked only
                // to log each entry.
                val jsonArray = JSONArray(response.data.notificationTokens)
                val tokenList = mutableListOf<String>()

                for (i in 0 until jsonArray.length()) {
                    tokenList.add(jsonArray.getString(i))
                }

                Timber.i("FCM token registered with Drone user")
                Timber.d("FCM token: $token")
                Timber.d("FCM token list contains ${tokenList.size} tokens")
                tokenList.forEachIndexed { index, listedToken ->
                    Timber.d("FCM token $index: $listedToken")
                }
                true
            }
            is Response.Error -> {
                Timber.w(response.exception, "Failed to register FCM token with Drone user")
                false
            }
        }
    }

    private suspend fun deleteDroneUserToken(token: String): Boolean {
        val response = userApiService.deletePushNotificationToken(
            token = token,
            tokenType = DRONE_NOTIFICATIONS_TOKEN_TYPE
        )

        return when(response) {
            is Response.Success -> {
                true
            }
            is Response.Error -> {
                Timber.w(response.exception, "Failed to register FCM token with Drone user")
                false
            }
        }
    }

    private fun getCachedFCMToken() : String? {
        return appPreferences.getUserPushToken()
    }

    private fun cacheFCMToken(token : String) {
        appPreferences.setUserPushToken(token)
    }

    // Starts the worker that keeps the token up to date
    fun runTokenUpdateWorker(context: Context, token: String) {
        TokenUpdateWorker.start(context, token)
    }
}
