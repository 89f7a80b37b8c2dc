/*
 * Holds touchpad PIN settings read from JSON by Gson: the valid PIN inputs, minimum and maximum
 * PIN length, and the master and secondary PINs with their set flags, shared flag and secondary
 * start and end dates. The two PIN getters turn null into an empty string, while every other
 * getter returns the stored value, which may be null. The constructor fills only the PIN, flag and
 * date fields, leaving the list, lengths and shared flag to the setters.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TouchpadResponse {

    @SerializedName("valid_pin_code_inputs")
    @Expose
    private List<Integer> validPinCodeInputs;

    @SerializedName("master_pin_set")
    @Expose
    private Boolean masterPinSet;

    /**
     * Named masterPin but holds whatever Gson reads from master_pin_encrypted; nothing in this
     * class decrypts or checks it.
     */
    @SerializedName("master_pin_encrypted")
    @Expose
    private String masterPin;

    @SerializedName("max_pin_code_length")
    @Expose
    private Integer maxPinCodeLength;

    @SerializedName("min_pin_code_length")
    @Expose
    private Integer minPinCodeLength;

    @SerializedName("is_touchpad_secondary_pin_shared")
    @Expose
    private Boolean secondaryPinShared;

    @SerializedName("secondary_pin_set")
    @Expose
    private Boolean secondaryPinSet;

    @SerializedName("secondary_pin_encrypted")
    @Expose
    private String secondaryPin;

    @SerializedName("secondary_pin_start_date")
    @Expose
    private String secondaryPinStartDate;

    @SerializedName("secondary_pin_end_date")
    @Expose
    private String secondaryPinEndDate;

    /**
     * With no no-argument constructor, Gson's reflective adapter creates instances without calling
     * this one, so parsed objects get fields only from the JSON. Code that builds one directly
     * must set the lengths, input list and shared flag separately.
     */
    public TouchpadResponse(Boolean masterPinSet, String masterPin, Boolean secondaryPinSet, String secondaryPin, String secondaryPinStartDate, String secondaryPinEndDate) {
        this.masterPinSet = masterPinSet;
        this.masterPin = masterPin;
        this.secondaryPinSet = secondaryPinSet;
        this.secondaryPin = secondaryPin;
        this.secondaryPinStartDate = secondaryPinStartDate;
        this.secondaryPinEndDate = secondaryPinEndDate;
    }

    public String getMasterPin() {
        // A null PIN becomes the empty string: with no master_pin_encrypted key this returns ""
        // rather than null, so callers cannot tell a missing key from an empty value.
        return masterPin == null ? "" : masterPin;
    }

    public Integer getMaxPinCodeLength() {
        return maxPinCodeLength;
    }

    public Integer getMinPinCodeLength() {
        return minPinCodeLength;
    }

    public String getSecondaryPin() {
        // Same null-to-empty rule as getMasterPin.
        return secondaryPin == null ? "" : secondaryPin;
    }

    public String getSecondaryPinEndDate() {
        return secondaryPinEndDate;
    }

    public String getSecondaryPinStartDate() {
        return secondaryPinStartDate;
    }

    /**
     * Returns the list reference held by this object, not a copy, so changes made through it alter
     * this object.
     */
    public List<Integer> getValidPinCodeInputs() {
        return validPinCodeInputs;
    }

    public Boolean isMasterPinSet() {
        return masterPinSet;
    }

    public Boolean isSecondaryPinSet() {
        return secondaryPinSet;
    }

    public Boolean isSecondaryPinShared() {
        return secondaryPinShared;
    }



    /**
     * Stores null as given; getMasterPin still reports it as an empty string.
     */
    public void setMasterPin(String masterPin) {
        this.masterPin = masterPin;
    }

    public void setMasterPinSet(Boolean masterPinSet) {
        this.masterPinSet = masterPinSet;
    }

    public void setMaxPinCodeLength(Integer maxPinCodeLength) {
        this.maxPinCodeLength = maxPinCodeLength;
    }

    public void setMinPinCodeLength(Integer minPinCodeLength) {
        this.minPinCodeLength = minPinCodeLength;
    }

    public void setSecondaryPin(String secondaryPin) {
        this.secondaryPin = secondaryPin;
    }

    public void setSecondaryPinEndDate(String secondaryPinEndDate) {
        this.secondaryPinEndDate = secondaryPinEndDate;
    }

    public void setSecondaryPinSet(Boolean secondaryPinSet) {
        this.secondaryPinSet = secondaryPinSet;
    }

    public void setSecondaryPinShared(Boolean secondaryPinShared) {
        this.secondaryPinShared = secondaryPinShared;
    }

    public void setSecondaryPinStartDate(String secondaryPinStartDate) {
        this.secondaryPinStartDate = secondaryPinStartDate;
    }

    public void setValidPinCodeInputs(List<Integer> validPinCodeInputs) {
        this.validPinCodeInputs = validPinCodeInputs;
    }
}
