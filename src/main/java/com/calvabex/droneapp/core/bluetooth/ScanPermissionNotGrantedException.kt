/*
 * Thrown to signal that the Bluetooth scan permission is missing.
 */
package com.calvabex.droneapp.core.bluetooth

class ScanPermissionNotGrantedException : Exception("Bluetooth Scan permission not granted")
