/*
 * Holds the hardwired mode flag and the four pic/poc label strings that Gson parses. It has a
 * positional constructor, a no-args one for Gson and a copy constructor; accessors only store and
 * return values.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleHardwiredConfigurationResponse {

    @SerializedName("hardwired_mode")
    @Expose
    private Boolean hardwiredMode;

    /**
     * Each *Configuration field holds the value of a *_label key, for example pic1Configuration
     * takes pic_1_label; the text is kept unchanged.
     */
    @SerializedName("pic_1_label")
    @Expose
    private String pic1Configuration;

    @SerializedName("poc_1_label")
    @Expose
    private String poc1Configuration;

    @SerializedName("poc_2_label")
    @Expose
    private String poc2Configuration;

    @SerializedName("poc_3_label")
    @Expose
    private String poc3Configuration;

    /**
     * Arguments run poc1, poc2, poc3, pic1, then the mode, unlike the field order; since four are
     * Strings, swapping them compiles without warning.
     */
    public VehicleHardwiredConfigurationResponse(String poc1Configuration, String poc2Configuration, String poc3Configuration, String pic1Configuration, Boolean hardwiredMode) {
        this.poc1Configuration = poc1Configuration;
        this.poc2Configuration = poc2Configuration;
        this.poc3Configuration = poc3Configuration;
        this.pic1Configuration = pic1Configuration;
        this.hardwiredMode = hardwiredMode;
    }

    /**
     * No args constructor for use in serialization
     */
    public VehicleHardwiredConfigurationResponse() {
    }

    /**
     * Copies all five fields by reference; Strings and Boolean are immutable, so source and copy
     * stay independent. A null argument throws NullPointerException.
     */
    public VehicleHardwiredConfigurationResponse(VehicleHardwiredConfigurationResponse vehicleHardwiredConfigurationResponse) {
        this.poc1Configuration = vehicleHardwiredConfigurationResponse.getPoc1Configuration();
        this.poc2Configuration = vehicleHardwiredConfigurationResponse.getPoc2Configuration();
        this.poc3Configuration = vehicleHardwiredConfigurationResponse.getPoc3Configuration();
        this.pic1Configuration = vehicleHardwiredConfigurationResponse.getPic1Configuration();
        this.hardwiredMode = vehicleHardwiredConfigurationResponse.getHardwiredMode();
    }

    /**
     * Null when hardwired_mode was absent; no false default is applied, so check before unboxing.
     */
    public Boolean getHardwiredMode() {
        return hardwiredMode;
    }

    public String getPic1Configuration() {
        return pic1Configuration;
    }

    public String getPoc1Configuration() {
        return poc1Configuration;
    }

    public String getPoc2Configuration() {
        return poc2Configuration;
    }

    public String getPoc3Configuration() {
        return poc3Configuration;
    }

    public void setHardwiredMode(Boolean hardwiredMode) {
        this.hardwiredMode = hardwiredMode;
    }

    /**
     * Setters accept null and do no validation.
     */
    public void setPic1Configuration(String pic1Configuration) {
        this.pic1Configuration = pic1Configuration;
    }

    public void setPoc1Configuration(String poc1Configuration) {
        this.poc1Configuration = poc1Configuration;
    }

    public void setPoc2Configuration(String poc2Configuration) {
        this.poc2Configuration = poc2Configuration;
    }

    public void setPoc3Configuration(String poc3Configuration) {
        this.poc3Configuration = poc3Configuration;
    }
}
