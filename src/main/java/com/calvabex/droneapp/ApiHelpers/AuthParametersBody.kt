/*
 * Login credentials whose uppercase property names serve directly as the JSON keys.
 */
package com.calvabex.droneapp.ApiHelpers

data class AuthParametersBody(
    val USERNAME: String,
    val PASSWORD: String
)
