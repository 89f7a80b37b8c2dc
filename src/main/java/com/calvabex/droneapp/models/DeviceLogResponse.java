/*
 * Gson model of one device log entry. It records what happened (type, event name, alerts), where
 * (coordinates, address), when (timestamp and creation date), which device and vehicle, the front
 * and rear camera media, and a set of violation flags. Only address can be changed after parsing.
 * Every field is boxed or an object, so missing JSON keys leave nulls.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.Date;
import java.util.List;

/**
 * One event a device reported (command, ignition, location update, alert...).
 */
public class DeviceLogResponse {
    /**
     * A Long, unlike the Integer ids of the other models.
     */
    @SerializedName("id")
    @Expose
    private Long id;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("device_key")
    @Expose
    private String deviceKey;

    @SerializedName("front_channel")
    @Expose
    private DeviceMediaResponse frontChannel;

    @SerializedName("rear_channel")
    @Expose
    private DeviceMediaResponse rearChannel;

    @SerializedName("vehicle_id")
    @Expose
    private Integer vehicleId;

    @SerializedName("vehicle_name")
    @Expose
    private String vehicleName;

    @SerializedName("event_name")
    @Expose
    private String eventName;

    @SerializedName("latitude")
    @Expose
    private Double latitude;

    @SerializedName("longitude")
    @Expose
    private Double longitude;

    @SerializedName("address")
    @Expose
    private String address;

    /**
     * timestamp and create_date come from two separate JSON keys and are kept apart.
     */
    @SerializedName("timestamp")
    @Expose
    private Date timestamp;

    @SerializedName("create_date")
    @Expose
    private Date createDate;

    @SerializedName("mileage")
    @Expose
    private Integer mileage;

    @SerializedName("sending_user_id")
    @Expose
    private Integer sendingUserId;

    /**
     * Ids of users, read as a list of integers. It is null when the key is absent.
     */
    @SerializedName("user_access_ids")
    @Expose
    private List<Integer> userAccessIds;

    /**
     * Null, not an empty array, when the JSON has no alerts key.
     */
    @SerializedName("alerts")
    @Expose
    private String[] alerts;

    /**
     * speed_violation and is_speed_violation are separate keys: getSpeedViolation returns this one
     * and isSpeedViolation the other.
     */
    @SerializedName("speed_violation")
    @Expose
    private Boolean speedViolation;

    /**
     * An object read from geofence_violation, separate from the boolean is_geofence_violation that
     * isGeofenceViolation returns.
     */
    @SerializedName("geofence_violation")
    @Expose
    private GeofenceViolation geofenceViolation;

    @SerializedName("is_speed_violation")
    @Expose
    private Boolean isSpeedViolation;

    @SerializedName("is_geofence_violation")
    @Expose
    private Boolean isGeofenceViolation;

    @SerializedName("is_curfew_violation")
    @Expose
    private Boolean isCurfewViolation;

    @SerializedName("is_idle_violation")
    @Expose
    private Boolean isIdleViolation;

    @SerializedName("hardwired_mode")
    @Expose
    private Boolean hardwiredMode;

    @SerializedName("ignition_off")
    @Expose
    private Boolean ignitionOff;

    @SerializedName("controller")
    @Expose
    private VehicleControllerResponse controller;

    public Long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public DeviceMediaResponse getFrontChannel() {
        return frontChannel;
    }

    public DeviceMediaResponse getRearChannel() {
        return rearChannel;
    }

    public Integer getVehicleId() {
        return vehicleId;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getEventName() {
        return eventName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The only setter, so a caller can replace the address the server sent.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public Integer getMileage() {
        return mileage;
    }

    public Integer getSendingUserId() {
        return sendingUserId;
    }

    public List<Integer> getUserAccessIds() {
        return userAccessIds;
    }

    public String[] getAlerts() {
        return alerts;
    }

    public Boolean getSpeedViolation() {
        return speedViolation;
    }

    public GeofenceViolation getGeofenceViolation() {
        return geofenceViolation;
    }

    public Boolean getHardwiredMode() {
        return hardwiredMode;
    }

    public Boolean getIgnitionOff() {
        return ignitionOff;
    }

    public VehicleControllerResponse getController() {
        return controller;
    }

    /**
     * These return a boxed Boolean. Using one directly in an if condition unboxes it and throws a
     * NullPointerException when the key was missing.
     */
    public Boolean isSpeedViolation() {
        return isSpeedViolation;
    }

    public Boolean isGeofenceViolation() {
        return isGeofenceViolation;
    }

    public Boolean isCurfewViolation() {
        return isCurfewViolation;
    }

    public Boolean isIdleViolation() {
        return isIdleViolation;
    }
}
