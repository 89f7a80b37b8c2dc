/*
 * Checked exception with a fixed message and no cause attached.
 */
package com.calvabex.droneapp.exception;

public class FailedDeleteFTPFileException extends Exception {
    public FailedDeleteFTPFileException() {
        super("Failed to delete FTP file");
    }
}
