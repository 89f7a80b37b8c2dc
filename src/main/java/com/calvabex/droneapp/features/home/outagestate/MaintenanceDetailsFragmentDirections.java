/*
 * Provides one static factory that forwards a title and message to the shared NavHomeDirections
 * dialog action. The private constructor stops instantiation.
 */
package com.calvabex.droneapp.features.home.outagestate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvabex.droneapp.NavHomeDirections;

public class MaintenanceDetailsFragmentDirections {
  private MaintenanceDetailsFragmentDirections() {
  }

  @NonNull
  public static NavHomeDirections.OpenDialog openDialog(@Nullable String title, @Nullable String message) {
    return NavHomeDirections.openDialog(title, message);
  }
}
