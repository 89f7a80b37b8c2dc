/*
 * Gson body that writes the new owner's email and a subscriber id as new_owner_email and
 * subscriber_id.
 */
package com.calvabex.droneapp.ApiHelpers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeviceTransferRequestBody(
    @SerializedName("new_owner_email")
    @Expose
    val newOwnerEmail: String,

    @SerializedName("subscriber_id")
    @Expose
    val subscriberId: Int
)
