/*
 * Pairs a vehicle's name and image with its pages of control items.
 */
package com.calvabex.droneapp.features.controls.v2

data class ControlsVehicleInfo(
    val vehicleName: String,
    val image: String,
    val controls: List<List<ControlsPageItem>>
)
