/*
 * Models a load outcome as either Success, holding the key and data, or Error, holding the thrown
 * failure.
 */
package com.calvabex.droneapp.features.activity.xc.data

sealed class DataSourceResult<T> {
    data class Success<T>(val key: String?, val data: T) : DataSourceResult<T>()
    data class Error<T>(val error: Throwable) : DataSourceResult<T>()
}
