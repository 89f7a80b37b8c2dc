package com.calvabex.droneapp.ApiHelpers

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys are the USERNAME and PASSWORD Cognito expects.
 */
data class AuthParametersBody(
    @SerializedName("USERNAME")
    val username: String,
    @SerializedName("PASSWORD")
    val password: String
)
