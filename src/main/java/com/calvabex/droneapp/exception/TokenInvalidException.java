/*
 * Checked exception carrying only the fixed message "Token invalid", nothing more.
 */
package com.calvabex.droneapp.exception;

public class TokenInvalidException extends Exception {
    public TokenInvalidException() {
        super("Token invalid");
    }
}
