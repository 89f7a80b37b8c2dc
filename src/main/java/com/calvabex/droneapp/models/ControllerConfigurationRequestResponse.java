/*
 * Carries eight on/off switches for a vehicle controller, which Gson binds from snake_case keys
 * such as turbo_timer and passive_arming and which are reached through plain getters and setters.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ControllerConfigurationRequestResponse {

    /**
     * Every switch is a boxed Boolean, so a key missing from the JSON reads as null, which callers
     * must tell apart from false before unboxing.
     */
    @SerializedName("auto_door")
    @Expose
    private Boolean autoDoor;

    @SerializedName("drive_lock")
    @Expose
    private Boolean driveLock;

    @SerializedName("passive_arming")
    @Expose
    private Boolean passiveArming;

    @SerializedName("shock")
    @Expose
    private Boolean shock;

    @SerializedName("siren")
    @Expose
    private Boolean siren;

    @SerializedName("timer")
    @Expose
    private Boolean timer;

    @SerializedName("turbo_timer")
    @Expose
    private Boolean turboTimer;

    @SerializedName("valet")
    @Expose
    private Boolean valet;

    public Boolean getAutoDoor() {
        return autoDoor;
    }

    public Boolean getDriveLock() {
        return driveLock;
    }

    public Boolean getPassiveArming() {
        return passiveArming;
    }

    public Boolean getShock() {
        return shock;
    }

    public Boolean getSiren() {
        return siren;
    }

    public Boolean getTimer() {
        return timer;
    }

    public Boolean getTurboTimer() {
        return turboTimer;
    }

    public Boolean getValet() {
        return valet;
    }

    public void setAutoDoor(Boolean autoDoor) {
        this.autoDoor = autoDoor;
    }

    public void setDriveLock(Boolean driveLock) {
        this.driveLock = driveLock;
    }

    public void setPassiveArming(Boolean passiveArming) {
        this.passiveArming = passiveArming;
    }

    public void setShock(Boolean shock) {
        this.shock = shock;
    }

    public void setSiren(Boolean siren) {
        this.siren = siren;
    }

    public void setTimer(Boolean timer) {
        this.timer = timer;
    }

    public void setTurboTimer(Boolean turboTimer) {
        this.turboTimer = turboTimer;
    }

    public void setValet(Boolean valet) {
        this.valet = valet;
    }
}
