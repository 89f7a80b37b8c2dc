/*
 * Checked exception carrying only the fixed message "No internet connection" text.
 */
package com.calvabex.droneapp.exception;

public class NoInternetException extends Exception {
    public NoInternetException() {
        super("No internet connection");
    }
}
