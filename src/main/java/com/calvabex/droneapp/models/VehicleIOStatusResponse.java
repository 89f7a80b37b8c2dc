/*
 * Holds numeric pic/poc configuration codes and two status flags, parsed by Gson from the matching
 * keys. It offers a positional constructor, a no-args one for Gson and a copy constructor, while
 * getters and setters only read and write fields. Every field is boxed, so any key missing from
 * the JSON leaves null.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleIOStatusResponse {

    /**
     * Boxed Boolean flags: null means the key was absent, which differs from an explicit false.
     */
    @SerializedName("backup_battery_status")
    @Expose
    private Boolean backupBatteryStatus;

    @SerializedName("fota_status")
    @Expose
    private Boolean fotaStatus;

    /**
     * Integer codes, unlike the label strings in VehicleHardwiredConfigurationResponse; the
     * numbers are stored as received and no range is checked here.
     */
    @SerializedName("pic_1_configuration")
    @Expose
    private Integer pic1Configuration;

    @SerializedName("poc_1_configuration")
    @Expose
    private Integer poc1Configuration;

    @SerializedName("poc_2_configuration")
    @Expose
    private Integer poc2Configuration;

    @SerializedName("poc_3_configuration")
    @Expose
    private Integer poc3Configuration;

    /**
     * Positional order is poc1, poc2, poc3, pic1, fotaStatus, backupBatteryStatus; the four
     * Integer slots and the two Boolean slots can each be swapped without a compile error.
     */
    public VehicleIOStatusResponse(Integer poc1Configuration, Integer poc2Configuration, Integer poc3Configuration, Integer pic1Configuration, Boolean fotaStatus, Boolean backupBatteryStatus) {
        this.poc1Configuration = poc1Configuration;
        this.poc2Configuration = poc2Configuration;
        this.poc3Configuration = poc3Configuration;
        this.pic1Configuration = pic1Configuration;
        this.fotaStatus = fotaStatus;
        this.backupBatteryStatus = backupBatteryStatus;
    }

    /**
     * No args constructor for use in serialization
     */
    public VehicleIOStatusResponse() {
    }

    /**
     * Field-by-field copy; the wrappers are immutable, so changing one instance later with a
     * setter never affects the other. A null argument throws NullPointerException.
     */
    public VehicleIOStatusResponse(VehicleIOStatusResponse vehicleIOStatusResponse) {
        this.poc1Configuration = vehicleIOStatusResponse.getPoc1Configuration();
        this.poc2Configuration = vehicleIOStatusResponse.getPoc2Configuration();
        this.poc3Configuration = vehicleIOStatusResponse.getPoc3Configuration();
        this.pic1Configuration = vehicleIOStatusResponse.getPic1Configuration();
        this.fotaStatus = vehicleIOStatusResponse.getFotaStatus();
        this.backupBatteryStatus = vehicleIOStatusResponse.getBackupBatteryStatus();
    }

    /**
     * @return The backupBatteryStatus
     */
    public Boolean getBackupBatteryStatus() {
        return backupBatteryStatus;
    }

    /**
     * @return The fotaStatus
     */
    public Boolean getFotaStatus() {
        return fotaStatus;
    }

    /**
     * @return The pic1Configuration
     */
    public Integer getPic1Configuration() {
        // Null if pic_1_configuration was absent; unboxing into an int then throws.
        return pic1Configuration;
    }

    /**
     * @return The poc1Configuration
     */
    public Integer getPoc1Configuration() {
        return poc1Configuration;
    }

    /**
     * @return The poc2Configuration
     */
    public Integer getPoc2Configuration() {
        return poc2Configuration;
    }

    /**
     * @return The poc3Configuration
     */
    public Integer getPoc3Configuration() {
        return poc3Configuration;
    }

    /**
     * @param backupBatteryStatus The backup_battery_status
     */
    public void setBackupBatteryStatus(Boolean backupBatteryStatus) {
        this.backupBatteryStatus = backupBatteryStatus;
    }

    /**
     * @param fotaStatus The fota_status
     */
    public void setFotaStatus(Boolean fotaStatus) {
        this.fotaStatus = fotaStatus;
    }

    /**
     * @param pic1Configuration The pic_1_configuration
     */
    public void setPic1Configuration(Integer pic1Configuration) {
        this.pic1Configuration = pic1Configuration;
    }

    /**
     * @param poc1Configuration The poc_1_configuration
     */
    public void setPoc1Configuration(Integer poc1Configuration) {
        this.poc1Configuration = poc1Configuration;
    }

    /**
     * @param poc2Configuration The poc_2_configuration
     */
    public void setPoc2Configuration(Integer poc2Configuration) {
        this.poc2Configuration = poc2Configuration;
    }

    /**
     * @param poc3Configuration The poc_3_configuration
     */
    public void setPoc3Configuration(Integer poc3Configuration) {
        // As with the other setters, the value is stored as given, null included.
        this.poc3Configuration = poc3Configuration;
    }
}
