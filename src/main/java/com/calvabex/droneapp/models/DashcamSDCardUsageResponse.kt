/*
 * Gson model of a dashcam's SD card usage, read from per-category *_percent keys as integers plus
 * the card capacity in gigabytes.
 */
package com.calvabex.droneapp.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON yields null rather than zero.
 */
data class DashcamSDCardUsageResponse(
    @SerializedName("event_percent")
    val events: Int?,
    @SerializedName("photo_percent")
    val images: Int?,
    @SerializedName("normal_percent")
    val driving: Int?,
    @SerializedName("parking_percent")
    val parkingIncidents: Int?,
    @SerializedName("sd_card_capacity_gigabytes")
    val sdCardCapacityGB: Int?
)
