/*
 * Read-only user record that Gson fills from JSON: contact and address strings, an image and a
 * timezone string, two flags, two nested lists and two update dates. The lists hold
 * UserTypeResponse roles and UserVehicleAccessResponse entries, so one user can carry several
 * roles and several vehicle grants.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A user of the account, as the user endpoints return it.
 */
public class UserResponse {
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("email")
    @Expose
    private String email;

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

    @SerializedName("image")
    @Expose
    private String image;

    /**
     * timezone and both update dates stay raw strings; this class parses none of them, so callers
     * must parse them and handle null or an unexpected format.
     */
    @SerializedName("timezone")
    @Expose
    private String timezone;

    /**
     * Boxed Boolean: a missing needs_onboarding key gives null, not false.
     */
    @SerializedName("needs_onboarding")
    @Expose
    private Boolean needsOnboarding;

    @SerializedName("allow_app_analytics")
    @Expose
    private Boolean allowAppAnalytics;

    /**
     * The name is singular, but the field holds a JSON array of roles. The getter returns the list
     * itself, so a caller's changes to it are visible through this object.
     */
    @SerializedName("user_type")
    @Expose
    private List<UserTypeResponse> userType;

    /**
     * Null when the key is missing, not an empty list; check it before iterating.
     */
    @SerializedName("vehicle_access")
    @Expose
    private List<UserVehicleAccessResponse> vehicleAccess;

    @SerializedName("activity_filters_update_date")
    @Expose
    private String activityFiltersUpdateDate;

    @SerializedName("custom_controls_update_date")
    @Expose
    private String customControlsUpdateDate;

    /**
     * Boxed id: null if the response had no id key.
     */
    public Integer getId() {
        return id;
    }

    public String getEmail() {
        return email;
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

    public String getImage() {
        return image;
    }

    public String getTimezone() {
        return timezone;
    }

    public Boolean getNeedsOnboarding() {
        return needsOnboarding;
    }

    public Boolean getAllowAppAnalytics() {
        return allowAppAnalytics;
    }

    public List<UserTypeResponse> getUserType() {
        return userType;
    }

    public List<UserVehicleAccessResponse> getVehicleAccess() {
        return vehicleAccess;
    }

    public String getActivityFiltersUpdateDate() {
        return activityFiltersUpdateDate;
    }

    public String getCustomControlsUpdateDate() {
        return customControlsUpdateDate;
    }
}
