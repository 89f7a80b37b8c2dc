/*
 * Reads one push_notification_token string from JSON through Gson; it has only a getter, which
 * returns null if the key is absent.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationTokenResponse {
    @Expose
    @SerializedName("push_notification_token")
    private String notificationTokens;

    public String getNotificationTokens() {
        return this.notificationTokens;
    }
}
