/*
 * Gives the speed limit screen the shared vehicles-graph dialog action. The dialog title and
 * message go unchanged to NavVehiclesDirections.openDialog.
 */
package com.calvabex.droneapp.settings.vehicles;

import androidx.annotation.NonNull;

import com.calvabex.droneapp.NavVehiclesDirections;

public class SpeedLimitFragmentDirections {
  private SpeedLimitFragmentDirections() {
  }

  @NonNull

  public static NavVehiclesDirections.OpenDialog openDialog(String dialogTitle,
      String dialogMessage) {
    return NavVehiclesDirections.openDialog(dialogTitle, dialogMessage);
  }
}
