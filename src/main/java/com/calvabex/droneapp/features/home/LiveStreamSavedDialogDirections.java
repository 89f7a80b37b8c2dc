/*
 * Its one factory, openDialog, delegates title and message to NavHomeDirections.openDialog and
 * returns the resulting action.
 */
package com.calvabex.droneapp.features.home;

import com.calvabex.droneapp.NavHomeDirections;

public class LiveStreamSavedDialogDirections {
  private LiveStreamSavedDialogDirections() {
  }

  public static NavHomeDirections.OpenDialog openDialog(String title, String msg) {
    return NavHomeDirections.openDialog(title, msg);
  }
}
