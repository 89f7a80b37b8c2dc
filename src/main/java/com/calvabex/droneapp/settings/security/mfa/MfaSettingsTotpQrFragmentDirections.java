/*
 * Builds the navigation request from the TOTP QR screen to the code verification screen, carrying
 * the boolean mfaDisableRequest under the same key that
 * MfaSettingsCodeVerificationFragmentArgs.fromBundle reads. The nested OpenCodeVerificationScreen
 * has the same name and shape as the one in MfaSettingsDisableFragmentDirections but is a separate
 * class. Because equals checks the exact class, an instance of one never equals an instance of the
 * other.
 */
package com.calvabex.droneapp.settings.security.mfa;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

import java.util.HashMap;

public class MfaSettingsTotpQrFragmentDirections {
  private MfaSettingsTotpQrFragmentDirections() {
  }

  @NonNull
  public static OpenCodeVerificationScreen openCodeVerificationScreen() {
    return new OpenCodeVerificationScreen();
  }

  public static class OpenCodeVerificationScreen implements NavDirections {
    private final HashMap arguments = new HashMap();

    private OpenCodeVerificationScreen() {
    }

    @NonNull
    public OpenCodeVerificationScreen setMfaDisableRequest(boolean mfaDisableRequest) {
      // Chained onto openCodeVerificationScreen(); setting it again replaces the stored value.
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
        // A missing flag goes out as false, so the bundle always holds the key.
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
      OpenCodeVerificationScreen that = (OpenCodeVerificationScreen) o;
      // Presence of the key is compared first, so a request set to false and one left unset are
      // unequal.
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
      // For true: 31 * (31 * 1 + 1) plus the action id, i.e. 992 plus the id, the same formula as
      // the disable screen's action.
      result = 31 * result + (getMfaDisableRequest() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenCodeVerificationScreen(actionId=" + getActionId() + "){"
          + "mfaDisableRequest=" + getMfaDisableRequest()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.openCodeVerificationScreen;
    }
  }
}
