/*
 * Supplies the single navigation action of the Wi-Fi step, continue_on, which carries no
 * arguments.
 */
package com.calvabex.droneapp.features.onboarding;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

public class ConnectWifiFragmentDirections {
  private ConnectWifiFragmentDirections() {
  }

  @NonNull
  public static NavDirections continueOn() {
    return new ActionOnlyNavDirections(R.id.continue_on);
  }
}
