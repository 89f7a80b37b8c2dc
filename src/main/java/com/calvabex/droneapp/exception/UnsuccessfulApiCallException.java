/*
 * Checked exception with a fixed message and no cause; takes no arguments.
 */
package com.calvabex.droneapp.exception;

public class UnsuccessfulApiCallException extends Exception {
    public UnsuccessfulApiCallException() {
        super("Unsuccessful response with empty error");
    }
}
