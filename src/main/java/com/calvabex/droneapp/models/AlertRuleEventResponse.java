/*
 * Gson model of one fired alert: the ids of the alert, vehicle and user, the alert type, a
 * message, a position and a creation time, all read-only. Every field is boxed, so any key missing
 * from the JSON stays null instead of zero.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One fired alert.
 */
public class AlertRuleEventResponse {
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("vehicle_id")
    @Expose
    private Integer vehicleId;

    @SerializedName("user_id")
    @Expose
    private Integer userId;

    @SerializedName("alert_type")
    @Expose
    private String alertType;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Latitude and longitude are null when the event carries no position, so check them before
     * placing the alert on a map.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;

    @SerializedName("longitude")
    @Expose
    private Double longitude;

    /**
     * How create_date is turned into a Date depends on the date format of the Gson instance that
     * parses it.
     */
    @SerializedName("create_date")
    @Expose
    private Date createDate;

    public Integer getId() {
        return id;
    }

    public Integer getVehicleId() {
        return vehicleId;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getAlertType() {
        return alertType;
    }

    public String getMessage() {
        return message;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Date getCreateDate() {
        return createDate;
    }
}
