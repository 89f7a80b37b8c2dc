/*
 * Carries one device_key string from the constructor, exposed through getDeviceKey and
 * setDeviceKey; the value is kept exactly as passed, null included.
 */
package com.calvabex.droneapp.ApiHelpers;

public class GetVehiclePendingDataPathParameters {

    private String device_key;


    public GetVehiclePendingDataPathParameters(String device_key){this.device_key = device_key;}

    public String getDeviceKey() {
        return device_key;
    }

    public void setDeviceKey(String device_key) {
        this.device_key = device_key;
    }
}
