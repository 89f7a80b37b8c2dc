/*
 * Read-only subscriber record that Gson builds from JSON: identity (id, owner), contact and postal
 * address strings, an image string and three consent flags. Each field maps a snake_case key
 * through @SerializedName, and the class offers getters only.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The account holder.
 */
public class SubscriberResponse {
    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * owner is kept as a bare Integer id, not a nested object; nothing here resolves what it
     * refers to.
     */
    @SerializedName("owner")
    @Expose
    private Integer owner;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("first_name")
    @Expose
    private String firstName;

    @SerializedName("last_name")
    @Expose
    private String lastName;

    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("postal_code")
    @Expose
    private String postalCode;

    /**
     * The three consent flags are boxed Boolean, so a key absent from the JSON leaves null, which
     * is neither true nor false; callers must handle null before unboxing.
     */
    @SerializedName("allow_app_analytics")
    @Expose
    private Boolean allowAppAnalytics;

    @SerializedName("text_message_consent")
    @Expose
    private Boolean textMessageConsent;

    @SerializedName("billing_push_consent")
    @Expose
    private Boolean billingPushConsent;

    public Integer getId() {
        return id;
    }

    public Integer getOwner() {
        return owner;
    }

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getPostalCode() {
        return postalCode;
    }

    /**
     * Returns the boxed value as stored; using it directly in an if-condition throws
     * NullPointerException when the key was missing.
     */
    public Boolean getAllowAppAnalytics() {
        return allowAppAnalytics;
    }

    public Boolean getTextMessageConsent() {
        return textMessageConsent;
    }

    public Boolean getBillingPushConsent() {
        return billingPushConsent;
    }
}
