/*
 * Static factories that wrap three navigation action ids (continue on, continue on without the
 * standard pages, and finish) in NavDirections objects that carry no arguments; the private
 * constructor keeps the class from being instantiated.
 */
package com.calvabex.droneapp.features.onboarding;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

public class AlertSetupFragmentDirections {
  private AlertSetupFragmentDirections() {
  }

  @NonNull
  public static NavDirections continueOn() {
    return new ActionOnlyNavDirections(R.id.continue_on);
  }

  @NonNull
  public static NavDirections continueOnWithoutStandardPages() {
    return new ActionOnlyNavDirections(R.id.continue_on_without_standard_pages);
  }

  @NonNull
  public static NavDirections finish() {
    return new ActionOnlyNavDirections(R.id.finish);
  }
}
