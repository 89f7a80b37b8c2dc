/*
 * Thrown when no paired device exists and no MAC address is given.
 */
package com.calvabex.droneapp.core.bluetooth

class NoPairedDeviceAndMACAddressNotProvided() :
    Exception("No paired device and MAC address not provided")
