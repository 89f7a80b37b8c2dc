/*
 * Supplies the two argument-free actions out of the MFA method selection screen, one to phone
 * number entry and one to TOTP entry, each as a fixed action id.
 */
package com.calvabex.droneapp.settings.security.mfa;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

public class MfaSettingsSelectMethodFragmentDirections {
  private MfaSettingsSelectMethodFragmentDirections() {
  }

  @NonNull
  public static NavDirections openEnterPhoneNumberScreen() {
    return new ActionOnlyNavDirections(R.id.openEnterPhoneNumberScreen);
  }

  @NonNull
  public static NavDirections openEnterTotpScreen() {
    return new ActionOnlyNavDirections(R.id.openEnterTotpScreen);
  }
}
