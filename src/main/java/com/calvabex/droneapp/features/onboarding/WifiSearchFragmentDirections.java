/*
 * Builds the navigation actions that leave the Wi-Fi search screen. continueOn carries no
 * arguments. OpenUnableToConnectScreen carries one boolean, isFromConnectingToWiFi, which is kept
 * in a map and written into the Bundle that navigation passes to the destination.
 */
package com.calvabex.droneapp.features.onboarding;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

import java.util.HashMap;

public class WifiSearchFragmentDirections {
  private WifiSearchFragmentDirections() {
  }

  @NonNull
  public static NavDirections continueOn() {
    return new ActionOnlyNavDirections(R.id.continue_on);
  }

  /**
   * The boolean is required here, so actions built by this factory always hold the key.
   */
  @NonNull
  public static OpenUnableToConnectScreen openUnableToConnectScreen(
      boolean isFromConnectingToWiFi) {
    return new OpenUnableToConnectScreen(isFromConnectingToWiFi);
  }

  @SuppressWarnings("unused")
  public static class OpenUnableToConnectScreen implements NavDirections {
    /**
     * A raw map keyed by argument name; the boolean is stored boxed, and the unchecked casts below
     * unbox it.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private OpenUnableToConnectScreen(boolean isFromConnectingToWiFi) {
      this.arguments.put("isFromConnectingToWiFi", isFromConnectingToWiFi);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public OpenUnableToConnectScreen setIsFromConnectingToWiFi(boolean isFromConnectingToWiFi) {
      this.arguments.put("isFromConnectingToWiFi", isFromConnectingToWiFi);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle result = new Bundle();
      if (arguments.containsKey("isFromConnectingToWiFi")) {
        boolean isFromConnectingToWiFi = (boolean) arguments.get("isFromConnectingToWiFi");
        result.putBoolean("isFromConnectingToWiFi", isFromConnectingToWiFi);
      }
      return result;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromConnectingToWiFi() {
      return (boolean) arguments.get("isFromConnectingToWiFi");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      OpenUnableToConnectScreen that = (OpenUnableToConnectScreen) object;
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
      return R.id.open_unable_to_connect_screen;
    }
  }
}
