/*
 * Exposes a single static helper that returns the shared dialog navigation action, forwarding the
 * required title and nullable message to NavSettingsDirections unchanged.
 */
package com.calvabex.droneapp.settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvabex.droneapp.NavSettingsDirections;

public class OutageSettingsFragmentDirections {
  private OutageSettingsFragmentDirections() {
  }

  @NonNull
  public static NavSettingsDirections.OpenDialog openDialog(@NonNull String title,
      @Nullable String message) {
    return NavSettingsDirections.openDialog(title, message);
  }
}
