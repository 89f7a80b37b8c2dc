/*
 * Holds one block of option settings as Gson reads it from JSON: each field is filled from the
 * snake_case key named in its annotation, and the getters and setters only read and write those
 * fields. Every value is kept as a String, so the class does no parsing, range checking or
 * defaulting, and a key missing from the JSON leaves its field null. It is nested as the group_1
 * object inside OptionTableResponse.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Java supplies a public no-argument one that Gson can use; every
 * field starts null until filled from JSON or a setter.
 */
public class OptionTableGroup1Response {

    /**
     * Gson reads both annotations: SerializedName ties the field to its JSON key, and Expose
     * matters only when the Gson instance is built to skip fields without it, in which case
     * dropping it stops the field from being read or written.
     */
    @SerializedName("unlock_before_lock_after")
    @Expose
    private String unlockBeforeLockAfter;

    @SerializedName("trunk_output_timing")
    @Expose
    private String trunkOutputTiming;

    /**
     * Stored as text, not a number, so whatever unit or format the JSON carries is passed through;
     * callers parse it themselves.
     */
    @SerializedName("lock_unlock_pulse_duration")
    @Expose
    private String lockUnlockPulseDuration;

    @SerializedName("locking_in_passive_arming")
    @Expose
    private String lockingInPassiveArming;

    @SerializedName("double_pulse_unlock")
    @Expose
    private String doublePulseUnlock;

    @SerializedName("double_pulse_disarm")
    @Expose
    private String doublePulseDisarm;

    @SerializedName("arm_disarm_remote_paging")
    @Expose
    private String armDisarmRemotePaging;

    @SerializedName("siren_horn_mute_control_on_remote")
    @Expose
    private String sirenHornMuteControlOnRemote;

    @SerializedName("unlock_disarm_with_trunk_release")
    @Expose
    private String unlockDisarmWithTrunkRelease;

    /**
     * The key and the field share the spelling ream; renaming the field is harmless, but changing
     * the annotation string stops the value from being read.
     */
    @SerializedName("ream_output")
    @Expose
    private String reamOutput;

    @SerializedName("driver_priority_unlock")
    @Expose
    private String driverPriorityUnlock;

    @SerializedName("auto_mode")
    @Expose
    private String autoMode;

    @SerializedName("auto_relock")
    @Expose
    private String autoRelock;

    @SerializedName("ignition_accessory_out_upon_unlock")
    @Expose
    private String ignitionAccessoryOutUponUnlock;

    @SerializedName("ignition_controlled_door_locks")
    @Expose
    private String ignitionControlledDoorLocks;

    /**
     * Getters return the stored reference unchanged, so each returns null when its key was absent
     * or null in the JSON.
     */
    public String getArmDisarmRemotePaging() {
        return armDisarmRemotePaging;
    }

    public String getAutoMode() {
        return autoMode;
    }

    public String getAutoRelock() {
        return autoRelock;
    }

    public String getDoublePulseDisarm() {
        return doublePulseDisarm;
    }

    public String getDoublePulseUnlock() {
        return doublePulseUnlock;
    }

    public String getDriverPriorityUnlock() {
        return driverPriorityUnlock;
    }

    public String getIgnitionAccessoryOutUponUnlock() {
        return ignitionAccessoryOutUponUnlock;
    }

    public String getIgnitionControlledDoorLocks() {
        return ignitionControlledDoorLocks;
    }

    public String getLockUnlockPulseDuration() {
        return lockUnlockPulseDuration;
    }

    public String getLockingInPassiveArming() {
        return lockingInPassiveArming;
    }

    public String getReamOutput() {
        return reamOutput;
    }

    public String getSirenHornMuteControlOnRemote() {
        return sirenHornMuteControlOnRemote;
    }

    public String getTrunkOutputTiming() {
        return trunkOutputTiming;
    }

    public String getUnlockBeforeLockAfter() {
        return unlockBeforeLockAfter;
    }

    public String getUnlockDisarmWithTrunkRelease() {
        return unlockDisarmWithTrunkRelease;
    }

    /**
     * Setters accept any String, including null, without validation; a value set here is written
     * under the same key if this object is serialized with Gson.
     */
    public void setArmDisarmRemotePaging(String armDisarmRemotePaging) {
        this.armDisarmRemotePaging = armDisarmRemotePaging;
    }

    public void setAutoMode(String autoMode) {
        this.autoMode = autoMode;
    }

    public void setAutoRelock(String autoRelock) {
        this.autoRelock = autoRelock;
    }

    public void setDoublePulseDisarm(String doublePulseDisarm) {
        this.doublePulseDisarm = doublePulseDisarm;
    }

    public void setDoublePulseUnlock(String doublePulseUnlock) {
        this.doublePulseUnlock = doublePulseUnlock;
    }

    public void setDriverPriorityUnlock(String driverPriorityUnlock) {
        this.driverPriorityUnlock = driverPriorityUnlock;
    }

    public void setIgnitionAccessoryOutUponUnlock(String ignitionAccessoryOutUponUnlock) {
        this.ignitionAccessoryOutUponUnlock = ignitionAccessoryOutUponUnlock;
    }

    public void setIgnitionControlledDoorLocks(String ignitionControlledDoorLocks) {
        this.ignitionControlledDoorLocks = ignitionControlledDoorLocks;
    }

    public void setLockUnlockPulseDuration(String lockUnlockPulseDuration) {
        this.lockUnlockPulseDuration = lockUnlockPulseDuration;
    }

    public void setLockingInPassiveArming(String lockingInPassiveArming) {
        this.lockingInPassiveArming = lockingInPassiveArming;
    }

    public void setReamOutput(String reamOutput) {
        this.reamOutput = reamOutput;
    }

    public void setSirenHornMuteControlOnRemote(String sirenHornMuteControlOnRemote) {
        this.sirenHornMuteControlOnRemote = sirenHornMuteControlOnRemote;
    }

    public void setTrunkOutputTiming(String trunkOutputTiming) {
        this.trunkOutputTiming = trunkOutputTiming;
    }

    public void setUnlockBeforeLockAfter(String unlockBeforeLockAfter) {
        this.unlockBeforeLockAfter = unlockBeforeLockAfter;
    }

    public void setUnlockDisarmWithTrunkRelease(String unlockDisarmWithTrunkRelease) {
        this.unlockDisarmWithTrunkRelease = unlockDisarmWithTrunkRelease;
    }
}
