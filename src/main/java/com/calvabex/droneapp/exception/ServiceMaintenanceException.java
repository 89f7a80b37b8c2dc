/*
 * Checked exception with the fixed message "Service maintenance" and no cause.
 */
package com.calvabex.droneapp.exception;

public class ServiceMaintenanceException extends Exception {
    public ServiceMaintenanceException() {
        super("Service maintenance");
    }
}
