/*
 * Builds the navigation action from the OTP login screen to the splash destination.
 * openSplashAction returns an OpenSplashAction whose two optional boolean arguments are stored in
 * a map by chainable setters. getArguments turns the map into a Bundle and writes false for any
 * argument not set. Equality and hash code compare whether each argument was set, its value, and
 * the action id.
 */
package com.calvabex.droneapp.features.login;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

import java.util.HashMap;

public class LoginOtpFragmentDirections {
  private LoginOtpFragmentDirections() {
  }

  @NonNull
  public static OpenSplashAction openSplashAction() {
    return new OpenSplashAction();
  }

  public static class OpenSplashAction implements NavDirections {
    /**
     * Holds only arguments that were explicitly set; whether a key is present matters to
     * getArguments, the getters and equals.
     */
    private final HashMap arguments = new HashMap();

    private OpenSplashAction() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public OpenSplashAction setPasscodeUnlockResult(boolean passcodeUnlockResult) {
      this.arguments.put("passcodeUnlockResult", passcodeUnlockResult);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public OpenSplashAction setLoginResult(boolean loginResult) {
      this.arguments.put("loginResult", loginResult);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Example: after only setLoginResult(true), the bundle holds passcodeUnlockResult=false and
      // loginResult=true.
      Bundle __result = new Bundle();
      if (arguments.containsKey("passcodeUnlockResult")) {
        boolean passcodeUnlockResult = (boolean) arguments.get("passcodeUnlockResult");
        __result.putBoolean("passcodeUnlockResult", passcodeUnlockResult);
      } else {
        __result.putBoolean("passcodeUnlockResult", false);
      }
      if (arguments.containsKey("loginResult")) {
        boolean loginResult = (boolean) arguments.get("loginResult");
        __result.putBoolean("loginResult", loginResult);
      } else {
        __result.putBoolean("loginResult", false);
      }
      return __result;
    }

    /**
     * Call only after setPasscodeUnlockResult. An unset key yields null, and unboxing it throws
     * NullPointerException; getLoginResult behaves the same way.
     */
    @SuppressWarnings("unchecked")
    public boolean getPasscodeUnlockResult() {
      return (boolean) arguments.get("passcodeUnlockResult");
    }

    @SuppressWarnings("unchecked")
    public boolean getLoginResult() {
      return (boolean) arguments.get("loginResult");
    }

    @Override
    public int getActionId() {
      return R.id.openSplashAction;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OpenSplashAction that = (OpenSplashAction) object;
      // An unset argument and one set to false count as different here, although getArguments
      // writes false for both.
      if (arguments.containsKey("passcodeUnlockResult") != that.arguments.containsKey("passcodeUnlockResult")) {
        return false;
      }
      if (arguments.containsKey("passcodeUnlockResult") && getPasscodeUnlockResult() != that.getPasscodeUnlockResult()) {
          return false;
      }
      if (arguments.containsKey("loginResult") != that.arguments.containsKey("loginResult")) {
        return false;
      }
      if (arguments.containsKey("loginResult") && getLoginResult() != that.getLoginResult()) {
          return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Unset and false both add 0, so objects that are equal always get equal hashes.
      result = 31 * result + (arguments.containsKey("passcodeUnlockResult") && getPasscodeUnlockResult() ? 1 : 0);
      result = 31 * result + (arguments.containsKey("loginResult") && getLoginResult() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Unset arguments print as null.
      return "OpenSplashAction(actionId=" + getActionId() + "){"
          + "passcodeUnlockResult=" + arguments.get("passcodeUnlockResult")
          + ", loginResult=" + arguments.get("loginResult")
          + "}";
    }
  }
}
