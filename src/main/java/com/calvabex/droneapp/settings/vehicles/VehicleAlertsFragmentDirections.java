/*
 * Collects the navigation actions reachable from the vehicle alerts screen. Five of them carry no
 * arguments and wrap only a graph action id in ActionOnlyNavDirections, which yields an empty
 * argument Bundle. The sixth forwards a dialog title and message to the vehicles graph's shared
 * dialog action. Each call returns a new object, which the caller passes to the Navigation
 * library.
 */
package com.calvabex.droneapp.settings.vehicles;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavVehiclesDirections;
import com.calvabex.droneapp.R;

public class VehicleAlertsFragmentDirections {
  private VehicleAlertsFragmentDirections() {
  }

  @NonNull

  public static NavDirections openSpeedLimit() {
    // Sends no arguments, so the target screen must work without any values supplied by this
    // screen.
    return new ActionOnlyNavDirections(R.id.openSpeedLimit);
  }

  @NonNull

  public static NavDirections openCurfewHours() {
    return new ActionOnlyNavDirections(R.id.openCurfewHours);
  }

  @NonNull

  public static NavDirections openMaintenanceReminder() {
    return new ActionOnlyNavDirections(R.id.openMaintenanceReminder);
  }

  @NonNull

  public static NavDirections openCloudStorageAlertSettings() {
    return new ActionOnlyNavDirections(R.id.openCloudStorageAlertSettings);
  }

  @NonNull

  public static NavDirections openDataUsageAlertSettings() {
    return new ActionOnlyNavDirections(R.id.openDataUsageAlertSettings);
  }

  @NonNull

  public static NavVehiclesDirections.OpenDialog openDialog(String dialogTitle,
      String dialogMessage) {
    // Delegates so that the alerts screen shows the same dialog action as the other vehicle
    // screens.
    return NavVehiclesDirections.openDialog(dialogTitle, dialogMessage);
  }
}
