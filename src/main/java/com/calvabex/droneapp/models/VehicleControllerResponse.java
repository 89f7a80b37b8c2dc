/*
 * Mirrors a controller status snapshot parsed by Gson: flags for locks, doors, engine and
 * features, plus a temperature reading and a battery voltage. All fields are boxed, so a missing
 * key stays null. Three constructors serve Gson, field-by-field copying and building a snapshot by
 * hand. Only getEngineOn substitutes a default; every other getter returns whatever was stored,
 * including null, so callers must check for null before unboxing.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleControllerResponse {

    @SerializedName("engine_on")
    @Expose
    private Boolean engineOn;

    @SerializedName("armed")
    @Expose
    private Boolean armed;

    /**
     * An Integer, so Gson rejects a fractional temperature in the JSON instead of rounding it.
     */
    @SerializedName("current_temperature")
    @Expose
    private Integer currentTemperature;

    @SerializedName("door_open")
    @Expose
    private Boolean doorOpen;

    @SerializedName("drive_lock_enabled")
    @Expose
    private Boolean driveLockEnabled;

    @SerializedName("hood_open")
    @Expose
    private Boolean hoodOpen;

    @SerializedName("ignition_on")
    @Expose
    private Boolean ignitionOn;

    /**
     * A Double, so both whole and fractional voltages in the JSON parse.
     */
    @SerializedName("main_battery_voltage")
    @Expose
    private Double mainBatteryVoltage;

    @SerializedName("passive_arming_enabled")
    @Expose
    private Boolean passiveArmingEnabled;

    @SerializedName("reservation_status")
    @Expose
    private Boolean reservationStatus;

    @SerializedName("shock_sensor_enabled")
    @Expose
    private Boolean shockSensorEnabled;

    @SerializedName("siren_enabled")
    @Expose
    private Boolean sirenEnabled;

    @SerializedName("timer_start_enabled")
    @Expose
    private Boolean timerStartEnabled;

    @SerializedName("trunk_open")
    @Expose
    private Boolean trunkOpen;

    @SerializedName("turbo_timer_start_enabled")
    @Expose
    private Boolean turboTimerStartEnabled;

    @SerializedName("valet_mode_enabled")
    @Expose
    private Boolean valetModeEnabled;

    /**
     * Used by Gson, which then fills fields straight from the JSON keys; fields without a key stay
     * null.
     */
    public VehicleControllerResponse() {
    }

    /**
     * Copies every field from another instance. The values are immutable wrappers, so the copy
     * shares no mutable state with its source. A null source throws NullPointerException on the
     * first getter call.
     */
    public VehicleControllerResponse(VehicleControllerResponse vehicleControllerResponse) {
        this.armed = vehicleControllerResponse.getArmed();
        this.doorOpen = vehicleControllerResponse.getDoorOpen();
        this.trunkOpen = vehicleControllerResponse.getTrunkOpen();
        this.hoodOpen = vehicleControllerResponse.getHoodOpen();
        // engineOn comes through getEngineOn, which turns null into false. Copying a snapshot
        // whose engine_on was absent therefore yields false here, not null, while every other
        // field keeps null as is.
        this.engineOn = vehicleControllerResponse.getEngineOn();
        this.ignitionOn = vehicleControllerResponse.getIgnitionOn();
        this.reservationStatus = vehicleControllerResponse.getReservationStatus();
        this.timerStartEnabled = vehicleControllerResponse.getTimerStartEnabled();
        this.sirenEnabled = vehicleControllerResponse.getSirenEnabled();
        this.shockSensorEnabled = vehicleControllerResponse.getShockSensorEnabled();
        this.turboTimerStartEnabled = vehicleControllerResponse.getTurboTimerStartEnabled();
        this.passiveArmingEnabled = vehicleControllerResponse.getPassiveArmingEnabled();
        this.valetModeEnabled = vehicleControllerResponse.getValetModeEnabled();
        this.driveLockEnabled = vehicleControllerResponse.getDriveLockEnabled();
        this.currentTemperature = vehicleControllerResponse.getCurrentTemperature();
        this.mainBatteryVoltage = vehicleControllerResponse.getMainBatteryVoltage();
    }

    /**
     * Fills fields positionally from a long run of Boolean parameters, so swapping two of them
     * still compiles; match callers against this parameter order, which differs from the field
     * declaration order.
     */
    public VehicleControllerResponse(Boolean armed, Boolean doorOpen, Boolean trunkOpen, Boolean hoodOpen, Boolean engineOn, Boolean ignitionOn, Boolean reservationStatus, Boolean timerStartEnabled, Boolean sirenEnabled, Boolean shockSensorEnabled, Boolean turboTimerStartEnabled, Boolean passiveArmingEnabled, Boolean valetModeEnabled, Boolean recalcEnabled, Boolean driveLockEnabled, Integer currentTemperature, Double mainBatteryVoltage) {
        this.armed = armed;
        this.doorOpen = doorOpen;
        this.trunkOpen = trunkOpen;
        this.hoodOpen = hoodOpen;
        this.engineOn = engineOn;
        this.ignitionOn = ignitionOn;
        this.reservationStatus = reservationStatus;
        this.timerStartEnabled = timerStartEnabled;
        this.sirenEnabled = sirenEnabled;
        this.shockSensorEnabled = shockSensorEnabled;
        this.turboTimerStartEnabled = turboTimerStartEnabled;
        this.passiveArmingEnabled = passiveArmingEnabled;
        this.valetModeEnabled = valetModeEnabled;
        this.driveLockEnabled = driveLockEnabled;
        this.currentTemperature = currentTemperature;
        this.mainBatteryVoltage = mainBatteryVoltage;
    }

    /**
     * Returns false instead of null when engine_on was absent or set to null, so callers can unbox
     * it directly; for example, a JSON body without engine_on gives false.
     */
    public Boolean getEngineOn() {
        return engineOn == null ? false : engineOn;
    }

    /**
     * @return The armed
     */
    public Boolean getArmed() {
        // May return null when armed was absent from the JSON; unlike getEngineOn, no default is
        // applied.
        return armed;
    }

    /**
     * @return The currentTemperature
     */
    public Integer getCurrentTemperature() {
        return currentTemperature;
    }

    /**
     * @return The doorOpen
     */
    public Boolean getDoorOpen() {
        return doorOpen;
    }

    /**
     * @return The driveLockEnabled
     */
    public Boolean getDriveLockEnabled() {
        return driveLockEnabled;
    }

    /**
     * @return The hoodOpen
     */
    public Boolean getHoodOpen() {
        return hoodOpen;
    }

    /**
     * @return The ignitionOn
     */
    public Boolean getIgnitionOn() {
        // Kept as parsed and separate from engineOn: this one can be null, while getEngineOn never
        // is.
        return ignitionOn;
    }

    /**
     * @return The mainBatteryVoltage
     */
    public Double getMainBatteryVoltage() {
        // Null when main_battery_voltage was absent; check before unboxing into a double.
        return mainBatteryVoltage;
    }

    /**
     * @return The passiveArmingEnabled
     */
    public Boolean getPassiveArmingEnabled() {
        return passiveArmingEnabled;
    }

    /**
     * @return The reservationStatus
     */
    public Boolean getReservationStatus() {
        // Returned as parsed; null means the reservation_status key was missing or null.
        return reservationStatus;
    }

    /**
     * @return The shockSensorEnabled
     */
    public Boolean getShockSensorEnabled() {
        return shockSensorEnabled;
    }

    /**
     * @return The sirenEnabled
     */
    public Boolean getSirenEnabled() {
        return sirenEnabled;
    }

    /**
     * @return The timerStartEnabled
     */
    public Boolean getTimerStartEnabled() {
        return timerStartEnabled;
    }

    /**
     * @return The trunkOpen
     */
    public Boolean getTrunkOpen() {
        return trunkOpen;
    }

    /**
     * @return The turboTimerStartEnabled
     */
    public Boolean getTurboTimerStartEnabled() {
        return turboTimerStartEnabled;
    }


    /**
     * @return The valetModeEnabled
     */
    public Boolean getValetModeEnabled() {
        return valetModeEnabled;
    }

    /**
     * @param armed The armed
     */
    public void setArmed(Boolean armed) {
        // Any value, null included, is stored unchanged; the setters do no validation.
        this.armed = armed;
    }


    /**
     * @param currentTemperature The current_temperature
     */
    public void setCurrentTemperature(Integer currentTemperature) {
        this.currentTemperature = currentTemperature;
    }

    /**
     * @param doorOpen The door_open
     */
    public void setDoorOpen(Boolean doorOpen) {
        this.doorOpen = doorOpen;
    }

    /**
     * @param driveLockEnabled The drive_lock_enabled
     */
    public void setDriveLockEnabled(Boolean driveLockEnabled) {
        this.driveLockEnabled = driveLockEnabled;
    }

    /**
     * Accepts null, but getEngineOn still reports false for it, so a stored null and a stored
     * false read the same.
     */
    public void setEngineOn(Boolean engineOn) {
        this.engineOn = engineOn;
    }

    /**
     * @param hoodOpen The hood_open
     */
    public void setHoodOpen(Boolean hoodOpen) {
        this.hoodOpen = hoodOpen;
    }

    /**
     * @param ignitionOn The ignition_on
     */
    public void setIgnitionOn(Boolean ignitionOn) {
        this.ignitionOn = ignitionOn;
    }


    /**
     * @param mainBatteryVoltage The main_battery_voltage
     */
    public void setMainBatteryVoltage(Double mainBatteryVoltage) {
        this.mainBatteryVoltage = mainBatteryVoltage;
    }

    /**
     * @param passiveArmingEnabled The passive_arming_enabled
     */
    public void setPassiveArmingEnabled(Boolean passiveArmingEnabled) {
        this.passiveArmingEnabled = passiveArmingEnabled;
    }

    /**
     * @param reservationStatus The reservation_status
     */
    public void setReservationStatus(Boolean reservationStatus) {
        this.reservationStatus = reservationStatus;
    }

    /**
     * @param shockSensorEnabled The shock_sensor_enabled
     */
    public void setShockSensorEnabled(Boolean shockSensorEnabled) {
        this.shockSensorEnabled = shockSensorEnabled;
    }

    /**
     * @param sirenEnabled The siren_enabled
     */
    public void setSirenEnabled(Boolean sirenEnabled) {
        this.sirenEnabled = sirenEnabled;
    }

    /**
     * @param timerStartEnabled The timer_start_enabled
     */
    public void setTimerStartEnabled(Boolean timerStartEnabled) {
        this.timerStartEnabled = timerStartEnabled;
    }

    /**
     * @param trunkOpen The trunk_open
     */
    public void setTrunkOpen(Boolean trunkOpen) {
        this.trunkOpen = trunkOpen;
    }

    /**
     * @param turboTimerStartEnabled The turbo_timer_start_enabled
     */
    public void setTurboTimerStartEnabled(Boolean turboTimerStartEnabled) {
        this.turboTimerStartEnabled = turboTimerStartEnabled;
    }

    /**
     * @param valetModeEnabled The valet_mode_enabled
     */
    public void setValetModeEnabled(Boolean valetModeEnabled) {
        // Null is stored as given, and getValetModeEnabled will then return null.
        this.valetModeEnabled = valetModeEnabled;
    }
}
