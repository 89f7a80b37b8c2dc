/*
 * Thrown when neither a device name nor a MAC address is given.
 */
package com.calvabex.droneapp.core.bluetooth

class DeviceNameAndMACAddressNotProvided : Exception("Device name and MAC address not provided")
