/*
 * Checked exception built either with no message, so getMessage returns null, or with the caller's
 * text.
 */
package com.calvabex.droneapp.exception;

public class VehiclePausedStateException extends Exception {
    public VehiclePausedStateException() {
        super();
    }

    public VehiclePausedStateException(String message) {
        super(message);
    }
}
