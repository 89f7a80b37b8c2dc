/*
 * Supplies two navigation actions for the device-information screen. continue_on carries no
 * arguments. open_unable_to_connect_screen carries a required boolean, isFromConnectingToWiFi,
 * held in a raw map and copied into a Bundle by getArguments. The key it uses is the one
 * DashCamUnableToConnectFragmentArgs requires when reading its arguments.
 */
package com.calvabex.droneapp.features.onboarding;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

import java.util.HashMap;

public class CollectDeviceInformationFragmentDirections {
  private CollectDeviceInformationFragmentDirections() {
  }

  @NonNull
  public static NavDirections continueOn() {
    return new ActionOnlyNavDirections(R.id.continue_on);
  }

  @NonNull
  public static OpenUnableToConnectScreen openUnableToConnectScreen(
      boolean isFromConnectingToWiFi) {
    return new OpenUnableToConnectScreen(isFromConnectingToWiFi);
  }

  public static class OpenUnableToConnectScreen implements NavDirections {
    /**
     * Maps each argument name to its boxed value; the private constructor always stores the one
     * key.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private OpenUnableToConnectScreen(boolean isFromConnectingToWiFi) {
      this.arguments.put("isFromConnectingToWiFi", isFromConnectingToWiFi);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OpenUnableToConnectScreen setIsFromConnectingToWiFi(boolean isFromConnectingToWiFi) {
      // Overwrites the stored value and returns this, so calls can be chained before navigating.
      this.arguments.put("isFromConnectingToWiFi", isFromConnectingToWiFi);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true for instances made by the factory, because the constructor stores the key.
      if (arguments.containsKey("isFromConnectingToWiFi")) {
        boolean isFromConnectingToWiFi = (boolean) arguments.get("isFromConnectingToWiFi");
        __result.putBoolean("isFromConnectingToWiFi", isFromConnectingToWiFi);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromConnectingToWiFi() {
      // The value is unboxed from the map's Object value.
      return (boolean) arguments.get("isFromConnectingToWiFi");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OpenUnableToConnectScreen that = (OpenUnableToConnectScreen) object;
      // Two actions are equal only if the key's presence, its value and the action id all match.
      if (arguments.containsKey("isFromConnectingToWiFi") != that.arguments.containsKey("isFromConnectingToWiFi")) {
        return false;
      }
      if (getIsFromConnectingToWiFi() != that.getIsFromConnectingToWiFi()) {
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
      // For example, a value of true gives 31 * 1 + 1 = 32, and the action id is then added to 32
      // * 31.
      result = 31 * result + (getIsFromConnectingToWiFi() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenUnableToConnectScreen(actionId=" + getActionId() + "){"
          + "isFromConnectingToWiFi=" + getIsFromConnectingToWiFi()
          + "}";
    }

    @Override
    public int getActionId() {
      // The id is fixed and does not depend on the arguments.
      return R.id.open_unable_to_connect_screen;
    }
  }
}
