/*
 * Request body serialized to JSON with the keys service_mode and service_mode_end_date. The flag
 * is a boxed Boolean, so leaving it unset gives null, which Gson by default omits from the body
 * rather than sending false.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceModeRequest {
    @SerializedName("service_mode")
    @Expose
    private Boolean serviceMode;

    @SerializedName("service_mode_end_date")
    @Expose
    private String serviceModeEndDate;

    public Boolean getServiceMode() {
        return serviceMode;
    }

    public String getServiceModeEndDate() {
        return serviceModeEndDate;
    }

    public void setServiceMode(Boolean serviceMode) {
        this.serviceMode = serviceMode;
    }

    public void setServiceModeEndDate(String serviceModeEndDate) {
        this.serviceModeEndDate = serviceModeEndDate;
    }
}
