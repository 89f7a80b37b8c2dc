/*
 * Gson model for one page of a custom controls layout, holding up to six item slots read from the
 * JSON keys location_1 through location_6.
 */
package com.calvabex.droneapp.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CustomControlsPage(
    @SerializedName("location_1")
    @Expose
    val item1: CustomControlsPageItem?,
    @SerializedName("location_2")
    @Expose
    val item2: CustomControlsPageItem?,
    @SerializedName("location_3")
    @Expose
    val item3: CustomControlsPageItem?,
    @SerializedName("location_4")
    @Expose
    val item4: CustomControlsPageItem?,
    @SerializedName("location_5")
    @Expose
    val item5: CustomControlsPageItem?,
    @SerializedName("location_6")
    @Expose
    val item6: CustomControlsPageItem?
)
