/*
 * Holds a device's name, MAC address and PIN code as plain strings.
 */
package com.calvabex.droneapp.core.bluetooth

data class BluetoothDeviceInfo(
    val deviceName: String,
    val macAddress: String,
    val pinCode: String
)
