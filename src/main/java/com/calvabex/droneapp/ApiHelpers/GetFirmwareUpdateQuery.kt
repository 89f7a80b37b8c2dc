/*
 * Holds a nullable hardware string and a required integer limit.
 */
package com.calvabex.droneapp.ApiHelpers

data class GetFirmwareUpdateQuery(
    val supportedHardware: String?,
    val limit: Int
)
