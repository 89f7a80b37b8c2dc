/*
 * Holds recording options as a data class, so equality, copy and toString come from its eight
 * constructor values.
 */
package com.calvabex.droneapp.models

/**
 * Every field is nullable, so any option may be left unset.
 */
data class RecordingSettings(
    val speed_overlay_units: String?,
    val parking_recording_mode: String?,
    val is_gps_watermark_enabled: Boolean?,
    val is_audio_recording_enabled: Boolean?,
    val is_date_time_watermark_enabled: Boolean?,
    val is_secondary_channel_enabled: Boolean?,
    val is_auto_upload_events_enabled: Boolean?,
    val is_speed_overlay_enabled: Boolean?
)
