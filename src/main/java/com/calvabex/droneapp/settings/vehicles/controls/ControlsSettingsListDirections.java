/*
 * Provides two navigation actions. editControls is an argument-free ActionOnlyNavDirections for
 * its resource id, and openDialog forwards title and rationale to
 * NavSettingsControlsDirections.openDialog. Neither holds state.
 */
package com.calvabex.droneapp.settings.vehicles.controls;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavSettingsControlsDirections;
import com.calvabex.droneapp.R;

public class ControlsSettingsListDirections {
  private ControlsSettingsListDirections() {
  }

  @NonNull
  public static NavDirections editControls() {
    return new ActionOnlyNavDirections(R.id.editControls);
  }

  public static NavSettingsControlsDirections.OpenDialog openDialog(String title,
      @NonNull String rationale) {
    return NavSettingsControlsDirections.openDialog( title, rationale);
  }
}
