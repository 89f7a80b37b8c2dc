/*
 * Checked exception built either with no message, leaving getMessage null, or with a given
 * message.
 */
package com.calvabex.droneapp.exception;

public class VehicleTransferStateException extends Exception {
    public VehicleTransferStateException() {
        super();
    }

    public VehicleTransferStateException(String message) {
        super(message);
    }
}
