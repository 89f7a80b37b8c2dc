/*
 * Gives the save filter screen the openDialog action by delegating to
 * NavActivityFilterDirections.openDialog, the same dialog action used by the other filter screens.
 */
package com.calvabex.droneapp.features.activity.filters;

import androidx.annotation.NonNull;

import com.calvabex.droneapp.NavActivityFilterDirections;

public class FragmentActivitySaveFilterDirections {
  private FragmentActivitySaveFilterDirections() {
  }

  @NonNull
  public static NavActivityFilterDirections.OpenDialog openDialog(@NonNull String openFrom,
      @NonNull String from) {
    return NavActivityFilterDirections.openDialog(openFrom, from);
  }
}
