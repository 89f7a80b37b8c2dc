package com.calvabex.droneapp.models;

/**
 * The vehicle's custom fields; the app reads none of them.
 */
public class VehicleCustomFieldsResponse {
}
