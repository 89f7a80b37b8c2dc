/*
 * Carries four optional lists of strings for marking, unmarking, sharing and unsharing media, each
 * serialized by Gson under its annotated snake_case key.
 */
package com.calvabex.droneapp.ApiHelpers

import com.google.gson.annotations.SerializedName

data class UpdateMediaBody(
   @SerializedName("mark_favorite_media")
   val markFavoriteMedia: List<String>?,
   @SerializedName("unmark_favorite_media")
   val unmarkFavoriteMedia: List<String>?,
   @SerializedName("share_media_firstech")
   val shareMediaFirstech: List<String>?,
   @SerializedName("unshare_media_firstech")
   val unshareMediaFirstech: List<String>?
)
