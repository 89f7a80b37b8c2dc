/*
 * Builds the navigation request that moves from the app-lock screen to the passcode screen,
 * carrying one integer argument named passcodeRequest. A caller gets an OpenPasscodeScreen from
 * openPasscodeScreen(), may call setPasscodeRequest, and then passes it on for navigation, which
 * reads getActionId() and getArguments(). The argument lives in a private map. Equality, hashing
 * and text all read it through getPasscodeRequest, so they agree on the fallback used when nothing
 * was set.
 */
package com.calvabex.droneapp.settings.security;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

import java.util.HashMap;

public class AppLockFragmentDirections {
  private AppLockFragmentDirections() {
  }

  @NonNull
  public static OpenPasscodeScreen openPasscodeScreen() {
    return new OpenPasscodeScreen();
  }

  public static class OpenPasscodeScreen implements NavDirections {
    private final HashMap arguments = new HashMap();

    private OpenPasscodeScreen() {
    }

    @NonNull
    public OpenPasscodeScreen setPasscodeRequest(int passcodeRequest) {
      this.arguments.put("passcodeRequest", passcodeRequest);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An unset request is sent as 7, so the destination always finds the key in the bundle.
      if (arguments.containsKey("passcodeRequest")) {
        int passcodeRequest = (int) arguments.get("passcodeRequest");
        __result.putInt("passcodeRequest", passcodeRequest);
      } else {
        __result.putInt("passcodeRequest", 7);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public int getPasscodeRequest() {
      // Mirrors getArguments(): an unset request reads as the value that is sent.
      if (!arguments.containsKey("passcodeRequest")) {
        return 7;
      }
      return (int) arguments.get("passcodeRequest");
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      OpenPasscodeScreen that = (OpenPasscodeScreen) o;
      // Set-versus-unset is compared before the values, so a request left unset and one explicitly
      // set to 7 are unequal even though both send 7.
      if (arguments.containsKey("passcodeRequest") != that.arguments.containsKey("passcodeRequest")) {
        return false;
      }
      if (getPasscodeRequest() != that.getPasscodeRequest()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Hashing uses the value as read, so those two unequal requests share a hash, which equals
      // allows. For an unset request: 31 * 1 + 7 = 38, then 31 * 38 plus the action id, i.e. 1178
      // plus the id.
      result = 31 * result + getPasscodeRequest();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenPasscodeScreen(actionId=" + getActionId() + "){"
          + "passcodeRequest=" + getPasscodeRequest()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.openPasscodeScreen;
    }
  }
}
