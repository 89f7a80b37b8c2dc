/*
 * Holds the Gson-mapped reply to a firmware update check, with separate flags for the main device,
 * an external device and the controller. Every field is nullable, so a key missing from the JSON
 * arrives as null rather than false.
 */
package com.calvabex.droneapp.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FirmwareUpdateCheckResponse(
    @SerializedName("device_key")
    @Expose
    val deviceKey: String?,
    @SerializedName("is_firmware_available")
    @Expose
    val isFirmwareAvailable: Boolean?,
    @SerializedName("release_notes")
    @Expose
    val releaseNotes: String?,
    @SerializedName("firmware_version")
    @Expose
    val firmwareVersion: String?,
    @SerializedName("is_ext_device_firmware_available")
    @Expose
    val isExtDeviceFirmwareAvailable: Boolean?,
    @SerializedName("is_controller_firmware_available")
    @Expose
    val isControllerFirmwareAvailable: Boolean?,
    @SerializedName("fwu_command_sent")
    @Expose
    val fwuCommandSent: Boolean?
)
