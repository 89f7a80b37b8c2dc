/*
 * Result categories; send-command failures reach ApiCallTaskWrapper as one of these.
 */
package com.calvabex.droneapp.api;

public enum ApiErrorCodes {
    SUCCESS,
    USER_NOT_AUTHORIZED,
    DEVICE_NOT_RESPONDING,
    SERVER_ERROR
}
