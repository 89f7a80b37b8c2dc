/*
 * Supplies the single argument-free navigation action from the new-geofence screen; the private
 * constructor keeps the class static-only.
 */
package com.calvabex.droneapp.settings.geofences;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

public class GeofenceNewFragmentDirections {
  private GeofenceNewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNameGeofence() {
    return new ActionOnlyNavDirections(R.id.actionNameGeofence);
  }
}
