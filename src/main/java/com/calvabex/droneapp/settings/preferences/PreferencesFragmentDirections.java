/*
 * Supplies navigation actions from the preferences screen to its units, app appearance and release
 * notes destinations, each a bare action id passed without arguments.
 */
package com.calvabex.droneapp.settings.preferences;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

public class PreferencesFragmentDirections {
  /**
   * Private constructor: only the static factory methods are used.
   */
  private PreferencesFragmentDirections() {
  }

  @NonNull
  public static NavDirections openUnitsFragment() {
    return new ActionOnlyNavDirections(R.id.openUnitsFragment);
  }

  @NonNull
  public static NavDirections openAppAppearanceFragment() {
    return new ActionOnlyNavDirections(R.id.openAppAppearanceFragment);
  }

  @NonNull
  public static NavDirections openReleaseNotes() {
    return new ActionOnlyNavDirections(R.id.openReleaseNotes);
  }
}
