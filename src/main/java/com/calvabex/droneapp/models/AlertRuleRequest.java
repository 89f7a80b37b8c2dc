/*
 * Mutable working copy of an alert rule. It is built empty or from a server AlertRuleResponse,
 * edited through setters, and then turned into an AlertRuleRequestBody for sending. The
 * createAlert and updateAlert flags record which call the rule needs, and getKey matches it back
 * to the server's rule by type.
 */
package com.calvabex.droneapp.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A rule as the app edits it: the rule's values plus whether it must be created (createAlert) or
 * updated (updateAlert) on the server. alertId is the server's rule id, 0 until the rule exists.
 */
public class AlertRuleRequest {
    /**
     * A primitive int, so a new rule reads 0 rather than null.
     */
    private int alertId;
    private Integer vehicleId;
    private String type;
    private Boolean enabled;
    /**
     * Starts as an empty list so that getAlertTypes has something to loop over even when no values
     * are ever set.
     */
    private List<String> alertTypeValues = new ArrayList<>();
    private AlertRuleParametersRequest parameters;
    private String email;
    private String phoneNumber;
    /**
     * Both flags start false for both constructors, so a rule is neither created nor updated until
     * a setter marks it.
     */
    private Boolean createAlert = false;
    private Boolean updateAlert = false;

    public AlertRuleRequest() {
    }

    public AlertRuleRequest(AlertRuleResponse alertRuleResponse) {
        // A response without an id maps to 0, the same value a new rule has.
        this.alertId = alertRuleResponse.getId() != null ? alertRuleResponse.getId() : 0;
        this.vehicleId = alertRuleResponse.getVehicleId();
        this.type = alertRuleResponse.getType();
        this.enabled = alertRuleResponse.getEnabled();
        // The list is copied, so editing these values leaves the response's list alone. When the
        // response has none, the empty default list stays.
        if (alertRuleResponse.getAlertTypes() != null) {
            this.alertTypeValues = new ArrayList<>(alertRuleResponse.getAlertTypes());
        }
        // Not copied: this is the same parameters object the response holds, so changes made
        // through either one show in both.
        this.parameters = alertRuleResponse.getParameters();
    }

    /**
     * Key equality compares only the type name, so this key finds the matching rule in a map keyed
     * by AlertRuleResponse.Key.
     */
    public AlertRuleResponse.Key getKey() {
        return new AlertRuleResponse.Key(type);
    }

    /**
     * The notification kinds (push, text, e-mail) of alertTypeValues.
     */
    public List<AlertType> getAlertTypes() {
        // Builds a new list on every call, with one AlertType per stored string in the same order.
        // Unknown strings are handled however AlertType.parse handles them.
        List<AlertType> alertTypes = new ArrayList<>();
        for (String value : alertTypeValues) {
            alertTypes.add(AlertType.parse(value));
        }
        return alertTypes;
    }

    public int getAlertId() {
        return alertId;
    }

    public void setAlertId(int alertId) {
        this.alertId = alertId;
    }

    public Integer getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns the stored list itself, so adding to it changes this request.
     */
    public List<String> getAlertTypeValues() {
        return alertTypeValues;
    }

    public void setAlertTypeValues(List<String> alertTypeValues) {
        this.alertTypeValues = alertTypeValues;
    }

    public AlertRuleParametersRequest getParameters() {
        return parameters;
    }

    public void setParameters(AlertRuleParametersRequest parameters) {
        this.parameters = parameters;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Boolean getCreateAlert() {
        return createAlert;
    }

    public void setCreateAlert(Boolean createAlert) {
        this.createAlert = createAlert;
    }

    public Boolean getUpdateAlert() {
        return updateAlert;
    }

    public void setUpdateAlert(Boolean updateAlert) {
        this.updateAlert = updateAlert;
    }
}
