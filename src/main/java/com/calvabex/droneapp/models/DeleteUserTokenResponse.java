/*
 * Gson model holding the push notification token read from the JSON key push_notification_token.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteUserTokenResponse {
  @SerializedName("push_notification_token")
  @Expose
  private String pushToken;

  public String getPushTOken() {
    return pushToken;
  }

  public void setPushToken(String pushToken) {
    this.pushToken = pushToken;
  }
}
