/*
 * Holds the firmware version, release notes and supported hardware text of an update record, each
 * mapped by Gson from its JSON key and returned as stored, or null when the key was absent.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FirmwareUpdateResponse {
    @Expose
    @SerializedName("firmware_version")
    private String firmwareVersion;
    @Expose
    @SerializedName("release_notes")
    private String releaseNotes;
    /**
     * Kept as one string as received; it is not split into separate hardware entries here.
     */
    @Expose
    @SerializedName("supported_hardware")
    private String supportedHardware;

    public String getFirmwareVersion() {
        return this.firmwareVersion;
    }

    public String getReleaseNotes() {
        return this.releaseNotes;
    }

    public String getSupportedHardware() {
        return this.supportedHardware;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setReleaseNotes(String releaseNotes) {
        this.releaseNotes = releaseNotes;
    }

    public void setSupportedHardware(String supportedHardware) {
        this.supportedHardware = supportedHardware;
    }
}
