/*
 * Request body for setting a touchpad PIN: the PIN text, whether it is the secondary PIN, whether
 * that PIN is shared, and a start and end date for it. Gson serializes each field under the
 * snake_case key in its annotation; unset flags and strings stay null and are left out by default.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TouchpadSetPinBody {

    @SerializedName("pin")
    @Expose
    private String pin;

    @SerializedName("is_secondary_pin")
    @Expose
    private Boolean isSecondaryPin;

    @SerializedName("is_secondary_pin_shared")
    @Expose
    private Boolean isSecondaryPinShared;

    @SerializedName("secondary_start_date")
    @Expose
    private String secondaryStartDate;

    @SerializedName("secondary_end_date")
    @Expose
    private String secondaryEndDate;

    public String getPin() {
        return pin;
    }

    public String getSecondaryEndDate() {
        return secondaryEndDate;
    }

    public Boolean getSecondaryPin() {
        return isSecondaryPin;
    }

    public Boolean getSecondaryPinShared() {
        return isSecondaryPinShared;
    }

    /**
     * Returns secondaryStartDate, sent under the key secondary_start_date; its name differs in
     * style from the matching setter setSecondaryStartDate.
     */
    public String getSecondary_start_date() {
        return secondaryStartDate;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setSecondaryEndDate(String secondaryEndDate) {
        this.secondaryEndDate = secondaryEndDate;
    }

    public void setSecondaryPin(Boolean secondaryPin) {
        isSecondaryPin = secondaryPin;
    }

    public void setSecondaryPinShared(Boolean secondaryPinShared) {
        isSecondaryPinShared = secondaryPinShared;
    }

    public void setSecondaryStartDate(String secondaryStartDate) {
        this.secondaryStartDate = secondaryStartDate;
    }
}
