/*
 * Two camera channels, each with an integer value and API key string that the companion maps back
 * to a channel.
 */
package com.calvabex.droneapp.features.activity.xc.model

enum class CameraChannel(
    val value: Int,
    val apiKey: String
) {
    Front(0, "front"),
    Rear(1, "rear");

    fun isFront(): Boolean = this == Front
    fun isRear(): Boolean = this == Rear

    companion object {
        /**
         * Unknown input falls back to Front: parseByValue(5) and parseByKey(null) both give Front.
         */
        fun parseByValue(value: Int): CameraChannel {
            return when (value) {
                Front.value -> Front
                Rear.value -> Rear
                else -> Front
            }
        }

        fun parseByKey(key: String?): CameraChannel {
            return when(key) {
                Front.apiKey -> Front
                Rear.apiKey -> Rear
                else -> Front
            }
        }
    }
}
