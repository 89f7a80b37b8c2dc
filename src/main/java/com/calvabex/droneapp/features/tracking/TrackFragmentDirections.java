/*
 * Static factories for the navigation actions that leave the tracking screen. Four of them carry
 * no arguments and return a plain ActionOnlyNavDirections. Showing the vehicles in a geofence
 * needs a geofence id, so that action is its own NavDirections class; it keeps the id in a map and
 * copies it into a Bundle under "geofence_id" when navigation asks for its arguments.
 */
package com.calvabex.droneapp.features.tracking;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

import java.util.HashMap;

public class TrackFragmentDirections {
  private TrackFragmentDirections() {
  }

  @NonNull
  public static NavDirections openTrackingSettings() {
    return new ActionOnlyNavDirections(R.id.openTrackingSettings);
  }

  @NonNull
  public static NavDirections searchVehicles() {
    return new ActionOnlyNavDirections(R.id.searchVehicles);
  }

  @NonNull
  public static ShowVehiclesInGeofence showVehiclesInGeofence(int geofenceId) {
    return new ShowVehiclesInGeofence(geofenceId);
  }

  @NonNull
  public static NavDirections openOutageDetailsDialog() {
    return new ActionOnlyNavDirections(R.id.openOutageDetailsDialog);
  }

  @NonNull
  public static NavDirections openMaintenanceDetailsDialog() {
    return new ActionOnlyNavDirections(R.id.openMaintenanceDetailsDialog);
  }

  public static class ShowVehiclesInGeofence implements NavDirections {
    /**
     * Both the constructor and setGeofenceId store the id, so the key is always present and the
     * unboxing cast in getGeofenceId always finds a value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ShowVehiclesInGeofence(int geofenceId) {
      this.arguments.put("geofence_id", geofenceId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ShowVehiclesInGeofence setGeofenceId(int geofenceId) {
      this.arguments.put("geofence_id", geofenceId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on each call, so changes made to it do not reach the stored id.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("geofence_id")) {
        int geofenceId = (Integer) arguments.get("geofence_id");
        __outArguments.putInt("geofence_id", geofenceId);
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.showVehiclesInGeofence;
    }

    @SuppressWarnings("unchecked")
    public int getGeofenceId() {
      return (int) arguments.get("geofence_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ShowVehiclesInGeofence that = (ShowVehiclesInGeofence) object;
      // Two instances are equal only when they match in key presence, geofence id and action id.
      if (arguments.containsKey("geofence_id") != that.arguments.containsKey("geofence_id")) {
        return false;
      }
      if (getGeofenceId() != that.getGeofenceId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: id 5 gives 31 × 1 + 5 = 36, then 36 × 31 = 1116, to which the action id is added.
      result = 31 * result + getGeofenceId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ShowVehiclesInGeofence(actionId=" + getActionId() + "){"
          + "geofenceId=" + getGeofenceId()
          + "}";
    }
  }
}
