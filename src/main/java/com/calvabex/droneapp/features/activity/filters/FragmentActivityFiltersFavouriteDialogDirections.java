/*
 * Lists the actions reachable from the favourite filters dialog: saving filters to favourites and
 * selecting a favourite filter both carry only an action id and no arguments, while openDialog
 * delegates to the shared NavActivityFilterDirections.openDialog.
 */
package com.calvabex.droneapp.features.activity.filters;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavActivityFilterDirections;
import com.calvabex.droneapp.R;

public class FragmentActivityFiltersFavouriteDialogDirections {
  private FragmentActivityFiltersFavouriteDialogDirections() {
  }

  @NonNull
  public static NavDirections saveFiltersToFavorites() {
    return new ActionOnlyNavDirections(R.id.saveFiltersToFavorites);
  }

  @NonNull
  public static NavDirections selectFavoriteFilter() {
    return new ActionOnlyNavDirections(R.id.selectFavoriteFilter);
  }

  @NonNull
  public static NavActivityFilterDirections.OpenDialog openDialog(@NonNull String openFrom,
      @NonNull String from) {
    return NavActivityFilterDirections.openDialog(openFrom, from);
  }
}
