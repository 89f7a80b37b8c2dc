/*
 * Checked exception carrying only a fixed message; it has no cause.
 */
package com.calvabex.droneapp.exception;

public class NotEnoughCellularDataException extends Exception {
    public NotEnoughCellularDataException() {
        super("Not enough cellular data");
    }
}
