/*
 * Checked exception with a fixed message and no cause; takes no arguments.
 */
package com.calvabex.droneapp.exception;

public class IncorrectCredentialsException extends Exception {
    public IncorrectCredentialsException() {
        super("Incorrect credentials");
    }
}
