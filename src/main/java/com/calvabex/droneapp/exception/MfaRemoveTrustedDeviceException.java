/*
 * Checked exception carrying only the fixed message about removing trusted device.
 */
package com.calvabex.droneapp.exception;

public class MfaRemoveTrustedDeviceException extends Exception {
    public MfaRemoveTrustedDeviceException() {
        super("Failed to remove trusted device");
    }
}
