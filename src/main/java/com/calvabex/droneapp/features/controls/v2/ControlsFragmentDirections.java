/*
 * Static factories for the navigation actions leaving the controls screen: three return
 * ActionOnlyNavDirections that carry only an action id and no arguments, and openDialog forwards
 * its title and message to the shared NavControlsDirections factory.
 */
package com.calvabex.droneapp.features.controls.v2;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavControlsDirections;
import com.calvabex.droneapp.R;

public class ControlsFragmentDirections {
  private ControlsFragmentDirections() {
  }

  public static NavDirections selectVehicle() {
    return new ActionOnlyNavDirections(R.id.selectVehicle);
  }

  public static NavDirections openOutageDialog() {
    return new ActionOnlyNavDirections(R.id.openOutageDialog);
  }

  public static NavDirections openMaintenanceDialog() {
    return new ActionOnlyNavDirections(R.id.openMaintenanceDialog);
  }

  public static NavControlsDirections.OpenDialog openDialog(String title, String msg) {
    return NavControlsDirections.openDialog(title, msg);
  }
}
