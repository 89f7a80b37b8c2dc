/*
 * Maps one vehicle access entry from JSON: its level, sharing flag and window, role, and the
 * numeric ids of subscriber, user-vehicle link and vehicle. Each value is read through a plain
 * getter or set through a setter.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserVehicleAccessResponse {
    @SerializedName("access_level")
    @Expose
    private String accessLevel;


    /**
     * Boxed Boolean: null when is_shared is absent, so testing getIsShared() directly in an if
     * throws on unboxing.
     */
    @SerializedName("is_shared")
    @Expose
    private Boolean isShared;

    /**
     * Read as a plain Integer; if compared with the int codes in VehicleAccessRole, a null role
     * throws when unboxed, and unknown numbers pass through unchecked.
     */
    @SerializedName("role")
    @Expose
    private Integer role;

    /**
     * The sharing window stays as raw strings; neither bound is parsed or checked against the
     * other.
     */
    @SerializedName("shared_date_from")
    @Expose
    private String sharedDateFrom;

    @SerializedName("shared_date_to")
    @Expose
    private String sharedDateTo;

    @SerializedName("subscriber")
    @Expose
    private Integer subscriber;

    @SerializedName("user_vehicle_id")
    @Expose
    private Integer userVehicleId;

    @SerializedName("vehicle")
    @Expose
    private Integer vehicle;

    public String getAccessLevel() {
        return accessLevel;
    }

    public Boolean getIsShared() {
        return isShared;
    }

    public Integer getRole() {
        return role;
    }

    public String getSharedDateFrom() {
        return sharedDateFrom;
    }

    public String getSharedDateTo() {
        return sharedDateTo;
    }

    public Integer getSubscriber() {
        return subscriber;
    }

    public Integer getUserVehicleId() {
        return userVehicleId;
    }

    public Integer getVehicle() {
        return vehicle;
    }

    public void setAccessLevel(String accessLevel) {
        this.accessLevel = accessLevel;
    }

    public void setIsShared(Boolean isShared) {
        this.isShared = isShared;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public void setSharedDateFrom(String sharedDateFrom) {
        this.sharedDateFrom = sharedDateFrom;
    }

    public void setSharedDateTo(String sharedDateTo) {
        this.sharedDateTo = sharedDateTo;
    }

    public void setSubscriber(Integer subscriber) {
        this.subscriber = subscriber;
    }

    public void setUserVehicleId(Integer userVehicleId) {
        this.userVehicleId = userVehicleId;
    }

    public void setVehicle(Integer vehicle) {
        this.vehicle = vehicle;
    }
}
