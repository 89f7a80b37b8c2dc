/*
 * Reads the fragment's navigation argument out of a Bundle. The constructor is private, so
 * fromBundle is the only way to build one, and it refuses a bundle that has no non-null "type"
 * string.
 */
package com.calvabex.droneapp.settings.vehicles.controls;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * Holds the required type argument: the AUX command whose icon is picked.
 */
public class ControlsSettingsLayoutIconsFragmentArgs implements NavArgs {
  private final String type;

  private ControlsSettingsLayoutIconsFragmentArgs(String type) {
    this.type = type;
  }

  @NonNull
  public static ControlsSettingsLayoutIconsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    bundle.setClassLoader(ControlsSettingsLayoutIconsFragmentArgs.class.getClassLoader());
    String type = bundle.getString("type");
    if (type == null) {
      // A missing key and a stored null both end up here, because getString returns null for
      // either.
      throw new IllegalArgumentException("Required argument \"type\" is missing or null.");
    }
    return new ControlsSettingsLayoutIconsFragmentArgs(type);
  }

  @NonNull
  public String getType() {
    return type;
  }
}
