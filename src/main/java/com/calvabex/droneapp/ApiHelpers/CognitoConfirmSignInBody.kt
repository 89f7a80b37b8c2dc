/*
 * Answers a sign-in challenge by sending the challenge name, client id, nested
 * ChallengeResponsesBody and session string under PascalCase keys.
 */
package com.calvabex.droneapp.ApiHelpers

import com.google.gson.annotations.SerializedName

data class CognitoConfirmSignInBody(
    @SerializedName("ChallengeName")
    val challengeName: String,
    @SerializedName("ClientId")
    val clientId: String,
    @SerializedName("ChallengeResponses")
    val challengeResponses: ChallengeResponsesBody,
    @SerializedName("Session")
    val session: String
)
