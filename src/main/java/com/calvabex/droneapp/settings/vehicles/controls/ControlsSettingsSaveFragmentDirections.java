/*
 * Supplies one static factory that passes title and rationale unchanged to
 * NavSettingsControlsDirections.openDialog and returns its dialog action.
 */
package com.calvabex.droneapp.settings.vehicles.controls;

import androidx.annotation.NonNull;

import com.calvabex.droneapp.NavSettingsControlsDirections;

public class ControlsSettingsSaveFragmentDirections {
  private ControlsSettingsSaveFragmentDirections() {
  }

  public static NavSettingsControlsDirections.OpenDialog openDialog(String title,
      @NonNull String rationale) {
    return NavSettingsControlsDirections.openDialog( title, rationale);
  }
}
