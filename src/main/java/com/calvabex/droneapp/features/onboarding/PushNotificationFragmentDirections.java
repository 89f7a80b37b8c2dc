/*
 * Builds the four argument-free navigation actions that leave the push notification step, each a
 * fixed action id wrapped in ActionOnlyNavDirections.
 */
package com.calvabex.droneapp.features.onboarding;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

public class PushNotificationFragmentDirections {
  /**
   * Not instantiable; only the static factories are used.
   */
  private PushNotificationFragmentDirections() {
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
  public static NavDirections skipWithoutStandardPages() {
    return new ActionOnlyNavDirections(R.id.skip_without_standard_pages);
  }

  @NonNull
  public static NavDirections finish() {
    return new ActionOnlyNavDirections(R.id.finish);
  }
}
