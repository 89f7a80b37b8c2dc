/*
 * Builds the navigation actions that leave the keylocker screen. openPinEditScreen carries an
 * "is_guest_pin" boolean. openDialog reuses the vehicles graph's dialog action. The PIN action
 * stores the flag in a map and writes it to the Bundle on request. Its equals and hashCode combine
 * the flag with the action id.
 */
package com.calvabex.droneapp.settings.vehicles;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavVehiclesDirections;
import com.calvabex.droneapp.R;

import java.util.HashMap;

public class KeylockerFragmentDirections {
  /**
   * The private constructor means only the static factories are used.
   */
  private KeylockerFragmentDirections() {
  }

  @NonNull

  public static OpenPinEditScreen openPinEditScreen(boolean isGuestPin) {
    return new OpenPinEditScreen(isGuestPin);
  }

  @NonNull

  public static NavVehiclesDirections.OpenDialog openDialog(String dialogTitle,
      String dialogMessage) {
    // Delegates so that all vehicle screens share one dialog action definition.
    return NavVehiclesDirections.openDialog(dialogTitle, dialogMessage);
  }

  public static class OpenPinEditScreen implements NavDirections {
    /**
     * Holds the boxed flag under the same key that KeylockerPinSetFragmentArgs reads.
     */
    private final HashMap arguments = new HashMap();

    private OpenPinEditScreen(boolean isGuestPin) {
      // The key is set here and never removed, so the unboxing in getIsGuestPin cannot find it
      // missing.
      arguments.put("is_guest_pin", isGuestPin);
    }

    @NonNull
    public OpenPinEditScreen setIsGuestPin(boolean isGuestPin) {
      arguments.put("is_guest_pin", isGuestPin);
      // Returns this so that further setters can be chained on one action object.
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The key always exists, so the Bundle always carries the flag.
      // KeylockerPinSetFragmentArgs.fromBundle requires this.
      if (arguments.containsKey("is_guest_pin")) {
        boolean isGuestPin = (boolean) arguments.get("is_guest_pin");
        __outBundle.putBoolean("is_guest_pin", isGuestPin);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsGuestPin() {
      return (boolean) arguments.get("is_guest_pin");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OpenPinEditScreen that = (OpenPinEditScreen) object;
      if (arguments.containsKey("is_guest_pin") != that.arguments.containsKey("is_guest_pin")) {
        return false;
      }
      // Two actions are equal only when their flags match and their action ids match.
      if (getIsGuestPin() != that.getIsGuestPin()) {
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
      // Example: false gives 31*1+0 = 31, then 31*31 + the action id, which is 961 + id.
      result = 31 * result + (getIsGuestPin() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenPinEditScreen(actionId=" + getActionId() + "){"
          + "isGuestPin=" + getIsGuestPin()
          + "}";
    }

    @Override
    public int getActionId() {
      // Links this object to its graph action through the resource id.
      return R.id.openPinEditScreen;
    }
  }
}
