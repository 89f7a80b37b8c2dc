/*
 * Holds the group_2 block of option settings that Gson reads from JSON, with each field bound to
 * the snake_case key in its annotation. All values are Strings except remote_start_runtime, which
 * Gson reads as an Integer, so a value that is not a whole number there makes parsing fail while
 * the String fields accept any text. Accessors only read and write the fields, and absent keys
 * leave nulls.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OptionTableGroup2Response {

    @SerializedName("cold_or_hot_start")
    @Expose
    private String coldOrHotStart;

    @SerializedName("diesel_timer")
    @Expose
    private String dieselTimer;

    @SerializedName("turbo_mode")
    @Expose
    private String turboMode;

    @SerializedName("advanced_tachless")
    @Expose
    private String advancedTachless;

    /**
     * Integer rather than int, so a missing or null key yields null instead of 0; unboxing it
     * without a null check throws NullPointerException.
     */
    @SerializedName("remote_start_runtime")
    @Expose
    private Integer remoteStartRuntime;

    /**
     * Temperatures are kept as text, so no unit or numeric range is applied here.
     */
    @SerializedName("temperature_of_cold_start")
    @Expose
    private String temperatureOfColdStart;

    @SerializedName("temperature_of_hot_start")
    @Expose
    private String temperatureOfHotStart;

    @SerializedName("timer_start")
    @Expose
    private String timerStart;

    @SerializedName("timer_mode")
    @Expose
    private String timerMode;

    @SerializedName("trigger_start")
    @Expose
    private String triggerStart;

    @SerializedName("tach_sensing_type")
    @Expose
    private String tachSensingType;

    @SerializedName("force_shutdown_after_remote_start")
    @Expose
    private String forceShutdownAfterRemoteStart;

    @SerializedName("min_crank_time")
    @Expose
    private String minCrankTime;

    /**
     * The field name leaves out the is_ part of the JSON key; only the annotation string decides
     * which key is read.
     */
    @SerializedName("keylocker_button_is_controllable")
    @Expose
    private String keylockerButtonControllable;

    /**
     * The field name differs from the key remote_disarms_keylocker; the annotation binds them, and
     * the accessor names follow the field, not the key.
     */
    @SerializedName("remote_disarms_keylocker")
    @Expose
    private String keylockerRemoteControl;

    @SerializedName("reservation_set_with")
    @Expose
    private String reservationSetWith;

    @SerializedName("reservation_enter_with")
    @Expose
    private String reservationEnterWith;

    @SerializedName("engine_sensing")
    @Expose
    private String engineSensing;

    /**
     * Getters return stored references unchanged and may return null.
     */
    public String getAdvancedTachless() {
        return advancedTachless;
    }

    public String getColdOrHotStart() {
        return coldOrHotStart;
    }

    public String getDieselTimer() {
        return dieselTimer;
    }

    public String getEngineSensing() {
        return engineSensing;
    }

    public String getForceShutdownAfterRemoteStart() {
        return forceShutdownAfterRemoteStart;
    }

    public String getKeylockerRemoteControl() {
        return keylockerRemoteControl;
    }

    public String getMinCrankTime() {
        return minCrankTime;
    }

    /**
     * Returns the boxed value: JSON {"remote_start_runtime": 15} yields 15, and {} yields null.
     */
    public Integer getRemoteStartRuntime() {
        return remoteStartRuntime;
    }

    public String getReservationEnterWith() {
        return reservationEnterWith;
    }

    public String getReservationSetWith() {
        return reservationSetWith;
    }

    public String getTachSensingType() {
        return tachSensingType;
    }

    public String getTemperatureOfColdStart() {
        return temperatureOfColdStart;
    }

    public String getTemperatureOfHotStart() {
        return temperatureOfHotStart;
    }

    public String getTimerMode() {
        return timerMode;
    }

    public String getTimerStart() {
        return timerStart;
    }

    public String getTriggerStart() {
        return triggerStart;
    }

    public String getTurboMode() {
        return turboMode;
    }

    /**
     * Returns the String stored for keylocker_button_is_controllable unchanged; the value is text,
     * so callers compare its content rather than testing it as a Boolean.
     */
    public String isKeylockerButtonControllable() {
        return keylockerButtonControllable;
    }

    /**
     * Setters store their argument without validation and accept null.
     */
    public void setAdvancedTachless(String advancedTachless) {
        this.advancedTachless = advancedTachless;
    }

    public void setColdOrHotStart(String coldOrHotStart) {
        this.coldOrHotStart = coldOrHotStart;
    }

    public void setDieselTimer(String dieselTimer) {
        this.dieselTimer = dieselTimer;
    }

    public void setEngineSensing(String engineSensing) {
        this.engineSensing = engineSensing;
    }

    public void setForceShutdownAfterRemoteStart(String forceShutdownAfterRemoteStart) {
        this.forceShutdownAfterRemoteStart = forceShutdownAfterRemoteStart;
    }

    public void setKeylockerButtonControllable(String keylockerButtonControllable) {
        this.keylockerButtonControllable = keylockerButtonControllable;
    }

    public void setKeylockerRemoteControl(String keylockerRemoteControl) {
        this.keylockerRemoteControl = keylockerRemoteControl;
    }

    public void setMinCrankTime(String minCrankTime) {
        this.minCrankTime = minCrankTime;
    }

    /**
     * Accepts null, which clears the runtime; Gson by default omits null fields when serializing,
     * so the key then disappears from the output.
     */
    public void setRemoteStartRuntime(Integer remoteStartRuntime) {
        this.remoteStartRuntime = remoteStartRuntime;
    }

    public void setReservationEnterWith(String reservationEnterWith) {
        this.reservationEnterWith = reservationEnterWith;
    }

    public void setReservationSetWith(String reservationSetWith) {
        this.reservationSetWith = reservationSetWith;
    }

    public void setTachSensingType(String tachSensingType) {
        this.tachSensingType = tachSensingType;
    }

    public void setTemperatureOfColdStart(String temperatureOfColdStart) {
        this.temperatureOfColdStart = temperatureOfColdStart;
    }

    public void setTemperatureOfHotStart(String temperatureOfHotStart) {
        this.temperatureOfHotStart = temperatureOfHotStart;
    }

    public void setTimerMode(String timerMode) {
        this.timerMode = timerMode;
    }

    public void setTimerStart(String timerStart) {
        this.timerStart = timerStart;
    }

    public void setTriggerStart(String triggerStart) {
        this.triggerStart = triggerStart;
    }

    public void setTurboMode(String turboMode) {
        this.turboMode = turboMode;
    }
}
