/*
 * Holds video options; every field is nullable, so absent values stay null.
 */
package com.calvabex.droneapp.models

data class VideoSettings(
    val flicker_hz:                      Int?,
    val is_hdr_enabled:               Boolean?,
    val is_night_vision_enabled:      Boolean?,
)
