/*
 * Supplies the two navigation actions leaving the controls tutorial: a plain action that finishes
 * the tutorial, and a dialog action that delegates to the settings-controls graph's openDialog
 * with a title and message.
 */
package com.calvabex.droneapp.settings.vehicles.controls.tutorial;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavSettingsControlsDirections;
import com.calvabex.droneapp.R;

public class ControlsSettingsTutorialFragmentDirections {
  private ControlsSettingsTutorialFragmentDirections() {
  }

  public static NavDirections finishTutorial() {
    return new ActionOnlyNavDirections(R.id.finishTutorial);
  }

  public static NavSettingsControlsDirections.OpenDialog openDialog(String title,
      String message) {
    return NavSettingsControlsDirections.openDialog(title, message);
  }
}
