/*
 * Maps a voltage integer to one of two power modes.
 */
package com.calvabex.droneapp.models.xc

enum class PowerMode(val value: Int) {
    MODE_12(12),
    MODE_24(24);

    companion object {
        /**
         * Only 12 or 24 match; null or any other value, such as 48, gives MODE_12.
         */
        fun parse(voltage: Int?): PowerMode {
            return when(voltage) {
                MODE_12.value -> MODE_12
                MODE_24.value -> MODE_24
                else -> MODE_12
            }
        }
    }
}
