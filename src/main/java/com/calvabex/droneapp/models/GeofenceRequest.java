/*
 * Mutable Gson body for a geofence or point of interest. Setters fill the name, type, address
 * parts, coordinates, radius and image, and Gson writes each one under the snake_case key named in
 * SerializedName.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A geofence or point of interest to create or update.
 */
public class GeofenceRequest {
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("state")
    @Expose
    private String state;

    /**
     * Written under the postal_code key.
     */
    @SerializedName("postal_code")
    @Expose
    private String postalCode;

    /**
     * Typed as Object, so Gson serializes whatever runtime object is set. The JSON shape of the
     * coordinates therefore depends on what the caller stores.
     */
    @SerializedName("coordinates")
    @Expose
    private Object coordinates;

    /**
     * A boxed Float that stays null until setRadius is called.
     */
    @SerializedName("radius")
    @Expose
    private Float radius;

    /**
     * An Integer value sent under the image key, null until setImage is called.
     */
    @SerializedName("image")
    @Expose
    private Integer image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public Object getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(Object coordinates) {
        this.coordinates = coordinates;
    }

    public Float getRadius() {
        return radius;
    }

    public void setRadius(Float radius) {
        this.radius = radius;
    }

    public Integer getImage() {
        return image;
    }

    public void setImage(Integer image) {
        this.image = image;
    }
}
