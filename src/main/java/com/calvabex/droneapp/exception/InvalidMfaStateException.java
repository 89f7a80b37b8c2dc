/*
 * Checked exception carrying only the fixed message "Invalid MFA state" text.
 */
package com.calvabex.droneapp.exception;

public class InvalidMfaStateException extends Exception {
    public InvalidMfaStateException() {
        super("Invalid MFA state");
    }
}
