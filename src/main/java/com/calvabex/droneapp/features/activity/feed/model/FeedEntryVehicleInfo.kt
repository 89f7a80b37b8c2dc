/*
 * Groups a vehicle's id, name and image URL as one immutable value with value-based equality.
 */
package com.calvabex.droneapp.features.activity.feed.model

data class FeedEntryVehicleInfo(
    val id: Int,
    val name: String,
    val imageUrl: String
)
