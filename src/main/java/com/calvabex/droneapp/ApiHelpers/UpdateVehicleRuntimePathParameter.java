/*
 * Holds one device key string, fixed at construction and exposed by its getter.
 */
package com.calvabex.droneapp.ApiHelpers;

public class UpdateVehicleRuntimePathParameter {

    private String deviceKey;

    public UpdateVehicleRuntimePathParameter(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getDeviceKey() {
        return deviceKey;
    }
}
