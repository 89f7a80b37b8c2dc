/*
 * Offers the one action that leaves the image screen for vehicle assignment; it carries no
 * arguments, so only the action id is wrapped.
 */
package com.calvabex.droneapp.settings.geofences;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

public class GeofenceImageFragmentDirections {
  private GeofenceImageFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAssignVehicles() {
    return new ActionOnlyNavDirections(R.id.actionAssignVehicles);
  }
}
