/*
 * openDialog here only delegates its title and message to the shared NavHomeDirections factory and
 * returns its action.
 */
package com.calvabex.droneapp.features.home;

import com.calvabex.droneapp.NavHomeDirections;

public class FirmwareUpdateFragmentDirections {
  private FirmwareUpdateFragmentDirections() {
  }

  public static NavHomeDirections.OpenDialog openDialog(String title, String msg) {
    return NavHomeDirections.openDialog(title, msg);
  }
}
