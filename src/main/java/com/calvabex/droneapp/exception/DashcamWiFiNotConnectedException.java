/*
 * Checked exception carrying only a fixed message; it has no fields.
 */
package com.calvabex.droneapp.exception;

public class DashcamWiFiNotConnectedException extends Exception {
    public DashcamWiFiNotConnectedException() {
        super("Dashcam Wi-Fi not connected");
    }
}
