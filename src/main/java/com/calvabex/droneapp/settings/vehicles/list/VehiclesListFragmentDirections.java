/*
 * Supplies the navigation actions the vehicle list screen can trigger. Two of them are
 * argument-free actions identified only by their action ids. The dialog action, which takes a
 * title and message, is handed to NavVehiclesDirections.
 */
package com.calvabex.droneapp.settings.vehicles.list;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavVehiclesDirections;
import com.calvabex.droneapp.NavVehiclesDirections.OpenDialog;
import com.calvabex.droneapp.R;

public class VehiclesListFragmentDirections {
  private VehiclesListFragmentDirections() {
  }

  @NonNull
  public static NavDirections openVehicleSettings() {
    return new ActionOnlyNavDirections(R.id.openVehicleSettings);
  }

  @NonNull
  public static NavDirections openAddVehicle() {
    return new ActionOnlyNavDirections(R.id.openAddVehicle);
  }

  @NonNull
  public static OpenDialog openDialog(@NonNull String title, @NonNull String message) {
    // Delegates, so the dialog action's arguments are assembled in one shared method.
    return NavVehiclesDirections.openDialog(title,message);
  }
}
