/*
 * Pairs a push token with a channel type, which Gson writes under the keys push_notification_token
 * and channel_type.
 */
package com.calvabex.droneapp.ApiHelpers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserTokenBody {

    /**
     * Both fields are plain strings stored as passed, with no check on their content.
     */
    @SerializedName("push_notification_token")
    @Expose
    private String pushToken;

    @SerializedName("channel_type")
    @Expose
    private String channelType;

    /**
     * Takes the token first and the channel type second; because both are Strings, passing them in
     * the wrong order still compiles.
     */
    public UserTokenBody(String pushToken, String channelType){
        this.pushToken = pushToken;
        this.channelType = channelType;
    }


    public String getChannelType() {
        return channelType;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
