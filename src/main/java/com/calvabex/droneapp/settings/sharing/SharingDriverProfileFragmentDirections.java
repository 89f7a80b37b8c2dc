/*
 * Offers the dialog action from the driver-profile screen. It passes the message and title
 * unchanged to NavSharingDirections.openDialog and returns that result.
 */
package com.calvabex.droneapp.settings.sharing;

import androidx.annotation.NonNull;

import com.calvabex.droneapp.NavSharingDirections;

public class SharingDriverProfileFragmentDirections {
  private SharingDriverProfileFragmentDirections() {
  }

  @NonNull
  public static NavSharingDirections.OpenDialog openDialog(@NonNull String MESSAGE, @NonNull String TITLE) {
    return NavSharingDirections.openDialog(MESSAGE, TITLE);
  }
}
