/*
 * Groups a header map with an AWS region string.
 */
package com.calvabex.droneapp.ApiHelpers

data class CognitoSignInParams(
    val headers: Map<String, String>,
    val awsRegion: String
)
