/*
 * Holds one parking-mode feature's checked state and its string resource id.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam.parkingmode.model

import androidx.annotation.StringRes

data class ParkingModeFeatureItem(val isChecked: Boolean, @StringRes val featureStringResId: Int)
