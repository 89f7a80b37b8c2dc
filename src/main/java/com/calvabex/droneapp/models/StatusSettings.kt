/*
 * Holds nine nullable status flags as a data class, whose equality and copy use all nine values.
 */
package com.calvabex.droneapp.models

/**
 * No field has a default, so callers must pass each one, even if null.
 */
data class StatusSettings(
    val is_recording: Boolean?,
    val is_wifi_enabled: Boolean?,
    val is_speaker_enabled: Boolean?,
    val is_sd_card_inserted: Boolean?,
    val is_microphone_enabled: Boolean?,
    val is_parking_mode_enabled: Boolean?,
    val is_rear_camera_detected: Boolean?,
    val is_wifi_streaming_enabled: Boolean?,
    val is_rear_camera_recording_enabled: Boolean?
)
