/*
 * Builds the four argument-free navigation actions that leave the first profile picture screen.
 * ProfilePicFragment uses continueOn after a picture is chosen, and the three skip variants
 * depending on the location permission and notification state.
 */
package com.calvabex.droneapp.features.onboarding;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

public class ProfilePicFragmentDirections {
  /**
   * Not instantiable; only the static factories are used.
   */
  private ProfilePicFragmentDirections() {
  }

  @NonNull
  public static NavDirections continueOn() {
    return new ActionOnlyNavDirections(R.id.continue_on);
  }

  @NonNull
  public static NavDirections skip() {
    return new ActionOnlyNavDirections(R.id.skip);
  }

  @NonNull
  public static NavDirections skipWithoutLocationAndNotificationSetup() {
    return new ActionOnlyNavDirections(R.id.skip_without_location_and_notification_setup);
  }

  @NonNull
  public static NavDirections skipWithoutLocationSetup() {
    return new ActionOnlyNavDirections(R.id.skip_without_location_setup);
  }
}
