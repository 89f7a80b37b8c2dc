/*
 * Gson fills the annotated fields from a geofence JSON object by their snake_case keys, and the
 * setters let app code overwrite any of them later. isPOI reads only type and radius, so changing
 * either through its setter changes the answer. The two primitive fields, radius and
 * vehiclesInGeofence, read as 0 rather than null when nothing sets them.
 */
package com.calvabex.droneapp.ApiHelpers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A geofence or point of interest. coordinates holds [latitude, longitude] pairs: one centre
 * point for a radius type, the corners otherwise. radius is in miles.
 */
public class GeofenceResponse {
    @SerializedName("id")
    @Expose
    private Integer id;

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

    @SerializedName("postal_code")
    @Expose
    private String postalCode;

    /**
     * As a float primitive, an absent radius becomes 0, which isPOI counts as no radius; a
     * negative value counts the same way.
     */
    @SerializedName("radius")
    @Expose
    private float radius;

    @SerializedName("coordinates")
    @Expose
    private List<List<Double>> coordinates;

    /**
     * Declared as Object, so Gson keeps whatever JSON shape arrives, as nested maps, lists,
     * strings or doubles, and callers must cast it themselves.
     */
    @SerializedName("coordinates_object")
    @Expose
    private Object coordinatesObject;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("creator_id")
    @Expose
    private Integer creatorId;

    /**
     * Set by the app: how many of the user's vehicles are inside.
     */
    private int vehiclesInGeofence;

    /**
     * A point of interest is a radius type without a radius.
     */
    public boolean isPOI() {
        // equalsIgnoreCase returns false for a null type, so a missing type is never a POI.
        // Example: type "RADIUS" with radius 0 gives true; type "radius" with radius 0.5 gives
        // false, and so does any other type with radius 0.
        return "radius".equalsIgnoreCase(type) && radius <= 0;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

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

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public List<List<Double>> getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(List<List<Double>> coordinates) {
        this.coordinates = coordinates;
    }

    public Object getCoordinatesObject() {
        return coordinatesObject;
    }

    public void setCoordinatesObject(Object coordinatesObject) {
        this.coordinatesObject = coordinatesObject;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setCreatorId(Integer creatorId) {
        this.creatorId = creatorId;
    }

    public int getVehiclesInGeofence() {
        return vehiclesInGeofence;
    }

    public void setVehiclesInGeofence(int vehiclesInGeofence) {
        this.vehiclesInGeofence = vehiclesInGeofence;
    }
}
