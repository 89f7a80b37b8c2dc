/*
 * Thrown to signal that the Bluetooth adapter is not turned on.
 */
package com.calvabex.droneapp.core.bluetooth

class BluetoothNotEnabledException : Exception("Bluetooth not enabled")
