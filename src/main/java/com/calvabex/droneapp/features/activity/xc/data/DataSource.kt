/*
 * Abstracts a suspending load, keyed by an optional string, whose outcome comes back wrapped in a
 * DataSourceResult.
 */
package com.calvabex.droneapp.features.activity.xc.data

interface DataSource<T> {
    suspend fun load(key: String?): DataSourceResult<T>
}
