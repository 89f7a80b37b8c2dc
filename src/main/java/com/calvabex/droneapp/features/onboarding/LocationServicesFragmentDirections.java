/*
 * Supplies the two argument-free actions of the location step: continue_on, and
 * continue_on_without_push_notifications, which LocationServicesFragment picks when notifications
 * are already enabled.
 */
package com.calvabex.droneapp.features.onboarding;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

public class LocationServicesFragmentDirections {
  private LocationServicesFragmentDirections() {
  }

  @NonNull
  public static NavDirections continueOn() {
    return new ActionOnlyNavDirections(R.id.continue_on);
  }

  @NonNull
  public static NavDirections continueOnWithoutPushNotifications() {
    return new ActionOnlyNavDirections(R.id.continue_on_without_push_notifications);
  }
}
