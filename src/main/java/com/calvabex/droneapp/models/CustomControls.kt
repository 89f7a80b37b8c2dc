/*
 * Models a saved custom controls layout with its owner, the vehicles it applies to, its UI
 * settings and its update date.
 */
package com.calvabex.droneapp.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * isSelected is transient, so Gson neither reads nor writes it; it holds local selection state and
 * starts false.
 */
data class CustomControls (

    @Expose
    @SerializedName("id")
    val id: Int,
    @Expose
    @SerializedName("user_id")
    val userId: Int?,
    @Expose
    @SerializedName("vehicle_ids")
    val vehicleIds: List<Int>,
    @Expose
    @SerializedName("custom_ui")
    val customUi: CustomControlsUi,

    @Expose
    @SerializedName("updateDate")
    val updateDate: String?,

    @Transient
    var isSelected: Boolean = false
    )
