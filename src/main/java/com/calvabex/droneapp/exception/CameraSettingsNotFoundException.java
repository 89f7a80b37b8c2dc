/*
 * Checked exception with a fixed message and no cause or extra fields.
 */
package com.calvabex.droneapp.exception;

public class CameraSettingsNotFoundException extends Exception {
    public CameraSettingsNotFoundException() {
        super("Camera settings not found");
    }
}
