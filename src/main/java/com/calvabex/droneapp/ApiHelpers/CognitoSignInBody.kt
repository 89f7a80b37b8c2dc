package com.calvabex.droneapp.ApiHelpers

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys are Cognito InitiateAuth request keys.
 */
data class CognitoSignInBody(
    @SerializedName("AuthFlow")
    val authFlow: String,
    @SerializedName("ClientId")
    val clientId: String,
    @SerializedName("AuthParameters")
    val authParameters: AuthParametersBody
)
