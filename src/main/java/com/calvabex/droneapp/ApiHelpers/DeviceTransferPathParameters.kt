/*
 * Holds one device identifier string as a Kotlin data class value.
 */
package com.calvabex.droneapp.ApiHelpers

data class DeviceTransferPathParameters(
    val deviceIdentifier: String
)
