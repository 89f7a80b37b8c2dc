/*
 * Carries a set of on/off feature flags for a device, filled by Gson from JSON or built directly
 * with the seven-argument constructor. Each flag is a Boolean rather than a boolean, so a key
 * missing from the JSON leaves null, and callers that unbox a flag must handle that case.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceFeaturesResponse {
    @Expose
    @SerializedName("drive_lock_enabled")
    private Boolean driveLockEnabled;
    @Expose
    @SerializedName("passive_arming_enabled")
    private Boolean passiveArmingEnabled;
    @Expose
    @SerializedName("shock_sensor_enabled")
    private Boolean shockSensorEnabled;
    @Expose
    @SerializedName("siren_enabled")
    private Boolean sirenEnabled;
    @Expose
    @SerializedName("timer_start_enabled")
    private Boolean timerStartEnabled;
    @Expose
    @SerializedName("turbo_timer_start_enabled")
    private Boolean turboTimerStartEnabled;
    @Expose
    @SerializedName("valet_mode_enabled")
    private Boolean valetModeEnabled;

    /**
     * Used by Gson, which then sets the fields from JSON; fields not present in the JSON stay
     * null.
     */
    public DeviceFeaturesResponse() {
    }

    /**
     * Arguments follow this order, not the field declaration order: timer start, siren, shock
     * sensor, turbo timer start, passive arming, valet mode, drive lock. All seven are Boolean, so
     * swapping two still compiles; check the position of each argument when calling.
     */
    public DeviceFeaturesResponse(Boolean timerStartEnabled, Boolean sirenEnabled, Boolean shockSensorEnabled,
                                  Boolean turboTimerStartEnabled, Boolean passiveArmingEnabled, Boolean valetModeEnabled,
                                  Boolean driveLockEnabled) {
        this.timerStartEnabled = timerStartEnabled;
        this.sirenEnabled = sirenEnabled;
        this.shockSensorEnabled = shockSensorEnabled;
        this.turboTimerStartEnabled = turboTimerStartEnabled;
        this.passiveArmingEnabled = passiveArmingEnabled;
        this.valetModeEnabled = valetModeEnabled;
        this.driveLockEnabled = driveLockEnabled;
    }

    /**
     * Returns null when drive_lock_enabled was absent, and the other getters behave the same way
     * for their own keys.
     */
    public Boolean getDriveLockEnabled() {
        return this.driveLockEnabled;
    }

    public Boolean getPassiveArmingEnabled() {
        return this.passiveArmingEnabled;
    }

    public Boolean getShockSensorEnabled() {
        return this.shockSensorEnabled;
    }

    public Boolean getSirenEnabled() {
        return this.sirenEnabled;
    }

    public Boolean getTimerStartEnabled() {
        return this.timerStartEnabled;
    }

    public Boolean getTurboTimerStartEnabled() {
        return this.turboTimerStartEnabled;
    }

    public Boolean getValetModeEnabled() {
        return this.valetModeEnabled;
    }

    public void setDriveLockEnabled(Boolean driveLockEnabled) {
        this.driveLockEnabled = driveLockEnabled;
    }

    public void setPassiveArmingEnabled(Boolean passiveArmingEnabled) {
        this.passiveArmingEnabled = passiveArmingEnabled;
    }

    public void setShockSensorEnabled(Boolean shockSensorEnabled) {
        this.shockSensorEnabled = shockSensorEnabled;
    }

    public void setSirenEnabled(Boolean sirenEnabled) {
        this.sirenEnabled = sirenEnabled;
    }

    public void setTimerStartEnabled(Boolean timerStartEnabled) {
        this.timerStartEnabled = timerStartEnabled;
    }

    public void setTurboTimerStartEnabled(Boolean turboTimerStartEnabled) {
        this.turboTimerStartEnabled = turboTimerStartEnabled;
    }

    public void setValetModeEnabled(Boolean valetModeEnabled) {
        this.valetModeEnabled = valetModeEnabled;
    }
}
