/*
 * Holds the parsed reply to a controller-configuration request as Gson fills it: position and
 * telemetry values, the command result, vehicle controller state and a block of Boolean
 * configuration switches. Each JSON key maps to one field through @SerializedName and comes back
 * through a plain getter. Controller state may arrive under controller or under keylocker. Both
 * keys bind to VehicleControllerResponse, and getVehicleControllerResponse prefers the first.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ControllerConfigurationParsedResponse {

    @SerializedName("timestamp")
    @Expose
    private String timestamp;

    @SerializedName("backup_battery_voltage")
    @Expose
    private Double backupBatteryVoltage;

    @SerializedName("speed")
    @Expose
    private Integer speed;

    @SerializedName("latitude")
    @Expose
    private Double latitude;

    @SerializedName("longitude")
    @Expose
    private Double longitude;

    /**
     * Integer here, whereas CommandParsedResponse reads the same mileage key as Float, so a
     * fractional value such as 12.5 parses there but not here.
     */
    @SerializedName("mileage")
    @Expose
    private Integer mileage;

    @SerializedName("gps_status")
    @Expose
    private Integer gpsStatus;

    @SerializedName("gps_direction")
    @Expose
    private String gpsDirection;

    @SerializedName("gps_degree")
    @Expose
    private Double gpsDegree;

    @SerializedName("cellular_signal_strength")
    @Expose
    private Integer cellularSignalStrength;

    @SerializedName("command_success")
    @Expose
    private Boolean commandSuccess;

    @SerializedName("command_sent")
    @Expose
    private String commandSent;

    @SerializedName("command_name")
    @Expose
    private String commandName;

    @SerializedName("controller")
    @Expose
    private VehicleControllerResponse vehicleControllerResponse;

    /**
     * Unlike CommandParsedResponse, which keeps keylocker as a raw map, this binds it straight to
     * VehicleControllerResponse, so Gson maps its keys onto that class's fields directly.
     */
    @SerializedName("keylocker")
    @Expose
    private VehicleControllerResponse keylocker;

    /**
     * A nested object of on/off configuration switches, read into
     * ControllerConfigurationRequestResponse.
     */
    @SerializedName("compustar")
    @Expose
    private ControllerConfigurationRequestResponse compustar;

    public String getTimestamp() {
        return timestamp;
    }

    public Double getBackupBatteryVoltage() {
        return backupBatteryVoltage;
    }

    public Integer getSpeed() {
        return speed;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Integer getMileage() {
        return mileage;
    }

    public Integer getGpsStatus() {
        return gpsStatus;
    }

    public String getGpsDirection() {
        return gpsDirection;
    }

    public Double getGpsDegree() {
        return gpsDegree;
    }

    public Integer getCellularSignalStrength() {
        return cellularSignalStrength;
    }

    public Boolean getCommandSuccess() {
        return commandSuccess;
    }

    public String getCommandSent() {
        return commandSent;
    }

    public String getCommandName() {
        return commandName;
    }

    /**
     * Prefers the controller value. If it is null the keylocker value is returned, so the result
     * is null only when both keys were missing.
     */
    public VehicleControllerResponse getVehicleControllerResponse() {
        return vehicleControllerResponse == null ? keylocker : vehicleControllerResponse;
    }

    public ControllerConfigurationRequestResponse getCompustar() {
        return compustar;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setBackupBatteryVoltage(Double backupBatteryVoltage) {
        this.backupBatteryVoltage = backupBatteryVoltage;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMileage(Integer mileage) {
        this.mileage = mileage;
    }

    public void setGpsStatus(Integer gpsStatus) {
        this.gpsStatus = gpsStatus;
    }

    public void setGpsDirection(String gpsDirection) {
        this.gpsDirection = gpsDirection;
    }

    public void setGpsDegree(Double gpsDegree) {
        this.gpsDegree = gpsDegree;
    }

    public void setCellularSignalStrength(Integer cellularSignalStrength) {
        this.cellularSignalStrength = cellularSignalStrength;
    }

    public void setCommandSuccess(Boolean commandSuccess) {
        this.commandSuccess = commandSuccess;
    }

    public void setCommandSent(String commandSent) {
        this.commandSent = commandSent;
    }

    public void setCommandName(String commandName) {
        this.commandName = commandName;
    }

    /**
     * Only the controller field has a setter, so passing null here makes the getter fall back to
     * the keylocker value parsed from JSON.
     */
    public void setVehicleControllerResponse(VehicleControllerResponse vehicleControllerResponse) {
        this.vehicleControllerResponse = vehicleControllerResponse;
    }

    public void setCompustar(ControllerConfigurationRequestResponse compustar) {
        this.compustar = compustar;
    }
}
