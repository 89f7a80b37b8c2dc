/*
 * Maps lowercase file-type keys to enum values and falls back to UNKNOWN.
 */
package com.calvabex.droneapp.models.xc

enum class MediaFileType(val key: String) {
    MP4("mp4"),
    JPG("jpg"),
    HLS("hls"),
    UNKNOWN("unknown");

    companion object {
        /**
         * The match is case-sensitive, so null or unlisted text such as "MP4" yields UNKNOWN.
         */
        fun parse(key: String?): MediaFileType {
            return when {
                key == MP4.key -> MP4
                key == JPG.key -> JPG
                key == HLS.key -> HLS
                else -> UNKNOWN
            }
        }
    }
}
