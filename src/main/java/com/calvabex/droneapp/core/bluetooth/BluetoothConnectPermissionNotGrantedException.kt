/*
 * Thrown to signal that the Bluetooth connect permission is missing.
 */
package com.calvabex.droneapp.core.bluetooth

class BluetoothConnectPermissionNotGrantedException :
    Exception("Bluetooth connect permission not granted")
