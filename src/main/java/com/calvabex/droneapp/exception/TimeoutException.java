/*
 * Checked exception with the fixed message "Timeout"; unrelated to
 * java.util.concurrent.TimeoutException.
 */
package com.calvabex.droneapp.exception;

public class TimeoutException extends Exception {
    public TimeoutException() {
        super("Timeout");
    }
}
