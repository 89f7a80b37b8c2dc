/*
 * Holds one Integer geofenceId given at construction, with a getter and setter over that single
 * field.
 */
package com.calvabex.droneapp.ApiHelpers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteGeofencePathParameters {

  @SerializedName("geofence_id")
  @Expose
  private Integer geofenceId;


    public DeleteGeofencePathParameters(Integer geofenceId){this.geofenceId = geofenceId;}

    public Integer getGeofenceId() {
        return geofenceId;
    }

    public void setGeofenceId(Integer geofenceId) {
        this.geofenceId = geofenceId;
    }
}
