/*
 * Builds the two argument-free navigation actions out of the dash cam setup screen, one of them
 * bypassing the cellular plan step by its action id.
 */
package com.calvabex.droneapp.features.onboarding;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

public class SetupDashCamFragmentDirections {
  private SetupDashCamFragmentDirections() {
  }

  @NonNull
  public static NavDirections continueOn() {
    return new ActionOnlyNavDirections(R.id.continue_on);
  }

  @NonNull
  public static NavDirections continueOnWithoutCellularPlan() {
    return new ActionOnlyNavDirections(R.id.continue_on_without_cellular_plan);
  }
}
