/*
 * Maps stored tag text to a MediaTag, where parse returns None for null, "none" or any unknown
 * text.
 */
package com.calvabex.droneapp.features.activity.xc.model

enum class MediaTag(val key: String) {
    None("none"),
    ExpiringSoon("expiring_soon"),
    Starred("starred");

    companion object {
        fun parse(text: String?): MediaTag {
            return when (text) {
                ExpiringSoon.key -> ExpiringSoon
                Starred.key -> Starred
                else -> None
            }
        }
    }
}
