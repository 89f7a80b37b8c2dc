/*
 * Exposes only openDialog, which passes title and message straight to NavHomeDirections.openDialog
 * and returns that action.
 */
package com.calvabex.droneapp.features.home;

import com.calvabex.droneapp.NavHomeDirections;

public class DeviceUpgradeFragmentDirections {
  private DeviceUpgradeFragmentDirections() {
  }

  public static NavHomeDirections.OpenDialog openDialog(String title, String msg) {
    return NavHomeDirections.openDialog(title, msg);
  }
}
