/*
 * Checked exception wrapping a cause; its message defaults to the cause's toString.
 */
package com.calvabex.droneapp.exception;

public class PushNotificationException extends Exception {
    public PushNotificationException(Throwable e) {
        super(e);
    }
}
