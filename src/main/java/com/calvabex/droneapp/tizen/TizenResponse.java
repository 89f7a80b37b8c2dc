/*
 * JSON reply envelope for the peer. The static strings are the request kinds; Gson skips static
 * fields by default, so only success, result and request are serialized.
 */
package com.calvabex.droneapp.tizen;

class TizenResponse<T> {
    public static String REQUEST_CREDENTIALS = "REQUEST_CREDENTIALS";
    public static String REQUEST_REMOTE_START_FAILED = "REQUEST_REMOTE_START_FAILED";
    public static String REQUEST_COMMAND = "REQUEST_COMMAND";
    public static String REQUEST_VEHICLES = "REQUEST_VEHICLES";
    public static String REQUEST_SIGN_OUT = "REQUEST_SIGN_OUT";

    public boolean success;
    public T result;
    public String request;
}
