package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One role of a user ("owner", "installer", ...) within a subscriber.
 */
public class UserTypeResponse {
    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("subscriber")
    @Expose
    private Integer subscriber;

    public String getType() {
        return type;
    }

    public Integer getSubscriber() {
        return subscriber;
    }
}
