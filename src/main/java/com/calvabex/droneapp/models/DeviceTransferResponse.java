/*
 * Gson model of one e-mail address taken from the JSON email key, null when absent.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceTransferResponse {
    @SerializedName("email")
    @Expose
    private String email;

    public String getEmail() {
        return email;
    }
}
