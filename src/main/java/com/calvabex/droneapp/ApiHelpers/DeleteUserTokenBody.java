/*
 * Request body that carries a push notification token and its channel type, which Gson writes
 * under the JSON keys push_notification_token and channel_type.
 */
package com.calvabex.droneapp.ApiHelpers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteUserTokenBody {
    @SerializedName("push_notification_token")
    @Expose
    private String pushToken;
    @SerializedName("channel_type")
    @Expose
    private String channelType;

    public DeleteUserTokenBody(String pushToken, String channelType) {
        this.pushToken = pushToken;
        this.channelType = channelType;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getChannelType() {
        return channelType;
    }
}
