/*
 * Exposes four navigation actions for the layout editor. Three carry no arguments, and each is an
 * ActionOnlyNavDirections around its resource id. The fourth is a dialog action whose title and
 * rationale are forwarded to NavSettingsControlsDirections.openDialog. No state is held, and every
 * call returns a new object.
 */
package com.calvabex.droneapp.settings.vehicles.controls;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavSettingsControlsDirections;
import com.calvabex.droneapp.R;

public class ControlsSettingsLayoutEditorFragmentDirections {
  private ControlsSettingsLayoutEditorFragmentDirections() {
  }

  @NonNull
  public static NavDirections selectButton() {
    return new ActionOnlyNavDirections(R.id.selectButton);
  }

  @NonNull
  public static NavDirections openFavoriteDialog() {
    return new ActionOnlyNavDirections(R.id.openFavoriteDialog);
  }

  @NonNull
  public static NavDirections openTutorial() {
    return new ActionOnlyNavDirections(R.id.openTutorial);
  }

  public static NavSettingsControlsDirections.OpenDialog openDialog(String title,
      @NonNull String rationale) {
    return NavSettingsControlsDirections.openDialog( title, rationale);
  }
}
