/*
 * Provides one static factory that returns the shared dialog navigation action by passing its
 * title and optional message to NavSettingsDirections.
 */
package com.calvabex.droneapp.settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvabex.droneapp.NavSettingsDirections;

public class VoiceAssistantsFragmentDirections {
  private VoiceAssistantsFragmentDirections() {
  }

  @NonNull
  public static NavSettingsDirections.OpenDialog openDialog(@NonNull String title,
      @Nullable String message) {
    return NavSettingsDirections.openDialog(title, message);
  }
}
