package com.calvabex.droneapp.settings.geofences;

/**
 * One vehicle row of the geofence vehicle access list.
 */
public class GeofenceAccessVehicleItem {
    public int vehicleId;
    public String vehicleName;
    public String vehicleInfo;
    public String imageUrl;
    public boolean geofenceSupported;
    public boolean enabled;
    public boolean enterAlert;
    public boolean exitAlert;
    /** String resource explaining why the vehicle is not supported; -1 when none. */
    public int errorMessageId = -1;
    public int poisOrGeofencesLimit = 0;
}
