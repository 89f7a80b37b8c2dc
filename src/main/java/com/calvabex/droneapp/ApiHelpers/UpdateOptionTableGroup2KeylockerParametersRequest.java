/*
 * Turns two boolean choices into the string values Gson writes under
 * keylocker_button_is_controllable and remote_disarms_keylocker.
 */
package com.calvabex.droneapp.ApiHelpers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateOptionTableGroup2KeylockerParametersRequest {

    @SerializedName("keylocker_button_is_controllable")
    @Expose
    private String buttonIsControllable;

    @SerializedName("remote_disarms_keylocker")
    @Expose
    private String remoteDisarm;

    public String getKeyAccess() {
        return buttonIsControllable;
    }

    public String getRemoteDisarm() {
        return remoteDisarm;
    }

    /**
     * true stores Enabled and false stores Disabled; getKeyAccess reads this same field.
     */
    public void setButtonControllable(boolean controllable) {
        if(controllable){
            this.buttonIsControllable = "Enabled";
        } else
             this.buttonIsControllable = "Disabled";
    }

    /**
     * Maps the flag to Yes or No, not the Enabled and Disabled used for the button field; each
     * field stays null until its setter runs.
     */
    public void setRemoteAccess(boolean enabled) {
        if(enabled){
            this.remoteDisarm = "Yes";
        } else
            this.remoteDisarm = "No";
    }
}
