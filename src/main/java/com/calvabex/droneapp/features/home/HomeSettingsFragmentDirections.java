/*
 * Provides only openDialog, forwarding its title and message unchanged to
 * NavHomeDirections.openDialog and returning that action.
 */
package com.calvabex.droneapp.features.home;

import com.calvabex.droneapp.NavHomeDirections;

public class HomeSettingsFragmentDirections {
  private HomeSettingsFragmentDirections() {
  }

  public static NavHomeDirections.OpenDialog openDialog(String title, String msg) {
    return NavHomeDirections.openDialog(title, msg);
  }
}
