/*
 * Builds the single argument-free action, continueOn, that leaves the dash cam setup complete
 * screen.
 */
package com.calvabex.droneapp.features.onboarding;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

public class SetupDashCamCompleteFragmentDirections {
  private SetupDashCamCompleteFragmentDirections() {
  }

  @NonNull
  public static NavDirections continueOn() {
    return new ActionOnlyNavDirections(R.id.continue_on);
  }
}
