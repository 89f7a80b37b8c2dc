/*
 * Checked exception with the fixed message "Media item not found", no cause.
 */
package com.calvabex.droneapp.exception;

public class MediaItemNotFoundException extends Exception {
    public MediaItemNotFoundException() {
        super("Media item not found");
    }
}
