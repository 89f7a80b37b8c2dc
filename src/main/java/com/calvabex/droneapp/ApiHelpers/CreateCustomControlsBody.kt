/*
 * Pairs a CustomControlsUi with a user id and a list of vehicle ids.
 */
package com.calvabex.droneapp.ApiHelpers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvabex.droneapp.models.CustomControlsUi

/**
 * Gson omits a null userId unless serializeNulls is enabled.
 */
data class CreateCustomControlsBody(
    @SerializedName("user_id")
    @Expose
    val userId: Int?,

    @SerializedName("vehicle_ids")
    @Expose
    val vehicleId: List<Int>,

    @SerializedName("custom_ui")
    @Expose
    val customUi: CustomControlsUi,
)
