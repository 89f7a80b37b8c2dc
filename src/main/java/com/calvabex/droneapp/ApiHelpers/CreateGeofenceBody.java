/*
 * Wraps one GeofenceRequest reference, supplied to the constructor and swappable with the setter;
 * nothing is copied or checked, so a null passed in comes straight back from the getter.
 */
package com.calvabex.droneapp.ApiHelpers;

import com.calvabex.droneapp.models.GeofenceRequest;

public class CreateGeofenceBody {

    private GeofenceRequest geofenceRequestBody;

    public CreateGeofenceBody(GeofenceRequest geofenceRequestBody){
        this.geofenceRequestBody = geofenceRequestBody;
    }

    public GeofenceRequest getGeofenceRequestBody() {
        return geofenceRequestBody;
    }

    public void setGeofenceRequestBody(GeofenceRequest geofenceRequestBody) {
        this.geofenceRequestBody = geofenceRequestBody;
    }
}
