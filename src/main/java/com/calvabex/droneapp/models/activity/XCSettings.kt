/*
 * Camera and recording settings; all options except the two boolean toggles are plain integers.
 */
package com.calvabex.droneapp.models.activity

data class XCSettings(
    val videoQuality: Int,
    val videoExposure: Int,
    val isAudioRecordingEnabled: Boolean,
    val isCameraSoundsEnabled: Boolean,
    val cameraSoundsVolume: Int,
    val parkingMode: Int,
    val loopRecordingTime: Int,
    val dataOverlayMode: Int,
    val powerSavingMode: Int,
)
