/*
 * Offers one argument-free action from the code verification screen back to MFA settings, as a
 * fixed action id wrapped in an ActionOnlyNavDirections.
 */
package com.calvabex.droneapp.settings.security.mfa;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

public class MfaSettingsCodeVerificationFragmentDirections {
  private MfaSettingsCodeVerificationFragmentDirections() {
  }

  @NonNull
  public static NavDirections navigateUpToMfaSettings() {
    return new ActionOnlyNavDirections(R.id.navigateUpToMfaSettings);
  }
}
