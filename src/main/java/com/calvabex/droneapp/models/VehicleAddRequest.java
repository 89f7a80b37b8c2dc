/*
 * Request body that the caller fills through setters and Gson writes out: an id, the vehicle name,
 * the subscriber id, the device key and an onboarding flag, each under its snake_case key.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A vehicle to add to the subscriber's account.
 */
public class VehicleAddRequest {
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("vehicle_name")
    @Expose
    private String vehicleName;

    /**
     * Unlike the Integer subscriberId of UserInviteRequest, this one is a String, so Gson writes
     * it quoted, for example "42" rather than 42.
     */
    @SerializedName("subscriber_id")
    @Expose
    private String subscriberId;

    @SerializedName("device_key")
    @Expose
    private String deviceKey;

    /**
     * Boxed Boolean: left unset, it stays null, which Gson writes as null or omits, never as
     * false.
     */
    @SerializedName("needs_vehicle_onboarding")
    @Expose
    private Boolean needsVehicleOnboarding;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public Boolean getNeedsVehicleOnboarding() {
        return needsVehicleOnboarding;
    }

    public void setNeedsVehicleOnboarding(Boolean needsVehicleOnboarding) {
        this.needsVehicleOnboarding = needsVehicleOnboarding;
    }
}
