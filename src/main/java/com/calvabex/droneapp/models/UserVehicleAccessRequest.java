/*
 * Wraps a list of access entries under the vehicle_access key for Gson.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserVehicleAccessRequest {
    /**
     * Starts null; the setter keeps the caller's list reference, so later changes to that list
     * show up when it is serialized.
     */
    @SerializedName("vehicle_access")
    @Expose
    private List<UserVehicleAccessResponse> vehicleAccess = null;

    public List<UserVehicleAccessResponse> getVehicleAccess() {
        return vehicleAccess;
    }

    public void setVehicleAccess(List<UserVehicleAccessResponse> vehicleAccess) {
        this.vehicleAccess = vehicleAccess;
    }


}
