/*
 * Provides the success screen's exits: an argument-free action id back to vehicle settings, and a
 * dialog action whose title and message are handed to NavVehiclesDirections.openDialog.
 */
package com.calvabex.droneapp.settings.vehicles.vehicle.transfer;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavVehiclesDirections;
import com.calvabex.droneapp.NavVehiclesDirections.OpenDialog;
import com.calvabex.droneapp.R;

public class VehicleTransferSuccessFragmentDirections {
  private VehicleTransferSuccessFragmentDirections() {
  }

  @NonNull
  public static NavDirections backToVehicleSettings() {
    return new ActionOnlyNavDirections(R.id.backToVehicleSettings);
  }

  @NonNull
  public static OpenDialog openDialog(@NonNull String title, @NonNull String message) {
    return NavVehiclesDirections.openDialog(title,message);
  }
}
