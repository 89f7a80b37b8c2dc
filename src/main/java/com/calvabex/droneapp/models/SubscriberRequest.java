/*
 * Request body carrying a subscriber type plus two Boolean flags, text message consent and billing
 * push enabled. The flags are boxed, so any left unset stay null and, with Gson's default
 * settings, are omitted from the JSON rather than sent as false; each flag the request must carry
 * has to be set explicitly.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriberRequest {

    @SerializedName("text_message_consent")
    @Expose
    private Boolean textMessageConsent;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("billing_push_enabled")
    @Expose
    private Boolean billingPushEnabled;

    public Boolean getTextMessageConsent() {
        return textMessageConsent;
    }

    public String getType() {
        return type;
    }

    public Boolean getBillingPushEnabled() {
        return billingPushEnabled;
    }

    public void setBillingPushEnabled(Boolean billingPushEnabled) {
        this.billingPushEnabled = billingPushEnabled;
    }

    public void setTextMessageConsent(Boolean textMessageConsent) {
        this.textMessageConsent = textMessageConsent;
    }

    public void setType(String type) {
        this.type = type;
    }
}
