package com.calvabex.droneapp.ApiHelpers

import com.google.gson.annotations.SerializedName

/**
 * Gson uses the snake_case keys, so renaming properties keeps the JSON unchanged.
 */
data class UpdateMediaBody(
   @SerializedName("mark_favorite_media")
   val keysToFavorite: List<String>?,
   @SerializedName("unmark_favorite_media")
   val keysToUnfavorite: List<String>?,
   @SerializedName("share_media_firstech")
   val keysToShare: List<String>?,
   @SerializedName("unshare_media_firstech")
   val keysToUnshare: List<String>?
)
