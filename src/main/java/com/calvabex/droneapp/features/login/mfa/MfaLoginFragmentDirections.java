package com.calvabex.droneapp.features.login.mfa;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.features.login.LoginFragmentDirections;

/**
 * Navigation actions leaving the MFA sign-in screen. Back to splash carries the same arguments as
 * from the login screen.
 */
public class MfaLoginFragmentDirections {
  private MfaLoginFragmentDirections() {
  }

  @NonNull
  public static LoginFragmentDirections.OpenSplashAction openSplashAction() {
    return LoginFragmentDirections.openSplashAction();
  }

  @NonNull
  public static NavDirections openMfaLoginNeedHelpDialog() {
    return new ActionOnlyNavDirections(R.id.openMfaLoginNeedHelpDialog);
  }
}
