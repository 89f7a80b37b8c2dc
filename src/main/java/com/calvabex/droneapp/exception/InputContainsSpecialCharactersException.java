/*
 * Checked exception with a fixed message and no fields or cause.
 */
package com.calvabex.droneapp.exception;

public class InputContainsSpecialCharactersException extends Exception {
    public InputContainsSpecialCharactersException() {
        super("Input contains special characters");
    }
}
