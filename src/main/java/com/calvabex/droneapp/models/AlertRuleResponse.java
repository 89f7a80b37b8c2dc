package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An alert rule of a vehicle. A vehicle has at most one rule of each type, so the type (as a Key)
 * identifies the rule within the vehicle's rules.
 */
public class AlertRuleResponse {
    @SerializedName("id")
    @Expose
    private Integer id;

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

    /**
     * Rules are told apart by name (the rule type).
     */
    public static class Key {
        public final String name;

        public Key(String name) {
            this.name = name;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            return name != null ? name.equals(((Key) o).name) : ((Key) o).name == null;
        }

        @Override
        public int hashCode() {
            return name != null ? name.hashCode() : 0;
        }
    }

    public Key getKey() {
        return new Key(type);
    }

    public Integer getId() {
        return id;
    }

    public Integer getVehicleId() {
        return vehicleId;
    }

    public String getType() {
        return type;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public List<String> getAlertTypes() {
        return alertTypes;
    }

    public AlertRuleParametersRequest getParameters() {
        return parameters;
    }

    public void setParameters(AlertRuleParametersRequest parameters) {
        this.parameters = parameters;
    }
}
