/*
 * Checked exception carrying only the fixed message "Incorrect year", nothing more.
 */
package com.calvabex.droneapp.exception;

public class IncorrectYearException extends Exception {
    public IncorrectYearException() {
        super("Incorrect year");
    }
}
