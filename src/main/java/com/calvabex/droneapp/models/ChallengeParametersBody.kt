/*
 * Maps a sign-in challenge's parameters, turning the upper-case JSON keys into camelCase fields.
 */
package com.calvabex.droneapp.models

import com.google.gson.annotations.SerializedName

data class ChallengeParametersBody(
    @SerializedName("CODE_DELIVERY_DELIVERY_MEDIUM")
    val codeDeliveryMedium: String?,
    @SerializedName("CODE_DELIVERY_DESTINATION")
    val codeDeliveryDestination: String?,
    @SerializedName("USER_ID_FOR_SRP")
    val userIdForSRP: String?
)
