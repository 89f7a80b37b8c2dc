/*
 * Checked exception with the fixed message "No media" and no fields.
 */
package com.calvabex.droneapp.exception;

public class NoMediaException extends Exception {
    public NoMediaException() {
        super("No media");
    }
}
