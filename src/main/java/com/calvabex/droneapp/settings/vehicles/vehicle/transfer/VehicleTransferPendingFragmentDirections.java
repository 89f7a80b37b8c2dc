/*
 * Exposes only the dialog action for the transfer pending screen, passing the title and message
 * through to NavVehiclesDirections.openDialog.
 */
package com.calvabex.droneapp.settings.vehicles.vehicle.transfer;

import androidx.annotation.NonNull;

import com.calvabex.droneapp.NavVehiclesDirections;
import com.calvabex.droneapp.NavVehiclesDirections.OpenDialog;

public class VehicleTransferPendingFragmentDirections {
  private VehicleTransferPendingFragmentDirections() {
  }

  @NonNull
  public static OpenDialog openDialog(@NonNull String title, @NonNull String message) {
    return NavVehiclesDirections.openDialog(title,message);
  }
}
