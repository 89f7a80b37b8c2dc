/*
 * Checked exception carrying only the fixed message "Image upload failed" text.
 */
package com.calvabex.droneapp.exception;

public class ImageUploadException extends Exception {
    public ImageUploadException() {
        super("Image upload failed");
    }
}
