/*
 * Checked exception with the fixed message "Sign in failed" and no cause.
 */
package com.calvabex.droneapp.exception;

public class SignInFailedException extends Exception {
    public SignInFailedException() {
        super("Sign in failed");
    }
}
