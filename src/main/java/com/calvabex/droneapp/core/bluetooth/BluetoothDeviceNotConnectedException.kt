/*
 * Thrown when an operation needs a connected device but none is connected.
 */
package com.calvabex.droneapp.core.bluetooth

class BluetoothDeviceNotConnectedException : Exception("Bluetooth device not connected")
