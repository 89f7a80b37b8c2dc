/*
 * Request body for one device command, filled through setters and serialized by Gson: the command
 * name, the device key, the device type code and a free-form parameters map.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.Map;

/**
 * One command for a device. deviceType is a CommandDeviceType code ("1" controller ... "4" keylocker).
 */
public class VehicleCommandRequest {
    @SerializedName("command")
    @Expose
    private String command;

    @SerializedName("device_key")
    @Expose
    private String deviceKey;

    @SerializedName("device_type")
    @Expose
    private String deviceType;

    /**
     * Gson writes each map value by its runtime type, so strings, numbers, booleans and nested
     * maps can be mixed. The setter keeps the caller's map itself, so later changes to it show up
     * when it is serialized.
     */
    @SerializedName("parameters")
    @Expose
    private Map<String, Object> parameters;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public void setParameters(Map<String, Object> parameters) {
        this.parameters = parameters;
    }
}
