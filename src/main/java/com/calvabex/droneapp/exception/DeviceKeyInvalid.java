/*
 * Checked exception with the fixed message "Device key invalid" and no cause.
 */
package com.calvabex.droneapp.exception;

public class DeviceKeyInvalid extends Exception {
    public DeviceKeyInvalid() {
        super("Device key invalid");
    }
}
