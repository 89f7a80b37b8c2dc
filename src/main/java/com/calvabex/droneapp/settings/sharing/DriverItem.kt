/*
 * Immutable value holding one driver's profile, their vehicles and pending-invite state, with
 * equality over all fields.
 */
package com.calvabex.droneapp.settings.sharing

data class DriverItem(
    val id: Int,
    val name: String,
    val email: String,
    val image: String,
    val isLoggedInUser: Boolean,
    val vehicles: List<SharedVehicleItem>,
    val pendingInvite: Boolean,
    val pendingInviteToken: String
)
