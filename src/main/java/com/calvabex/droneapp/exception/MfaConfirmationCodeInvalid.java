/*
 * Checked exception with a fixed message and no cause or fields.
 */
package com.calvabex.droneapp.exception;

public class MfaConfirmationCodeInvalid extends Exception {
    public MfaConfirmationCodeInvalid() {
        super("MFA confirmation code invalid");
    }
}
