/*
 * Wraps an operation's outcome as either Success carrying the data or Error carrying the throwable
 * and its message.
 */
package com.calvabex.droneapp.utils

sealed class ApiResult<out T>{
    data class Error(val exception: Throwable, val message: String? = exception.localizedMessage): ApiResult<Nothing>()
    data class Success<out T> (val data: T): ApiResult<T>()
}
