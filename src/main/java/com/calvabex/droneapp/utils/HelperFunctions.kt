/*
 * Shared helpers for the app's UI and network code. `debounce`, `retry` and `executeApiCall` work
 * with coroutines, and the remaining functions handle views, permissions, list dividers and API
 * service creation. `executeApiCall` turns the callback-based `ApiCallTask` into a suspending
 * call, which `retry` can wrap because it returns a value. Its `ApiResult` holds either the
 * response body or an exception chosen from the failure text.
 */
package com.calvabex.droneapp.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

import com.calvabex.droneapp.AsyncTaskCallback
import com.calvabex.droneapp.R
import com.calvabex.droneapp.api.ApiCallTask
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.exception.ApiFailure
import com.calvabex.droneapp.exception.ApiFailureWithDetail
import com.calvabex.droneapp.exception.DeviceNotResponding
import com.calvabex.droneapp.exception.NoInternetException
import com.calvabex.droneapp.exception.UnauthorizedException

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import retrofit2.Response
import timber.log.Timber

fun <T> debounce(
    waitMs: Long = 300L,
    coroutineScope: CoroutineScope,
    destinationFunction: (T) -> Unit
): (T) -> Unit {
    // Captured by the returned lambda, so each lambda from one `debounce` call has its own pending
    // job.
    var debounceJob: Job? = null
    // Each call cancels the pending job and starts a new wait, so only the last call in a burst
    // runs. For example, with 300 ms, calls at 0 and 100 ms give a single call at 400 ms with the
    // second parameter.
    return { param: T ->
        debounceJob?.cancel()
        debounceJob = coroutineScope.launch {
            delay(waitMs)
            destinationFunction(param)
        }
    }
}

/**
 * A null result and a thrown exception both count as a failed attempt. The delay also runs after
 * the last failed attempt, so the defaults can wait up to 3000 ms before returning null.
 */
suspend fun <T> retry(times: Int = 3, delay: Long = 1000, block: suspend () -> T?): T? {
    repeat(times) {
        try {
            val result = block()
            if (result != null) {
                return result
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
        delay(delay)
    }
    return null // Return null if all retries fail
}

/**
 * Returns null instead of throwing when the indices are out of range or reversed, e.g.
 * "abc".substringOrNull(1, 5) is null.
 */
fun String.substringOrNull(startIndex: Int, endIndex: Int): String? {
    return try {
        this.substring(startIndex, endIndex)
    } catch (e: Exception) {
        null
    }
}

/**
 * Disables the view while `onClick` runs and for `delayMs` after it, which blocks repeated taps.
 * If the view has no handler because it is not attached, no re-enable is posted.
 */
fun View?.setOnBounceClickListener(delayMs: Long = 250, onClick: () -> Unit) {
    this?.setOnClickListener {
        it.isEnabled = false
        onClick()
        it.handler?.postDelayed({
            if (it.isAttachedToWindow) {
                it.isEnabled = true
            }
        }, delayMs)
    }

}

/**
 * When the permission is missing, `onPermissionGranted` is not called here. The user's answer
 * arrives through the activity's permission-result callback under `requestCode`.
 */
fun requestPermission(
    permission: String,
    requestCode: Int,
    activity: Activity,
    onPermissionGranted: () -> Unit
) {
    val permissionStatus = ContextCompat.checkSelfPermission(activity, permission)

    if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
        onPermissionGranted()  // Permission already granted
    } else {
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
    }
}

/**
 * If the drawable cannot be loaded, the decoration keeps its default divider.
 */
fun defaultHItemDecorator(context: Context): DividerItemDecoration {
    return DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL).apply {
        ContextCompat.getDrawable(
            context,
            R.drawable.settings_items_divider
        )?.let { setDrawable(it) }
    }
}

fun defaultVItemSeparator(context: Context): DividerItemDecoration {
    return DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
        ContextCompat.getDrawable(
            context,
            R.drawable.settings_items_divider
        )?.let { setDrawable(it) }
    }
}

/**
 * The `reified` type lets the service interface's class be passed without an explicit class
 * argument.
 */
inline fun <reified T> createApiService(): T {
    return ApiService.create(T::class.java)
}

suspend fun <T> executeApiCall(
    service: Any?,
    pathParams: Any? = null,
    queryParams: Any? = null,
    body: Any? = null,
    url: Any? = null
): ApiResult<T> {
    // Suspends until one of the callback methods resumes the continuation with a success or error
    // result.
    return suspendCoroutine { continuation ->
        val callback: AsyncTaskCallback = object : AsyncTaskCallback {
            override fun apiResponse(response: Response<*>) {
                continuation.resume(ApiResult.Success(response.body() as T))
            }

            override fun apiFailure(
                api: Any?,
                path: Any?,
                query: Any?,
                body: Any?,
                contentType: String?,
                url: Any?,
                failureCode: String?
            ) {
                // This match ignores case, and a null `failureCode` matches neither string, so it
                // falls through to `ApiFailure`.
                if (failureCode.equals("incorrect authentication credentials.", ignoreCase = true)) {
                    continuation.resume(ApiResult.Error(UnauthorizedException()))
                } else if (failureCode.equals("FAILED_NO_INTERNET", ignoreCase = true)) {
                    continuation.resume(ApiResult.Error(NoInternetException()))
                } else {
                    continuation.resume(ApiResult.Error(ApiFailure()))
                }
            }

            override fun apiFailureWithDetail(resp: Response<*>, detail: String) {

                // Unlike the checks above, this match is exact and case-sensitive.
                if (detail.contentEquals("The device does not respond. Please check if the device is online."))
                    continuation.resume(ApiResult.Error(DeviceNotResponding()))
                else
                    continuation.resume(ApiResult.Error(ApiFailureWithDetail(detail)))
            }
        }

        val apiCallTask = ApiCallTask(
            service,
            callback,
            pathParams,
            queryParams,
            body,
            null,
            url
        )
        apiCallTask.execute()
    }
}
