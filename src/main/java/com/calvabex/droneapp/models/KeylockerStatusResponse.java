/*
 * Carries keylocker status values in plain fields with no Gson annotations. Unlike
 * KeylockerResponse, it keeps mode as a raw string with no enum conversion, and each getter
 * returns the stored value, which is null if it was never set.
 */
package com.calvabex.droneapp.models;

public class KeylockerStatusResponse {
    private Boolean buttonDisabled;
    private Boolean keyPresent;
    private String mode;
    private Boolean roofOpen;
    private Float version;

    public String getMode() {
        return this.mode;
    }

    public Float getVersion() {
        return this.version;
    }

    public Boolean isButtonDisabled() {
        return this.buttonDisabled;
    }

    public Boolean isKeyPresent() {
        return this.keyPresent;
    }

    public Boolean isRoofOpen() {
        return this.roofOpen;
    }

    public void setButtonDisabled(Boolean buttonDisabled) {
        this.buttonDisabled = buttonDisabled;
    }

    public void setKeyPresent(Boolean keyPresent) {
        this.keyPresent = keyPresent;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setRoofOpen(Boolean roofOpen) {
        this.roofOpen = roofOpen;
    }

    public void setVersion(Float version) {
        this.version = version;
    }
}
