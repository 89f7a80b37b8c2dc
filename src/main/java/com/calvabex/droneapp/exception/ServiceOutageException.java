/*
 * Checked exception carrying only the fixed message "Service outage", no fields.
 */
package com.calvabex.droneapp.exception;

public class ServiceOutageException extends Exception {
    public ServiceOutageException() {
        super("Service outage");
    }
}
