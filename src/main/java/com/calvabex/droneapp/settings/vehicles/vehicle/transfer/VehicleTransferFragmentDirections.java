/*
 * Offers the transfer screen's two actions: an argument-free move to the new-owner email screen,
 * and a dialog action whose title and message are passed through to
 * NavVehiclesDirections.openDialog.
 */
package com.calvabex.droneapp.settings.vehicles.vehicle.transfer;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavVehiclesDirections;
import com.calvabex.droneapp.NavVehiclesDirections.OpenDialog;
import com.calvabex.droneapp.R;

public class VehicleTransferFragmentDirections {
  private VehicleTransferFragmentDirections() {
  }

  @NonNull
  public static NavDirections openNewOwnerEmailScreen() {
    return new ActionOnlyNavDirections(R.id.openNewOwnerEmailScreen);
  }

  @NonNull
  public static OpenDialog openDialog(@NonNull String title, @NonNull String message) {
    return NavVehiclesDirections.openDialog(title,message);
  }
}
