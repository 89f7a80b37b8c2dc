/*
 * Envelope for a command reply: Gson puts device_key into deviceKey and the nested parsed object
 * into a CommandParsedResponse, which stays null when that key is absent.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommandResponse {

    @SerializedName("device_key")
    @Expose
    private String deviceKey;

    @SerializedName("parsed")
    @Expose
    private CommandParsedResponse parsed;

    public String getDeviceKey() {
        return deviceKey;
    }

    public CommandParsedResponse getParsed() {
        return parsed;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setParsed(CommandParsedResponse parsed) {
        this.parsed = parsed;
    }
}
