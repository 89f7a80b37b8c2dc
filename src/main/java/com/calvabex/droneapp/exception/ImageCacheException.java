/*
 * Checked exception wrapping a cause; its message defaults to the cause's toString.
 */
package com.calvabex.droneapp.exception;

public class ImageCacheException extends Exception {
    public ImageCacheException(Throwable e) {
        super(e);
    }
}
