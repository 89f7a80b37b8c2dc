/*
 * Wraps one vehicle id as a boxed Integer, set once by the constructor.
 */
package com.calvabex.droneapp.ApiHelpers;

public class UpdateVehiclePathParameters {

    private Integer vehicleId;

    public UpdateVehiclePathParameters(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }

    public Integer getVehicleId() {
        return vehicleId;
    }
}
