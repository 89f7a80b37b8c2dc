/*
 * Supplies argument-free navigation actions for the vehicle info step; each factory wraps a single
 * action id (back_arrow, continue_on or skip) in an ActionOnlyNavDirections.
 */
package com.calvabex.droneapp.features.onboarding;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

public class VehicleInfoFragmentDirections {
  private VehicleInfoFragmentDirections() {
  }

  @NonNull
  public static NavDirections backArrow() {
    return new ActionOnlyNavDirections(R.id.back_arrow);
  }

  @NonNull
  public static NavDirections continueOn() {
    return new ActionOnlyNavDirections(R.id.continue_on);
  }

  @NonNull
  public static NavDirections skip() {
    return new ActionOnlyNavDirections(R.id.skip);
  }
}
