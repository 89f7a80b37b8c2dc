package com.calvabex.droneapp.exception;

/**
 * An alert rule that could not be saved, with the alert type it belongs to.
 */
public class AlertFailedException extends Exception {
    private final String alertType;

    public AlertFailedException(String message, String alertType) {
        super(message);
        this.alertType = alertType;
    }

    public String getAlertType() {
        return alertType;
    }
}
