/*
 * Offers one static factory that forwards title and a non-null rationale to
 * NavSettingsControlsDirections.openDialog and returns the resulting dialog action.
 */
package com.calvabex.droneapp.settings.vehicles.controls;

import androidx.annotation.NonNull;

import com.calvabex.droneapp.NavSettingsControlsDirections;

public class ControlsSettingsUpdateFragmentDirections {
  private ControlsSettingsUpdateFragmentDirections() {
  }

  public static NavSettingsControlsDirections.OpenDialog openDialog(String title,
      @NonNull String rationale) {
    return NavSettingsControlsDirections.openDialog( title, rationale);
  }
}
