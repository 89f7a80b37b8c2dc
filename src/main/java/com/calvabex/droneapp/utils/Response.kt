/*
 * Holds an operation's outcome: either a non-null result or a throwable with a message.
 */
package com.calvabex.droneapp.utils

sealed class Response<out T> {
    data class Success<T : Any>(val data: T) : Response<T>()
    data class Error(val exception: Throwable, val message: String? = exception.localizedMessage):
        Response<Nothing>()
}
