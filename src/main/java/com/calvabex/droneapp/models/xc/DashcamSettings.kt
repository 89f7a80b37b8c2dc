/*
 * Holds a dashcam's settings as stored values, with three derived flags recomputed from them on
 * every read.
 */
package com.calvabex.droneapp.models.xc

import com.calvabex.droneapp.features.activity.xc.model.ParkingEventType

data class DashcamSettings(
    val audioRecordingEnabled: Boolean,
    val cameraSoundsVolume: Int,
    val parkingMode: ParkingEventType,
    val powerMode: PowerMode,
    val powerSavingMode: PowerSavingMode,
    val showOverlayDateAndTime: Boolean,
    val showOverlayLocation: Boolean,
    val showOverlaySpeed: Boolean,
    val speedUnitOverlay: SpeedUnitOverlay,
    val parkingSensitivity: Int,
    val drivingSensitivity: Int,
    val isRearCameraConnected: Boolean,
    val autoUploadEventsEnabled: Boolean,
    val sdCardPartitionMode: PartitionMode,
) {
    /**
     * True for any parking event type except None.
     */
    val parkingModeEnabled: Boolean
        get() = parkingMode != ParkingEventType.None

    /**
     * True for every power saving mode except OFF.
     */
    val powerSavingModeEnabled: Boolean
        get() = powerSavingMode != PowerSavingMode.OFF

    /**
     * Zero or negative volume reads as sounds off; a volume of 1 already reads as enabled.
     */
    val cameraSoundsEnabled: Boolean
        get() = cameraSoundsVolume > 0
}
