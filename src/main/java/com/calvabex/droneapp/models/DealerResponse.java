/*
 * Describes one dealer as parsed by Gson from JSON, plus a map position that is set separately.
 * The text getters never return null and substitute an empty string, so display code can use them
 * directly. The preferred flag has two getters: one defaults to false and the other returns the
 * raw value.
 */
package com.calvabex.droneapp.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DealerResponse {
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("business_name")
    private String businessName;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("contact_email")
    private String contactEmail;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("is_preferred_dealer")
    private Boolean isPreferredDealer;
    @Expose
    @SerializedName("phone_number")
    private String phoneNumber;
    private LatLng position;
    @Expose
    @SerializedName("postal_code")
    private String postalCode;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("website")
    private String website;

    /**
     * Maps a missing is_preferred_dealer to false, so the result is never null; use
     * getPreferredDealer to tell a missing value from false.
     */
    public Boolean isPreferredDealer() {
        Boolean preferredDealer = this.isPreferredDealer;
        return preferredDealer == null ? false : preferredDealer.booleanValue();
    }

    /**
     * Like the other text getters, returns an empty string when the field was absent from the JSON
     * or set to null; for example, no address key gives an empty string.
     */
    public String getAddress() {
        String address = this.address;
        return address == null ? "" : address;
    }

    public String getBusinessName() {
        String businessName = this.businessName;
        return businessName == null ? "" : businessName;
    }

    public String getCity() {
        String city = this.city;
        return city == null ? "" : city;
    }

    public String getContactEmail() {
        String contactEmail = this.contactEmail;
        return contactEmail == null ? "" : contactEmail;
    }

    public String getCountry() {
        String country = this.country;
        return country == null ? "" : country;
    }

    public String getPhoneNumber() {
        String phoneNumber = this.phoneNumber;
        return phoneNumber == null ? "" : phoneNumber;
    }

    public LatLng getPosition() {
        return this.position;
    }

    public String getPostalCode() {
        String postalCode = this.postalCode;
        return postalCode == null ? "" : postalCode;
    }

    /**
     * Returns the stored Boolean as is, which is null when the key was absent, so unboxing it
     * directly can throw NullPointerException.
     */
    public Boolean getPreferredDealer() {
        return this.isPreferredDealer;
    }

    public String getState() {
        String state = this.state;
        return state == null ? "" : state;
    }

    public String getWebsite() {
        String website = this.website;
        return website == null ? "" : website;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setPreferredDealer(Boolean preferredDealer) {
        this.isPreferredDealer = preferredDealer;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
