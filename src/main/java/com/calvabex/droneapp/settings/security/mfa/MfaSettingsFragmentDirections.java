/*
 * Supplies the three argument-free actions out of the MFA settings screen: to method selection, to
 * the disable screen and to trusted devices. Each call wraps a fixed action id in a new
 * ActionOnlyNavDirections.
 */
package com.calvabex.droneapp.settings.security.mfa;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

public class MfaSettingsFragmentDirections {
  private MfaSettingsFragmentDirections() {
  }

  @NonNull
  public static NavDirections openMfaSettingsSelectMethodScreen() {
    return new ActionOnlyNavDirections(R.id.openMfaSettingsSelectMethodScreen);
  }

  @NonNull
  public static NavDirections openMfaSettingsDisableScreen() {
    return new ActionOnlyNavDirections(R.id.openMfaSettingsDisableScreen);
  }

  @NonNull
  public static NavDirections openMfaSettingsTrustedDevicesScreen() {
    return new ActionOnlyNavDirections(R.id.openMfaSettingsTrustedDevicesScreen);
  }
}
