/*
 * Provides one static factory that forwards a title and message to the shared
 * NavControlsDirections dialog action. The private constructor stops instantiation.
 */
package com.calvabex.droneapp.features.home.outagestate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvabex.droneapp.NavControlsDirections;

public class OutageDetailsFragmentDirections {
  private OutageDetailsFragmentDirections() {
  }

  @NonNull
  public static NavControlsDirections.OpenDialog openDialog(@Nullable String title, @Nullable String message) {
    return NavControlsDirections.openDialog(title, message);
  }
}
