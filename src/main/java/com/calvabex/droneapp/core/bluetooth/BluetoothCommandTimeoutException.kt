/*
 * Exception raised when a Bluetooth command gets no reply in time.
 */
package com.calvabex.droneapp.core.bluetooth

class BluetoothCommandTimeoutException : Exception("Bluetooth command timeout")
