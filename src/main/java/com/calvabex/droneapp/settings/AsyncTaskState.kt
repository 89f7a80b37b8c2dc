/*
 * Represents an async task as loading, saved, success with data, or error, whose message defaults
 * to the exception's localized text.
 */
package com.calvabex.droneapp.settings

sealed class AsyncTaskState<out T> {
    class Loading() : AsyncTaskState<Nothing>()
    class Saved(): AsyncTaskState<Nothing>()
    class Success<out T : Any>(val data: T) : AsyncTaskState<T>()
    class Error(val exception: Throwable, val message: String? = exception.localizedMessage) : AsyncTaskState<Nothing>()
}
