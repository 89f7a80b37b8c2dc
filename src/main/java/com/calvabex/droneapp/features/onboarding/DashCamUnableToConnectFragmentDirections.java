/*
 * Supplies two argument-free actions from the unable-to-connect screen, skip_connecting_to_wifi
 * and skip_collecting_device_info; the navigation graph decides where each one leads.
 */
package com.calvabex.droneapp.features.onboarding;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

public class DashCamUnableToConnectFragmentDirections {
  private DashCamUnableToConnectFragmentDirections() {
  }

  @NonNull
  public static NavDirections skipConnectingToWifi() {
    return new ActionOnlyNavDirections(R.id.skip_connecting_to_wifi);
  }

  @NonNull
  public static NavDirections skipCollectingDeviceInfo() {
    return new ActionOnlyNavDirections(R.id.skip_collecting_device_info);
  }
}
