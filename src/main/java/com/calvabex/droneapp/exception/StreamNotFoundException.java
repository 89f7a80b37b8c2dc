/*
 * Checked exception carrying only the fixed message "Stream not found" text.
 */
package com.calvabex.droneapp.exception;

public class StreamNotFoundException extends Exception {
    public StreamNotFoundException() {
        super("Stream not found");
    }
}
