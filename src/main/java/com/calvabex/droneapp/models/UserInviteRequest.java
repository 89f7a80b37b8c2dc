/*
 * Request body that the caller fills through setters and Gson serializes, with each field written
 * under its snake_case key: the invitee's email, the subscriber and vehicle ids, and the user type
 * and access level as plain strings.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An invitation for a driver to share a vehicle.
 */
public class UserInviteRequest {
    @SerializedName("email")
    @Expose
    private String email;

    /**
     * subscriberId and vehicleId are boxed Integers, so one left unset stays null; whether Gson
     * then writes null or omits the key depends on the Gson instance's serializeNulls setting.
     */
    @SerializedName("subscriber_id")
    @Expose
    private Integer subscriberId;

    @SerializedName("vehicle_id")
    @Expose
    private Integer vehicleId;

    @SerializedName("user_type")
    @Expose
    private String userType;

    @SerializedName("access_level")
    @Expose
    private String accessLevel;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(Integer subscriberId) {
        this.subscriberId = subscriberId;
    }

    public Integer getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getAccessLevel() {
        return accessLevel;
    }

    public void setAccessLevel(String accessLevel) {
        this.accessLevel = accessLevel;
    }
}
