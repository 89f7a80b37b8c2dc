/*
 * Holds system settings values such as volume, sensitivities and storage options. Every property
 * is nullable, so a missing value stays null.
 */
package com.calvabex.droneapp.models

/**
 * power_save_voltage is typed Any?, so callers must check its runtime type before using it.
 */
data class SystemSettings(
    val voltage:                          Int?,
    val language:                         String?,
    val speaker_volume:                   Int?,
    val power_save_voltage:               Any?,
    val driving_sensitivity:              Int?,
    val parking_sensitivity:              Int?,
    val sd_card_storage_allocation:       String?,
    val is_sd_card_auto_formatting_enabled:      Boolean?,
    val is_sd_card_removal_reminder_enabled: Boolean?
)
