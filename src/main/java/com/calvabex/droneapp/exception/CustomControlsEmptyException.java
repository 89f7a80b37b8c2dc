/*
 * Checked exception with a fixed message and no further state.
 */
package com.calvabex.droneapp.exception;

public class CustomControlsEmptyException extends Exception {
    public CustomControlsEmptyException() {
        super("Custom controls are empty");
    }
}
