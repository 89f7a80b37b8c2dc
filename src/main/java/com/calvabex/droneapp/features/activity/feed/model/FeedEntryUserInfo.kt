/*
 * Groups a feed user's id, display name and image URL as one immutable value.
 */
package com.calvabex.droneapp.features.activity.feed.model

data class FeedEntryUserInfo(
    val id: Int,
    val name: String,
    val imageUrl: String
)
