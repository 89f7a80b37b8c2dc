/*
 * Wraps a single device key string, fixed at construction and read through its getter.
 */
package com.calvabex.droneapp.ApiHelpers;

public class GetTripsPathParameters {

    private String deviceKey;

    public GetTripsPathParameters(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getDeviceKey() {
        return deviceKey;
    }
}
