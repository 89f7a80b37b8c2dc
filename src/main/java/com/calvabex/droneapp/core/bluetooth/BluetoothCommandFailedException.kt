/*
 * Exception raised when a Bluetooth command does not succeed.
 */
package com.calvabex.droneapp.core.bluetooth

class BluetoothCommandFailedException : Exception("Bluetooth command failed")
