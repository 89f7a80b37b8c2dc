/*
 * Lists the actions from the filter selection screen: editFilters carries only its action id with
 * no arguments, and openDialog delegates to the dialog action shared through
 * NavActivityFilterDirections.
 */
package com.calvabex.droneapp.features.activity.filters;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavActivityFilterDirections;
import com.calvabex.droneapp.R;

public class FragmentActivitySelectFiltersDirections {
  private FragmentActivitySelectFiltersDirections() {
  }

  @NonNull
  public static NavDirections editFilters() {
    return new ActionOnlyNavDirections(R.id.editFilters);
  }

  @NonNull
  public static NavActivityFilterDirections.OpenDialog openDialog(@NonNull String openFrom,
      @NonNull String from) {
    return NavActivityFilterDirections.openDialog(openFrom, from);
  }
}
