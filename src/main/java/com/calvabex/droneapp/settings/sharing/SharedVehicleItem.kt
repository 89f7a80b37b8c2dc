/*
 * Immutable vehicle record with a selection flag and a sharing flag that may be null.
 */
package com.calvabex.droneapp.settings.sharing

data class SharedVehicleItem(
    val id: Int,
    val name: String,
    val info: String,
    val pricingPlan: String,
    val image: String,
    val isSelected: Boolean,
    val isShared: Boolean?
)
