/*
 * Records a geofence check result parsed by Gson: which geofence it concerns, whether it was
 * violated, and an integer violation type.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeofenceViolation {
    @Expose
    @SerializedName("geofence_id")
    private Integer geofenceId;
    @Expose
    @SerializedName("violation")
    private Boolean violation;
    /**
     * Returned as the raw integer from JSON; this class does not map it to named kinds, and it is
     * null when absent.
     */
    @Expose
    @SerializedName("violation_type")
    private Integer violationType;

    public Integer getGeofenceId() {
        return this.geofenceId;
    }

    public Boolean getViolation() {
        return this.violation;
    }

    public Integer getViolationType() {
        return this.violationType;
    }

    public void setGeofenceId(Integer geofenceId) {
        this.geofenceId = geofenceId;
    }

    public void setViolation(Boolean violation) {
        this.violation = violation;
    }

    public void setViolationType(Integer violationType) {
        this.violationType = violationType;
    }
}
