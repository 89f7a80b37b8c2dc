/*
 * Models a sign-in reply that carries a challenge name, its parameters and a session string.
 */
package com.calvabex.droneapp.models

import com.google.gson.annotations.SerializedName

/**
 * The ChallengeParameters object is parsed as a nested ChallengeParametersBody.
 */
data class CognitoSignInResponse (
    @SerializedName("ChallengeName")
    val challengeName: String?,
    @SerializedName("ChallengeParameters")
    val challengeParameters: ChallengeParametersBody?,
    @SerializedName("Session")
    val session: String?,
)
