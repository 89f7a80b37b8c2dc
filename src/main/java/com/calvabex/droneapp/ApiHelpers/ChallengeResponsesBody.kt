/*
 * Carries a username plus an SMS or software-token code under uppercase keys, and Gson drops a
 * null code by default.
 */
package com.calvabex.droneapp.ApiHelpers

import com.google.gson.annotations.SerializedName

data class ChallengeResponsesBody(
    @SerializedName("USERNAME")
    val username: String,
    @SerializedName("SMS_MFA_CODE")
    val codeSMS: String?,
    @SerializedName("SOFTWARE_TOKEN_MFA_CODE")
    val codeTOTP: String?
)
