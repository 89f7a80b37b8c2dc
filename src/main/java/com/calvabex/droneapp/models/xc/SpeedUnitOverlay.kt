/*
 * Maps an API speed-unit key to the overlay display unit.
 */
package com.calvabex.droneapp.models.xc

enum class SpeedUnitOverlay(val apiKey: String) {
    KMH("kilometers_per_hour"),
    MPH("miles_per_hour");

    companion object {
        /**
         * Only the exact kilometers key yields KMH, and null or anything else gives MPH.
         */
        fun parse(speedUnit: String?) = when (speedUnit) {
            KMH.apiKey -> KMH
            else -> MPH
        }
    }
}
