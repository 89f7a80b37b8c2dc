/*
 * Wraps one token string, fixed at construction, with a getter and no setter.
 */
package com.calvabex.droneapp.ApiHelpers;

public class DeviceTransferCancelQueryParameters {

    private String token;

    public DeviceTransferCancelQueryParameters(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
