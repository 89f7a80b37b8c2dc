/*
 * Top-level Gson model for a custom controls layout, pairing its name with the list of pages in
 * JSON array order.
 */
package com.calvabex.droneapp.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CustomControlsUi(
    @SerializedName("pages")
    @Expose
    val pages: List<CustomControlsPage>,
    @SerializedName("layout_name")
    @Expose
    val layoutName: String,
)
