/*
 * Lists the media kinds, each with a one-letter key and an API word. Either form parses back to
 * the same constant.
 */
package com.calvabex.droneapp.features.activity.xc.model

enum class MediaType(val key: String, val apiValue: String) {
    Normal(key = "N", apiValue = "normal"),
    Parking(key = "P", apiValue = "parking"),
    AlarmEvents(key = "S", apiValue = "alarm"),
    Image(key = "I", apiValue = "image"),
    Stream(key = "L", apiValue = "stream");

    companion object {
        /**
         * Both "P" and "parking" return Parking. Null or unrecognised input returns null rather
         * than a default.
         */
        fun parse(key: String?): MediaType? =
            when (key) {
                Normal.key, Normal.apiValue -> Normal
                Parking.key, Parking.apiValue -> Parking
                AlarmEvents.key, AlarmEvents.apiValue -> AlarmEvents
                Image.key, Image.apiValue -> Image
                Stream.key, Stream.apiValue -> Stream
                else -> null
            }

        /**
         * Returns the five constants in declaration order.
         */
        fun values(): Array<MediaType> =
            arrayOf(Normal, Parking, AlarmEvents, Image, Stream)
    }
}
