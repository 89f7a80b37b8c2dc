/*
 * Checked exception carrying only the fixed message "Phone storage is full".
 */
package com.calvabex.droneapp.exception;

public class PhoneStorageFullException extends Exception {
    public PhoneStorageFullException() {
        super("Phone storage is full");
    }
}
