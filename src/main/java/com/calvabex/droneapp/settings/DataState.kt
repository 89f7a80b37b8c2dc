/*
 * Represents loaded data as loading, success holding a value, or error with an exception and
 * optional message.
 */
package com.calvabex.droneapp.settings

sealed class DataState<out T> {
    class Loading() : DataState<Nothing>()
    class Success<out T : Any>(val data: T) : DataState<T>()
    class Error(val exception: Throwable, val message: String? = exception.localizedMessage) : DataState<Nothing>()
}
