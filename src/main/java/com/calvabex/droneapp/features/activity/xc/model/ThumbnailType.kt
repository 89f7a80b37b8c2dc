/*
 * Maps a type string to JPEG, GIF or OTHER; matching is case-sensitive, so null or "JPG" gives
 * OTHER.
 */
package com.calvabex.droneapp.features.activity.xc.model

enum class ThumbnailType {
    JPEG,
    GIF,
    OTHER;

    companion object {
        fun parse(type: String?): ThumbnailType {
            return when(type) {
                "jpeg", "jpg" -> JPEG
                "gif" -> GIF
                else -> OTHER
            }
        }
    }
}
