/*
 * Supplies the two actions out of the phone number screen. One goes forward to phone confirmation
 * carrying the boolean mfaDisableRequest; the other is an argument-free action back to the MFA
 * screen. Callers get the forward action as an OpenPhoneConfirmationScreen from
 * openPhoneConfirmationScreen() and may fill it with setMfaDisableRequest before navigating, at
 * which point navigation reads its getActionId() and getArguments().
 */
package com.calvabex.droneapp.settings.security.mfa;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

import java.util.HashMap;

public class MfaSettingsPhoneNumberFragmentDirections {
  private MfaSettingsPhoneNumberFragmentDirections() {
  }

  @NonNull
  public static OpenPhoneConfirmationScreen openPhoneConfirmationScreen() {
    return new OpenPhoneConfirmationScreen();
  }

  @NonNull
  public static NavDirections navigateUpToMfaScreen() {
    return new ActionOnlyNavDirections(R.id.navigateUpToMfaScreen);
  }

  public static class OpenPhoneConfirmationScreen implements NavDirections {
    private final HashMap arguments = new HashMap();

    private OpenPhoneConfirmationScreen() {
    }

    @NonNull
    public OpenPhoneConfirmationScreen setMfaDisableRequest(boolean mfaDisableRequest) {
      this.arguments.put("mfaDisableRequest", mfaDisableRequest);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("mfaDisableRequest")) {
        boolean mfaDisableRequest = (boolean) arguments.get("mfaDisableRequest");
        __result.putBoolean("mfaDisableRequest", mfaDisableRequest);
      } else {
        // Without setMfaDisableRequest the bundle still carries the key, as false, so a reader of
        // the bundle never finds it missing.
        __result.putBoolean("mfaDisableRequest", false);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getMfaDisableRequest() {
      return (boolean) arguments.get("mfaDisableRequest");
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      OpenPhoneConfirmationScreen that = (OpenPhoneConfirmationScreen) o;
      // Holding the key counts, so a request set to false differs from one never set even though
      // their bundles match.
      if (arguments.containsKey("mfaDisableRequest") != that.arguments.containsKey("mfaDisableRequest")) {
        return false;
      }
      if (getMfaDisableRequest() != that.getMfaDisableRequest()) {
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
      // With false the flag adds nothing: 31 * 1 + 0 = 31, then 31 * 31 plus the action id, i.e.
      // 961 plus the id.
      result = 31 * result + (getMfaDisableRequest() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenPhoneConfirmationScreen(actionId=" + getActionId() + "){"
          + "mfaDisableRequest=" + getMfaDisableRequest()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.openPhoneConfirmationScreen;
    }
  }
}
