package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What the installer already entered for a device; detail is set when it is not installed.
 */
public class VehiclePendningDataResponse {
    @SerializedName("vehicle_name")
    @Expose
    private String vehicleName;

    @SerializedName("detail")
    @Expose
    private String detail;

    public String getVehicleName() {
        return vehicleName;
    }

    public String getDetail() {
        return detail;
    }
}
