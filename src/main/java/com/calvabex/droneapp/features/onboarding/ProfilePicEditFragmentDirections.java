/*
 * Builds the three argument-free navigation actions that leave the profile picture edit screen,
 * each wrapping a fixed action id in ActionOnlyNavDirections. ProfilePicEditFragment.continueOn
 * chooses among them from the permission state.
 */
package com.calvabex.droneapp.features.onboarding;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

public class ProfilePicEditFragmentDirections {
  /**
   * Not instantiable; only the static factories are used.
   */
  private ProfilePicEditFragmentDirections() {
  }

  @NonNull
  public static NavDirections continueOn() {
    return new ActionOnlyNavDirections(R.id.continue_on);
  }

  @NonNull
  public static NavDirections continueOnWithoutLocationAndNotificationSetup() {
    return new ActionOnlyNavDirections(R.id.continue_on_without_location_and_notification_setup);
  }

  @NonNull
  public static NavDirections continueOnWithoutLocationSetup() {
    return new ActionOnlyNavDirections(R.id.continue_on_without_location_setup);
  }
}
