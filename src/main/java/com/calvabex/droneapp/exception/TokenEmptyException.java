/*
 * Checked exception with the fixed message "Token empty" and no cause.
 */
package com.calvabex.droneapp.exception;

public class TokenEmptyException extends Exception {
    public TokenEmptyException() {
        super("Token empty");
    }
}
