/*
 * Thrown when connecting fails; the message carries the device name.
 */
package com.calvabex.droneapp.core.bluetooth

class BluetoothDeviceConnectionException(deviceName: String) :
    Exception("Bluetooth device connection failed: $deviceName")
