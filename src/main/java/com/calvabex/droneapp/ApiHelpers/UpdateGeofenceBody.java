/*
 * Holds a single GeofenceRequest, the same type CreateGeofenceBody wraps; the reference is stored
 * without copying, so edits made to the request after construction show through the getter.
 */
package com.calvabex.droneapp.ApiHelpers;

import com.calvabex.droneapp.models.GeofenceRequest;

public class UpdateGeofenceBody {

    private GeofenceRequest geofenceRequestBody;

    public UpdateGeofenceBody(GeofenceRequest geofenceRequestBody){
        this.geofenceRequestBody = geofenceRequestBody;
    }

    public GeofenceRequest getGeofenceRequestBody() {
        return geofenceRequestBody;
    }

    public void setGeofenceRequestBody(GeofenceRequest geofenceRequestBody) {
        this.geofenceRequestBody = geofenceRequestBody;
    }
}
