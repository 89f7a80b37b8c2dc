/*
 * Supplies the actions reachable from the transfer confirmation screen. Two of them carry only an
 * action id: moving to the success screen and returning to vehicle settings. The dialog action,
 * with its title and message, is built by NavVehiclesDirections.
 */
package com.calvabex.droneapp.settings.vehicles.vehicle.transfer;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavVehiclesDirections;
import com.calvabex.droneapp.NavVehiclesDirections.OpenDialog;
import com.calvabex.droneapp.R;

public class VehicleTransferConfirmationFragmentDirections {
  private VehicleTransferConfirmationFragmentDirections() {
  }

  @NonNull
  public static NavDirections showTransferSuccess() {
    return new ActionOnlyNavDirections(R.id.showTransferSuccess);
  }

  @NonNull
  public static NavDirections backToVehicleSettings() {
    return new ActionOnlyNavDirections(R.id.backToVehicleSettings);
  }

  @NonNull
  public static OpenDialog openDialog(@NonNull String title, @NonNull String message) {
    // Forwards to the shared builder so this screen's dialog action is constructed like the
    // others.
    return NavVehiclesDirections.openDialog(title,message);
  }
}
