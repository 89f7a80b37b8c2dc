/*
 * Supplies the two argument-free actions leaving the security screen, one to MFA settings and one
 * to the app-lock screen, each just a fixed action id.
 */
package com.calvabex.droneapp.settings.security;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

public class SecurityFragmentDirections {
  private SecurityFragmentDirections() {
  }

  @NonNull
  public static NavDirections openMfaSettings() {
    return new ActionOnlyNavDirections(R.id.openMfaSettings);
  }

  @NonNull
  public static NavDirections openAppLockScreen() {
    return new ActionOnlyNavDirections(R.id.openAppLockScreen);
  }
}
