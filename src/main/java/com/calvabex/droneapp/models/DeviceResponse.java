/*
 * Models a device record parsed by Gson from JSON, with nested camera settings and SD card usage
 * objects, modem identifiers and plan data. Most values are returned as stored. The stream status
 * is kept as the raw string from JSON and converted to a StreamStatus enum each time it is read.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calvabex.droneapp.models.xc.StreamStatus;

public class DeviceResponse {
    @Expose
    @SerializedName("camera_settings")
    private DashcamSettingsResponse cameraSettings;
    @Expose
    @SerializedName("device_key")
    private String deviceKey;
    @Expose
    @SerializedName("device_state")
    private String deviceState;
    @Expose
    @SerializedName("linked_subscriber_id")
    private Integer linkedSubscriberId;
    @Expose
    @SerializedName("modem_carrier")
    private String modemCarrier;
    @Expose
    @SerializedName("modem_iccid")
    private String modemIccid;
    @Expose
    @SerializedName("modem_imei")
    private String modemImei;
    /**
     * Declared as Object so Gson keeps whatever JSON type arrives, such as a string, number, map
     * or null; callers must check the type before using it, and the same holds for
     * planRenewalDate.
     */
    @Expose
    @SerializedName("plan_activation_date")
    private Object planActivationDate;
    @Expose
    @SerializedName("plan_id")
    private Integer planId;
    @Expose
    @SerializedName("plan_renewal_date")
    private Object planRenewalDate;
    @Expose
    @SerializedName("product_name")
    private String productName;
    @Expose
    @SerializedName("replacement_order_placed")
    private Boolean replacementOrderPlaced;
    @SerializedName("sd_card_usage")
    private DashcamSDCardUsageResponse sdCardUsage;
    @SerializedName("stream_status")
    private String streamStatus;

    /**
     * Converts on every call through StreamStatus.Companion.fromValue, so the result follows
     * whatever string was last parsed or passed to setStreamStatus, including null.
     */
    public StreamStatus getStreamStatus() {
        return StreamStatus.Companion.fromValue(this.streamStatus);
    }

    public DashcamSettingsResponse getCameraSettings() {
        return this.cameraSettings;
    }

    /**
     * Returns the sd_card_usage object; like cameraSettings it has no setter here, so both are
     * filled only by deserialisation.
     */
    public DashcamSDCardUsageResponse getDashcamSDUsage() {
        return this.sdCardUsage;
    }

    public String getDeviceKey() {
        return this.deviceKey;
    }

    public String getDeviceState() {
        return this.deviceState;
    }

    public Integer getLinkedSubscriberId() {
        return this.linkedSubscriberId;
    }

    public String getModemCarrier() {
        return this.modemCarrier;
    }

    public String getModemIccid() {
        return this.modemIccid;
    }

    public String getModemImei() {
        return this.modemImei;
    }

    public Object getPlanActivationDate() {
        return this.planActivationDate;
    }

    public Integer getPlanId() {
        return this.planId;
    }

    public Object getPlanRenewalDate() {
        return this.planRenewalDate;
    }

    public String getProductName() {
        return this.productName;
    }

    public Boolean getReplacementOrderPlaced() {
        return this.replacementOrderPlaced;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setDeviceState(String deviceState) {
        this.deviceState = deviceState;
    }

    public void setLinkedSubscriberId(Integer linkedSubscriberId) {
        this.linkedSubscriberId = linkedSubscriberId;
    }

    public void setModemCarrier(String modemCarrier) {
        this.modemCarrier = modemCarrier;
    }

    public void setModemIccid(String modemIccid) {
        this.modemIccid = modemIccid;
    }

    public void setModemImei(String modemImei) {
        this.modemImei = modemImei;
    }

    public void setPlanActivationDate(Object planActivationDate) {
        this.planActivationDate = planActivationDate;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public void setPlanRenewalDate(Object planRenewalDate) {
        this.planRenewalDate = planRenewalDate;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setReplacementOrderPlaced(Boolean replacementOrderPlaced) {
        this.replacementOrderPlaced = replacementOrderPlaced;
    }

    /**
     * Takes the raw string form; getStreamStatus does the conversion when the value is read.
     */
    public void setStreamStatus(String streamStatus) {
        this.streamStatus = streamStatus;
    }
}
