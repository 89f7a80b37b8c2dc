/*
 * Builds the navigation actions for the vehicle selection screen. One action takes no arguments
 * and leads to the add-vehicle destination; the other hands its url and title to the shared dialog
 * action.
 */
package com.calvabex.droneapp.features.vehicleslist;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavControlsDirections;
import com.calvabex.droneapp.R;

public class VehicleSelectionFragmentDirections {
  private VehicleSelectionFragmentDirections() {
  }

  public static NavDirections addVehicle() {
    return new ActionOnlyNavDirections(R.id.addVehicle);
  }

  /**
   * Delegates to the shared dialog action, so this screen opens the same dialog destination with
   * the same arguments as other screens.
   */
  public static NavControlsDirections.OpenDialog openDialog(String url, String title) {
    return NavControlsDirections.openDialog(url, title);
  }
}
