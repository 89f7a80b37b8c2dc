/*
 * Describes a media deletion: an optional before_date string and nullable image and video
 * selectors, each holding a delete-all flag and an optional key list.
 */
package com.calvabex.droneapp.ApiHelpers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeleteMediaBody(
    @SerializedName("before_date")
    @Expose
    val beforeDate: String?,

    @SerializedName("delete_images")
    @Expose
    val deleteImages: DeleteMedia?,

    @SerializedName("delete_videos")
    @Expose
    val deleteVideos: DeleteMedia?,
    ) {
        /**
         * Images and videos share this shape, and Gson's default settings omit a null deleteKeys.
         */
        data class DeleteMedia(
            @SerializedName("delete_all")
            @Expose
            val deleteAll: Boolean,

            @SerializedName("delete_keys")
            @Expose
            val deleteKeys: List<String>?
        )
    }
