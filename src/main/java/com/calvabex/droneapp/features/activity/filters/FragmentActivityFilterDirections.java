/*
 * Lists the navigation actions reachable from the activity filter screen: openFavoriteFilters
 * carries only its action id and no arguments, and openDialog delegates to the dialog action
 * shared through NavActivityFilterDirections.
 */
package com.calvabex.droneapp.features.activity.filters;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavActivityFilterDirections;
import com.calvabex.droneapp.R;

public class FragmentActivityFilterDirections {
  private FragmentActivityFilterDirections() {
  }

  @NonNull
  public static NavDirections openFavoriteFilters() {
    return new ActionOnlyNavDirections(R.id.openFavoriteFilters);
  }

  @NonNull
  public static NavActivityFilterDirections.OpenDialog openDialog(@NonNull String openFrom,
      @NonNull String from) {
    return NavActivityFilterDirections.openDialog(openFrom, from);
  }
}
