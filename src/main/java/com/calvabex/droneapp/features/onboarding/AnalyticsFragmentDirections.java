/*
 * Supplies the two argument-free navigation actions the analytics step uses: finish, which ends
 * the flow through the view model path, and continue_on, which leads to the next step.
 */
package com.calvabex.droneapp.features.onboarding;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

public class AnalyticsFragmentDirections {
  private AnalyticsFragmentDirections() {
  }

  @NonNull
  public static NavDirections finish() {
    return new ActionOnlyNavDirections(R.id.finish);
  }

  @NonNull
  public static NavDirections continueOn() {
    return new ActionOnlyNavDirections(R.id.continue_on);
  }
}
