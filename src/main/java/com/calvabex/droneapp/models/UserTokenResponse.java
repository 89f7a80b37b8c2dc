/*
 * Read-only token record that Gson builds from JSON: the token string, its type string, and a
 * nested Parameters object mapped from the parameters key. Parameters holds the vehicle id, email
 * and device key that the token concerns; any of them is null when its key is absent.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A pending token of the user, such as an invitation (accept_decline_invitation) or a vehicle
 * transfer (transfer_request), with what it is about.
 */
public class UserTokenResponse {
    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("token_type")
    @Expose
    private String tokenType;

    @SerializedName("parameters")
    @Expose
    private Parameters parameters;

    /**
     * Static nested class, so Gson can create it without an enclosing UserTokenResponse instance.
     */
    public static class Parameters {
        @SerializedName("vehicle_id")
        @Expose
        private Integer vehicleId;

        @SerializedName("email")
        @Expose
        private String email;

        @SerializedName("device_key")
        @Expose
        private String deviceKey;

        public Integer getVehicleId() {
            return vehicleId;
        }

        public String getEmail() {
            return email;
        }

        public String getDeviceKey() {
            return deviceKey;
        }
    }

    public String getToken() {
        return token;
    }

    public String getTokenType() {
        return tokenType;
    }

    public Parameters getParameters() {
        return parameters;
    }
}
