/*
 * Stores one device_key string from the constructor, read by getDeviceKey and replaceable by
 * setDeviceKey, kept exactly as passed.
 */
package com.calvabex.droneapp.ApiHelpers;

public class UpdateServiceModePathParameters {

    private String device_key;


    public UpdateServiceModePathParameters(String device_key){this.device_key = device_key;}

    public String getDeviceKey() {
        return device_key;
    }

    public void setDeviceKey(String device_key) {
        this.device_key = device_key;
    }
}
