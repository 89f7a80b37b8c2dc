/*
 * Checked exception that wraps a cause together with a caller-supplied message.
 */
package com.calvabex.droneapp.exception;

public class CacheException extends Exception {
    public CacheException(String msg, Throwable e) {
        super(msg, e);
    }
}
