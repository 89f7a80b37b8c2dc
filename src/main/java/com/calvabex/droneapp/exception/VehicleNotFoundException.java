/*
 * Checked exception with the fixed message "Vehicle not found" and no cause.
 */
package com.calvabex.droneapp.exception;

public class VehicleNotFoundException extends Exception {
    public VehicleNotFoundException() {
        super("Vehicle not found");
    }
}
