/*
 * Gson request body: each field is written under the snake_case key in its @SerializedName, and no
 * method changes a field after the constructor sets it, since only getters follow. Nothing here
 * checks, trims or fills in a value, so null or empty strings go through unchanged; with Gson's
 * default settings a null field is left out of the JSON.
 */
package com.calvabex.droneapp.ApiHelpers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sign-up form of a new consumer: the subscriber, its address and the first device's serial.
 */
public class RegisterUserBody {

    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;

    @SerializedName("first_name")
    @Expose
    private String firstName;

    @SerializedName("last_name")
    @Expose
    private String lastName;

    @SerializedName("postal_code")
    @Expose
    private String postalCode;

    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * The serial travels as text, so any leading zeros are kept.
     */
    @SerializedName("serial_number")
    @Expose
    private String serialNumber;

    /**
     * A free string; no allowed set of user types is enforced here.
     */
    @SerializedName("user_type")
    @Expose
    private String userType;

    /**
     * All eleven parameters are Strings, so swapping two of them, say city and state, still
     * compiles and quietly sends each value under the other's key.
     */
    public RegisterUserBody(String phoneNumber, String firstName, String lastName, String postalCode, String country, String state, String city, String address, String email, String serialNumber, String userType) {
        this.phoneNumber = phoneNumber;
        this.firstName = firstName;
        this.lastName = lastName;
        this.postalCode = postalCode;
        this.country = country;
        this.state = state;
        this.city = city;
        this.address = address;
        this.email = email;
        this.serialNumber = serialNumber;
        this.userType = userType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getUserType() {
        return userType;
    }
}
