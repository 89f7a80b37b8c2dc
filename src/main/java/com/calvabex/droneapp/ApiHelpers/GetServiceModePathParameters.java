/*
 * Keeps a single device_key string given at construction, read through getDeviceKey and
 * replaceable through setDeviceKey without any checks.
 */
package com.calvabex.droneapp.ApiHelpers;

public class GetServiceModePathParameters {

    private String device_key;


    public GetServiceModePathParameters(String device_key){this.device_key = device_key;}

    public String getDeviceKey() {
        return device_key;
    }

    public void setDeviceKey(String device_key) {
        this.device_key = device_key;
    }
}
