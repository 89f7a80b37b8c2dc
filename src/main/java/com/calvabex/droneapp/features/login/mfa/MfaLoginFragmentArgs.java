/*
 * Rebuilds the MFA screen's navigation arguments from a Bundle. fromBundle is the only way to
 * create an instance, and the getters then return the values it stored. Only isSMSMfa is required;
 * the three strings stay null when their keys are absent.
 */
package com.calvabex.droneapp.features.login.mfa;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

/**
 * Typed arguments of the MFA sign-in screen, as LoginFragmentDirections.OpenMfaLoginScreen writes
 * them. TOTP sign-in passes no phone number, username or password.
 */
public class MfaLoginFragmentArgs implements NavArgs {
  private boolean isSMSMfa;
  private String phoneNumber;
  private String username;
  private String password;

  private MfaLoginFragmentArgs() {
  }

  @NonNull
  public static MfaLoginFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MfaLoginFragmentArgs __result = new MfaLoginFragmentArgs();
    // Lets the bundle unparcel its values with the app's own class loader.
    bundle.setClassLoader(MfaLoginFragmentArgs.class.getClassLoader());
    // A missing flag throws instead of silently defaulting to false.
    if (!bundle.containsKey("isSMSMfa")) {
      throw new IllegalArgumentException("Required argument \"isSMSMfa\" is missing and does not have an android:defaultValue");
    }
    __result.isSMSMfa = bundle.getBoolean("isSMSMfa");
    // getString returns null for an absent key, so a TOTP sign-in ends up with null phone number,
    // username and password.
    __result.phoneNumber = bundle.getString("phoneNumber");
    __result.username = bundle.getString("username");
    __result.password = bundle.getString("password");
    return __result;
  }

  public boolean getIsSMSMfa() {
    return isSMSMfa;
  }

  @Nullable
  public String getPhoneNumber() {
    return phoneNumber;
  }

  @Nullable
  public String getUsername() {
    return username;
  }

  @Nullable
  public String getPassword() {
    return password;
  }
}
