/*
 * Checked exception with a fixed message and no cause or fields.
 */
package com.calvabex.droneapp.exception;

public class IncorrectInputLengthException extends Exception {
    public IncorrectInputLengthException() {
        super("Incorrect input length");
    }
}
