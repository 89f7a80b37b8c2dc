/*
 * JSON body for creating or updating an alert rule. The constructor copies the rule's values from
 * an AlertRuleRequest and leaves out alertId and the create/update flags, so those never appear in
 * the JSON. The class has no getters; it exists only to be serialized.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The JSON sent to create or update an alert rule, taken from an AlertRuleRequest.
 */
public class AlertRuleRequestBody {
    @SerializedName("vehicle_id")
    @Expose
    private Integer vehicleId;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("enabled")
    @Expose
    private Boolean enabled;

    @SerializedName("alert_types")
    @Expose
    private List<String> alertTypes;

    @SerializedName("parameters")
    @Expose
    private AlertRuleParametersRequest parameters;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;

    /**
     * Takes a snapshot of the request's scalar fields at construction time. Later setter calls on
     * the request do not reach this body.
     */
    public AlertRuleRequestBody(AlertRuleRequest alertRuleRequest) {
        this.vehicleId = alertRuleRequest.getVehicleId();
        this.type = alertRuleRequest.getType();
        this.enabled = alertRuleRequest.getEnabled();
        // The alert types list and the parameters object are shared with the request, not copied,
        // so changes to them before serialization still show.
        this.alertTypes = alertRuleRequest.getAlertTypeValues();
        this.parameters = alertRuleRequest.getParameters();
        this.email = alertRuleRequest.getEmail();
        this.phoneNumber = alertRuleRequest.getPhoneNumber();
    }
}
