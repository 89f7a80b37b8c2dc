/*
 * fromBundle rebuilds the arguments from a Bundle, insisting on both title and message keys and
 * throwing IllegalArgumentException when either is missing; the getters then return the stored
 * strings.
 */
package com.calvabex.droneapp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * Title and message of the shared dialog, read from the bundle an OpenDialog action builds.
 */
public class DroneDialogFragmentArgs implements NavArgs {
  private String title;
  private String message;

  private DroneDialogFragmentArgs() {
  }

  @NonNull
  public static DroneDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DroneDialogFragmentArgs __result = new DroneDialogFragmentArgs();
    // Setting the class loader first lets the bundle unparcel values with this app's classes.
    bundle.setClassLoader(DroneDialogFragmentArgs.class.getClassLoader());
    // Only presence is checked, so a key stored with a null value passes and reads back as null.
    if (!bundle.containsKey("title")) {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    __result.title = bundle.getString("title");
    if (!bundle.containsKey("message")) {
      throw new IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue");
    }
    __result.message = bundle.getString("message");
    return __result;
  }

  @NonNull
  public String getTitle() {
    return title;
  }

  @NonNull
  public String getMessage() {
    return message;
  }
}
