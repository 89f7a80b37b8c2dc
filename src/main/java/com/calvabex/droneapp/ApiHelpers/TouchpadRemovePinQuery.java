/*
 * Carries two optional Boolean flags, which Gson names master_pin and notify_shared_users.
 */
package com.calvabex.droneapp.ApiHelpers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TouchpadRemovePinQuery {

    /**
     * A boxed Boolean lets an unset flag stay null, and Gson by default omits null fields when
     * serializing, so neither key is written until its setter is called.
     */
    @SerializedName("master_pin")
    @Expose
    private Boolean isMasterPin;

    @SerializedName("notify_shared_users")
    @Expose
    private Boolean isNotifySharedUsers;


    /**
     * The no-argument constructor leaves both flags null.
     */
    public TouchpadRemovePinQuery() {
    }

    public Boolean getMasterPin() {
        return isMasterPin;
    }

    public Boolean getNotifySharedUsers() {
        return isNotifySharedUsers;
    }

    public void setMasterPin(Boolean isMasterPin) {
        this.isMasterPin = isMasterPin;
    }

    public void setNotifySharedUsers(Boolean isNotifySharedUsers) {
        this.isNotifySharedUsers = isNotifySharedUsers;
    }
}
