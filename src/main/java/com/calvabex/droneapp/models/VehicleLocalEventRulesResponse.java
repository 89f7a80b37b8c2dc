package com.calvabex.droneapp.models;

/**
 * Vehicle local event rules response model
 */
public class VehicleLocalEventRulesResponse {

    /**
     * No fields, so Gson ignores every key and yields an empty instance.
     */
    public VehicleLocalEventRulesResponse() {
    }
}
