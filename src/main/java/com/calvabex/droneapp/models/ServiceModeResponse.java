/*
 * Holds the service mode state returned as JSON for one device, identified by device_key. It
 * carries the same two fields as ServiceModeRequest plus the device key, and the end date stays as
 * unparsed text.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceModeResponse {
    @SerializedName("device_key")
    @Expose
    private String deviceKey;

    @SerializedName("service_mode")
    @Expose
    private Boolean serviceMode;

    @SerializedName("service_mode_end_date")
    @Expose
    private String serviceModeEndDate;

    public String getDeviceKey() {
        return deviceKey;
    }

    /**
     * Null when the key is absent; unboxing into a boolean without a check throws
     * NullPointerException.
     */
    public Boolean getServiceMode() {
        return serviceMode;
    }

    public String getServiceModeEndDate() {
        return serviceModeEndDate;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setServiceMode(Boolean serviceMode) {
        this.serviceMode = serviceMode;
    }

    public void setServiceModeEndDate(String serviceModeEndDate) {
        this.serviceModeEndDate = serviceModeEndDate;
    }
}
