/*
 * UUID strings naming the GATT service, characteristic and descriptor that the callback looks up.
 */
package com.calvabex.droneapp.core.bluetooth

private const val BT_SERVICE_ID = "C029B678-5FB6-11E8-9C2D-FA7AE01BBEBC"
private const val BT_CHARACTERISTIC_ID = "C3FA02A8-5FB6-11E8-9C2D-FA7AE01BBEBC"
private const val BT_DESCRIPTOR_ID = "00002902-0000-1000-8000-00805f9b34fb"
