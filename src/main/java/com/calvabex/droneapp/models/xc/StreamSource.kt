/*
 * Maps source strings to LTE or WIFI and defaults unknown values to LTE.
 */
package com.calvabex.droneapp.models.xc

import android.util.Log
import timber.log.Timber

enum class StreamSource(val value: String) {
    LTE("source-lte"),
    WIFI("source-wifi");

    companion object {
        /**
         * Null or unrecognized input is logged as a warning through Timber before LTE is returned,
         * so callers never get null.
         */
        fun parse(value: String?): StreamSource {
            return when (value) {
                LTE.value -> LTE
                WIFI.value -> WIFI
                else -> {
                    Timber.log(Log.WARN, "Unknown StreamSource value: $value")
                    LTE
                }
            }
        }
    }
}
