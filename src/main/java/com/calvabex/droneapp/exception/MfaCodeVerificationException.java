/*
 * Checked exception carrying only a fixed message and no other state.
 */
package com.calvabex.droneapp.exception;

public class MfaCodeVerificationException extends Exception {
    public MfaCodeVerificationException() {
        super("MFA code verification failed");
    }
}
