/*
 * Matches a loosely typed setting, either text or a number, against per-mode thresholds for the
 * two supply voltages.
 */
package com.calvabex.droneapp.models.xc

/**
 * Each constant mixes types, so comparisons go through equals on Any and an Int 12 is not equal to
 * a Double 12.0.
 */
enum class PowerSavingMode(val mode1: Any, val mode2: Any) {
    OFF("off", "off"),
    LOW(11.7, 23.4),
    MEDIUM(12, 24),
    HIGH(12.3, 24.6);

    companion object {
        /**
         * Checks run top to bottom and equality is type-sensitive, so unmatched input, including
         * null, falls back to OFF.
         */
        fun parse(powerSavingMode: Any?) = when {
            powerSavingMode == OFF.mode1 || powerSavingMode == OFF.mode2 -> OFF
            powerSavingMode == LOW.mode1 || powerSavingMode == LOW.mode2 -> LOW
            powerSavingMode == MEDIUM.mode1.toString().toInt() || powerSavingMode == MEDIUM.mode2.toString().toInt() -> MEDIUM
            // Converting through text lets a Double 12.0 or 24.0 also resolve to MEDIUM, alongside
            // the Int form checked above.
            powerSavingMode == MEDIUM.mode1.toString().toDouble() || powerSavingMode == MEDIUM.mode2.toString().toDouble() -> MEDIUM
            powerSavingMode == HIGH.mode1 || powerSavingMode == HIGH.mode2 -> HIGH
            else -> OFF
        }
    }
}
