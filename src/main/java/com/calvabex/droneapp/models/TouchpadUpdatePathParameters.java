/*
 * Holds a device key, set once in the constructor and read back through its only getter.
 */
package com.calvabex.droneapp.models;

public class TouchpadUpdatePathParameters {

    private String deviceKey;

    public TouchpadUpdatePathParameters(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getDeviceKey() {
        return deviceKey;
    }
}
