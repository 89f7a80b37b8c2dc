/*
 * Maps each device role to its integer address code; fromValue throws NoSuchElementException when
 * no entry matches.
 */
package com.calvabex.droneapp.core.bluetooth

enum class BluetoothDeviceAddress(val value: Int) {
    Controller(0x03),
    Camera(0x10),
    Smartphone(0x08),
    BLE(0x0B);

    companion object {
        fun fromValue(value: Int): BluetoothDeviceAddress {
            return BluetoothDeviceAddress.values().first { it.value == value }
        }
    }
}
