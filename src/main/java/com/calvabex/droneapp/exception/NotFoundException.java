/*
 * Checked exception with the fixed message "Not found" and nothing else.
 */
package com.calvabex.droneapp.exception;

public class NotFoundException extends Exception {
    public NotFoundException() {
        super("Not found");
    }
}
