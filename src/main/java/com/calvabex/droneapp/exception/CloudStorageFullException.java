/*
 * Checked exception with the fixed message "Cloud storage is full", nothing else.
 */
package com.calvabex.droneapp.exception;

public class CloudStorageFullException extends Exception {
    public CloudStorageFullException() {
        super("Cloud storage is full");
    }
}
