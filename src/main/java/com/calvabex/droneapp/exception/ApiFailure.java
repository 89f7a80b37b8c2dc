/*
 * Checked exception with the fixed message "API call failed" and no cause.
 */
package com.calvabex.droneapp.exception;

public class ApiFailure extends Exception {
    public ApiFailure() {
        super("API call failed");
    }
}
