/*
 * Offers one navigation entry point that builds the shared dialog action from a title and an
 * optional message by handing both straight to NavSettingsDirections.openDialog.
 */
package com.calvabex.droneapp.settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvabex.droneapp.NavSettingsDirections;

public class LoadPromosDelaySettingsFragmentDirections {
  private LoadPromosDelaySettingsFragmentDirections() {
  }

  @NonNull
  public static NavSettingsDirections.OpenDialog openDialog(@NonNull String title,
      @Nullable String message) {
    return NavSettingsDirections.openDialog(title, message);
  }
}
