/*
 * Turns the auth manager's token into a "Bearer" header value synchronously. On any failure it
 * returns the fixed string FAILED_TOKEN_NULL instead of throwing, so callers must check for that
 * value.
 */
package com.calvabex.droneapp.api

import android.util.Log
import com.calvabex.droneapp.core.AuthManager
import com.calvabex.droneapp.utils.Response
import kotlinx.coroutines.runBlocking
import timber.log.Timber

object ApiUtilsKt {

    fun getToken(): String {
        return try {
            // runBlocking blocks the calling thread until the suspend token lookup returns.
            runBlocking {
                when (val response = AuthManager.getInstance().getToken(false)) {
                    is Response.Success -> "Bearer ${response.data}"
                    is Response.Error -> throw response.exception
                }
            }
        } catch (e: Exception) {
            Timber.log(Log.INFO, "ApiUtils getToken error %s", e.message)
            Timber.log(Log.INFO, e)
            // Known messages return early and skip the error-level log below, but every path
            // returns the same value.
            e.message?.let {
                if (it.contains("No cached session")) return "FAILED_TOKEN_NULL"
                if (it.contains("Unable to resolve host")) return "FAILED_TOKEN_NULL"
                if (it.contains("Token invalid")) return "FAILED_TOKEN_NULL"
                if (it.contains("Token empty")) return "FAILED_TOKEN_NULL"
            }
            Timber.e(e)
            "FAILED_TOKEN_NULL"
        }
    }

}
