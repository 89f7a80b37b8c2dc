/*
 * Holds one device key string, set by the constructor and read through its getter.
 */
package com.calvabex.droneapp.ApiHelpers;

public class UpdateKeylockerRemoteAccessPathParameters {

    private String deviceKey;

    public UpdateKeylockerRemoteAccessPathParameters(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getDeviceKey() {
        return deviceKey;
    }
}
