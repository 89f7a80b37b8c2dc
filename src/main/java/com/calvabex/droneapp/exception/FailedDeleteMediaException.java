/*
 * Checked exception carrying only the fixed message "Failed to delete media".
 */
package com.calvabex.droneapp.exception;

public class FailedDeleteMediaException extends Exception {
    public FailedDeleteMediaException() {
        super("Failed to delete media");
    }
}
