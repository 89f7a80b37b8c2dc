/*
 * Request body with two string keys, device_key and subscriber_type; the fields keep the
 * snake_case names while the accessors use camelCase, and nothing is validated before sending.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriberCreateRequest {

    @SerializedName("device_key")
    @Expose
    private String device_key;

    @SerializedName("subscriber_type")
    @Expose
    private String subscriber_type;

    public String getDeviceKey() {
        return device_key;
    }

    public String getSubscriberType() {
        return subscriber_type;
    }

    public void setDeviceKey(String key) {
        this.device_key = key;
    }

    public void setSubscriberType(String subType) {
        this.subscriber_type = subType;
    }
}
