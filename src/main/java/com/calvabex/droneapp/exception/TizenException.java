/*
 * Checked exception whose message is whatever text the caller passes in.
 */
package com.calvabex.droneapp.exception;

public class TizenException extends Exception {
    public TizenException(String message) {
        super(message);
    }
}
