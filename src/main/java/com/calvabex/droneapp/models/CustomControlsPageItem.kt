/*
 * Gson model for one control slot: a control string plus an optional icon string that may be null.
 */
package com.calvabex.droneapp.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CustomControlsPageItem(
    @SerializedName("control")
    @Expose
    val control: String,
    @SerializedName("icon")
    @Expose
    val icon: String? = null,
)
