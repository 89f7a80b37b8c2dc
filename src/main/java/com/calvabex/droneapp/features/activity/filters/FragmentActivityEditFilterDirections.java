/*
 * Gives this screen the openDialog action by delegating to NavActivityFilterDirections.openDialog,
 * so the dialog is opened the same way as elsewhere in the filter graph.
 */
package com.calvabex.droneapp.features.activity.filters;

import androidx.annotation.NonNull;

import com.calvabex.droneapp.NavActivityFilterDirections;

public class FragmentActivityEditFilterDirections {
  private FragmentActivityEditFilterDirections() {
  }

  @NonNull
  public static NavActivityFilterDirections.OpenDialog openDialog(@NonNull String openFrom,
      @NonNull String from) {
    return NavActivityFilterDirections.openDialog(openFrom, from);
  }
}
