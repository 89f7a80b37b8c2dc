/*
 * Pairs a non-null string with a required integer, neither having defaults.
 */
package com.calvabex.droneapp.ApiHelpers

data class GetPromosParams(
    val url: String,
    val limit: Int
)
