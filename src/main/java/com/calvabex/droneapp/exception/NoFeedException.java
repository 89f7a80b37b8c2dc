/*
 * Checked exception with the fixed message "No feed" and no cause.
 */
package com.calvabex.droneapp.exception;

public class NoFeedException extends Exception {
    public NoFeedException() {
        super("No feed");
    }
}
