/*
 * Builds the navigation action from the biometric screen to the splash destination, carrying two
 * boolean flags. Callers get an OpenSplashAction from openSplashAction, chain the setters, and
 * pass it to a NavController, which reads getActionId and getArguments. Flags are kept in a map so
 * that an unset flag can be told apart from one explicitly set to false. Both cases still read as
 * false in the Bundle and in the getters.
 */
package com.calvabex.droneapp.features.login;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

import java.util.HashMap;

public class BiometricFragmentDirections {
  private BiometricFragmentDirections() {
  }

  @NonNull
  public static OpenSplashAction openSplashAction() {
    return new OpenSplashAction();
  }

  public static class OpenSplashAction implements NavDirections {
    /**
     * Raw map keyed by argument name. A key exists only after its setter has run, and each value
     * is a boxed Boolean.
     */
    private final HashMap arguments = new HashMap();

    private OpenSplashAction() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OpenSplashAction setPasscodeUnlockResult(@NonNull boolean passcodeUnlockResult) {
      this.arguments.put("passcodeUnlockResult", passcodeUnlockResult);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OpenSplashAction setLoginResult(@NonNull boolean loginResult) {
      this.arguments.put("loginResult", loginResult);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both arguments are always written. A set value is copied and an unset one defaults to
      // false, so the destination never sees a missing key.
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

    @Override
    @IdRes
    public int getActionId() {
      return R.id.openSplashAction;
    }

    @SuppressWarnings("unchecked")
    public boolean getPasscodeUnlockResult() {
      // The presence check short-circuits, so the unboxing cast never runs on a missing entry. An
      // unset flag reads as false.
      return arguments.containsKey("passcodeUnlockResult") && (boolean) arguments.get("passcodeUnlockResult");
    }

    @SuppressWarnings("unchecked")
    public boolean getLoginResult() {
      return arguments.containsKey("loginResult") && (boolean) arguments.get("loginResult");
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
      // Equality compares presence as well as value. An action with passcodeUnlockResult
      // explicitly set to false is therefore not equal to one where it was never set, even though
      // both produce the same Bundle.
      if (arguments.containsKey("passcodeUnlockResult") != that.arguments.containsKey("passcodeUnlockResult")) {
        return false;
      }
      if (getPasscodeUnlockResult() != that.getPasscodeUnlockResult()) {
        return false;
      }
      if (arguments.containsKey("loginResult") != that.arguments.containsKey("loginResult")) {
        return false;
      }
      if (getLoginResult() != that.getLoginResult()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // The hash uses only the getter values, not key presence, so the two unequal cases above
      // share a hash, which the equals/hashCode contract allows. Example: passcodeUnlockResult
      // true and loginResult false give 31*1+1=32, then 31*32+0=992, then 31*992+actionId =
      // 30752+actionId.
      int result = 1;
      result = 31 * result + (getPasscodeUnlockResult() ? 1 : 0);
      result = 31 * result + (getLoginResult() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenSplashAction(actionId=" + getActionId() + "){"
          + "passcodeUnlockResult=" + getPasscodeUnlockResult()
          + ", loginResult=" + getLoginResult()
          + "}";
    }
  }
}
