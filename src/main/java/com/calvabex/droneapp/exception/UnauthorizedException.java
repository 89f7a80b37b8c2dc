/*
 * Checked exception with the fixed message "Unauthorized" and no other state.
 */
package com.calvabex.droneapp.exception;

public class UnauthorizedException extends Exception {
    public UnauthorizedException() {
        super("Unauthorized");
    }
}
