/*
 * Checked exception carrying only the fixed message "Camera system settings not found".
 */
package com.calvabex.droneapp.exception;

public class CameraSystemSettingsNotFoundException extends Exception {
    public CameraSystemSettingsNotFoundException() {
        super("Camera system settings not found");
    }
}
