/*
 * Wraps a single non-null string as a data class value.
 */
package com.calvabex.droneapp.ApiHelpers

data class GetNewsParams(
    val url: String
)
