/*
 * Checked exception whose fixed message asks the user to check the device.
 */
package com.calvabex.droneapp.exception;

public class DeviceNotResponding extends Exception {
    public DeviceNotResponding() {
        super("The device does not respond. Please check if the device is online.");
    }
}
