/*
 * Gives callers one static factory that forwards a title and a non-null rationale unchanged to
 * NavVehiclesDirections.openDialog; the private constructor blocks instantiation.
 */
package com.calvabex.droneapp.settings.vehicles.alerts;

import androidx.annotation.NonNull;

import com.calvabex.droneapp.NavVehiclesDirections;

public class CloudStorageAlertsFragmentDirections {
  private CloudStorageAlertsFragmentDirections() {
  }

  public static NavVehiclesDirections.OpenDialog openDialog(String title,
      @NonNull String rationale) {
    return NavVehiclesDirections.openDialog( title, rationale);
  }
}
