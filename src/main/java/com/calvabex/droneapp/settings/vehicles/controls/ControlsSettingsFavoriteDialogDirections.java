/*
 * Supplies static factories for three navigation actions: two argument-free ones, each an
 * ActionOnlyNavDirections wrapping a resource id, and a dialog action whose title and rationale
 * are forwarded to NavSettingsControlsDirections.openDialog. No state is kept, and every call
 * returns a new object.
 */
package com.calvabex.droneapp.settings.vehicles.controls;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavSettingsControlsDirections;
import com.calvabex.droneapp.R;

public class ControlsSettingsFavoriteDialogDirections {
  private ControlsSettingsFavoriteDialogDirections() {
  }

  public static NavDirections openControlsList() {
    return new ActionOnlyNavDirections(R.id.openControlsList);
  }

  public static NavDirections saveToFavorites() {
    return new ActionOnlyNavDirections(R.id.saveToFavorites);
  }

  public static NavSettingsControlsDirections.OpenDialog openDialog(String title,
      @NonNull String rationale) {
    return NavSettingsControlsDirections.openDialog( title, rationale);
  }
}
