/*
 * Offers a single static factory that passes title and rationale straight to
 * NavVehiclesDirections.openDialog and returns its dialog action, holding no state.
 */
package com.calvabex.droneapp.settings.vehicles.alerts;

import androidx.annotation.NonNull;

import com.calvabex.droneapp.NavVehiclesDirections;

public class DataUsageAlertsFragmentDirections {
  private DataUsageAlertsFragmentDirections() {
  }

  public static NavVehiclesDirections.OpenDialog openDialog(String title,
      @NonNull String rationale) {
    return NavVehiclesDirections.openDialog( title, rationale);
  }
}
