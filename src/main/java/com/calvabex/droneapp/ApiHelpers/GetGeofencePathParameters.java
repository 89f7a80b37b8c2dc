/*
 * Holds one Integer geofence_id from the constructor; the getter is getGeofence_id and the setter
 * is setGeofenceId, and both touch the same field.
 */
package com.calvabex.droneapp.ApiHelpers;

public class GetGeofencePathParameters {

  private Integer geofence_id;


    public GetGeofencePathParameters(Integer geofence_id){this.geofence_id = geofence_id;}

    public Integer getGeofence_id() {
        return geofence_id;
    }

    public void setGeofenceId(Integer geofence_id) {
        this.geofence_id = geofence_id;
    }
}
