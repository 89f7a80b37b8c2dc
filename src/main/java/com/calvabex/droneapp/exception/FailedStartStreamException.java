/*
 * Checked exception with the fixed message "Failed to start stream", no cause.
 */
package com.calvabex.droneapp.exception;

public class FailedStartStreamException extends Exception {
    public FailedStartStreamException() {
        super("Failed to start stream");
    }
}
