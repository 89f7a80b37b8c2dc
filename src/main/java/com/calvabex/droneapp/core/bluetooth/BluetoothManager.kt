/*
 * Contract for checking the adapter, connecting to a described device and sending commands, with
 * results wrapped in Response.
 */
package com.calvabex.droneapp.core.bluetooth

import com.calvabex.droneapp.utils.Response

interface BluetoothManager {
    fun isBluetoothOn(): Boolean
    suspend fun connect(bluetoothDeviceInfo: BluetoothDeviceInfo): Response<Boolean>
    suspend fun sendCommand(command: BluetoothCommand): Response<Boolean>
}
