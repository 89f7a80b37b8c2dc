/*
 * Checked exception carrying only the fixed message "Unexpected sign in step".
 */
package com.calvabex.droneapp.exception;

public class UnexpectedSignInStepException extends Exception {
    public UnexpectedSignInStepException() {
        super("Unexpected sign in step");
    }
}
