/*
 * Starts a sign-in, with PascalCase property names as JSON keys and AuthParametersBody credentials
 * nested inside.
 */
package com.calvabex.droneapp.ApiHelpers

data class CognitoSignInBody(
    val AuthFlow: String,
    val ClientId: String,
    val AuthParameters: AuthParametersBody
)
