/*
 * Describes the state of a keylocker as parsed by Gson, where several fields are named differently
 * from their JSON keys; for example, remoteControl maps remote_disarms_keylocker and armed maps
 * keylocker_armed. The mode arrives as a string and is turned into the Mode enum when read, while
 * the flags and version are returned as stored and may be null.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KeylockerResponse {
    @Expose
    @SerializedName("keylocker_armed")
    private Boolean armed;
    @Expose
    @SerializedName("keylocker_button_disabled")
    private Boolean buttonDisabled;
    @Expose
    @SerializedName("keylocker_button_is_controllable")
    private Boolean isButtonControllable;
    @Expose
    @SerializedName("keylocker_key_present")
    private Boolean keyPresent;
    @Expose
    @SerializedName("mode")
    private String mode;
    @Expose
    @SerializedName("remote_disarms_keylocker")
    private Boolean remoteControl;
    @Expose
    @SerializedName("keylocker_roof_open")
    private Boolean roofOpen;
    /**
     * Read from a JSON number into a Float, so a version such as 1.2 keeps its fraction.
     */
    @Expose
    @SerializedName("version")
    private Float version;

    public enum Mode {
        ADD_ON,
        STANDALONE,
        UNKNOWN
    }

    /**
     * Matches while ignoring case, so Add-On gives ADD_ON and STANDALONE gives STANDALONE; null or
     * any other text, such as add_on, gives UNKNOWN instead of throwing.
     */
    public Mode getMode() {
        if (this.mode != null) {
            if (this.mode.equalsIgnoreCase("add-on")) {
                return Mode.ADD_ON;
            }
            if (this.mode.equalsIgnoreCase("standalone")) {
                return Mode.STANDALONE;
            }
        }
        return Mode.UNKNOWN;
    }

    public Boolean getArmed() {
        return this.armed;
    }

    public Boolean getKeyPresent() {
        return this.keyPresent;
    }

    public Boolean getRemoteControl() {
        return this.remoteControl;
    }

    public Boolean getRoofOpen() {
        return this.roofOpen;
    }

    public Float getVersion() {
        return this.version;
    }

    /**
     * Like the other Boolean getters here, returns the stored object, so a missing key yields null
     * rather than false.
     */
    public Boolean isButtonControllable() {
        return this.isButtonControllable;
    }

    public Boolean isButtonDisabled() {
        return this.buttonDisabled;
    }

    public void setArmed(Boolean armed) {
        this.armed = armed;
    }

    public void setButtonControllable(Boolean buttonControllable) {
        this.isButtonControllable = buttonControllable;
    }

    public void setButtonDisabled(Boolean buttonDisabled) {
        this.buttonDisabled = buttonDisabled;
    }

    public void setKeyPresent(Boolean keyPresent) {
        this.keyPresent = keyPresent;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setRemoteControl(Boolean remoteControl) {
        this.remoteControl = remoteControl;
    }

    public void setRoofOpen(Boolean roofOpen) {
        this.roofOpen = roofOpen;
    }

    public void setVersion(Float version) {
        this.version = version;
    }
}
