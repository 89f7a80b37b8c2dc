package com.calvabex.droneapp.exception;

/**
 * The detail text the server sent becomes the message.
 */
public class ApiFailureWithDetail extends Exception {
    public ApiFailureWithDetail(String detail) {
        super(detail);
    }
}
