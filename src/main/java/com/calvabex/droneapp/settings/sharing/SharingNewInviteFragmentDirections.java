/*
 * Builds the navigation actions that leave the sharing invite screen. One action carries an
 * "addNewDriver" boolean toward the drivers screen. The other reuses the sharing graph's dialog
 * action with a title and message. The Navigation library reads the returned NavDirections through
 * getActionId, to pick the graph action, and getArguments, to build the destination's Bundle.
 */
package com.calvabex.droneapp.settings.sharing;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavSharingDirections;
import com.calvabex.droneapp.R;

import java.util.HashMap;

public class SharingNewInviteFragmentDirections {
  /**
   * The private constructor leaves the static factory methods as the only entry points, so this
   * class is never instantiated.
   */
  private SharingNewInviteFragmentDirections() {
  }

  @NonNull

  public static OpenDriversScreen openDriversScreen(boolean addNewDriver) {
    return new OpenDriversScreen(addNewDriver);
  }

  @NonNull

  public static NavSharingDirections.OpenDialog openDialog(String dialogTitle,
      String dialogMessage) {
    // Forwards to the graph-level factory, so every sharing screen shares one dialog action and
    // one set of argument keys.
    return NavSharingDirections.openDialog(dialogTitle, dialogMessage);
  }

  public static class OpenDriversScreen implements NavDirections {
    /**
     * Boxed argument values, keyed by the same strings that getArguments writes into the Bundle.
     */
    private final HashMap arguments = new HashMap();

    private OpenDriversScreen(boolean addNewDriver) {
      // The only constructor puts the key, and nothing removes it, so the unboxing cast in
      // getAddNewDriver always finds a Boolean.
      arguments.put("addNewDriver", addNewDriver);
    }

    @NonNull
    public OpenDriversScreen setAddNewDriver(boolean addNewDriver) {
      arguments.put("addNewDriver", addNewDriver);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The key is present for every instance, so the Bundle always carries the flag.
      if (arguments.containsKey("addNewDriver")) {
        boolean addNewDriver = (boolean) arguments.get("addNewDriver");
        __outBundle.putBoolean("addNewDriver", addNewDriver);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public boolean getAddNewDriver() {
      return (boolean) arguments.get("addNewDriver");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OpenDriversScreen that = (OpenDriversScreen) object;
      if (arguments.containsKey("addNewDriver") != that.arguments.containsKey("addNewDriver")) {
        return false;
      }
      if (getAddNewDriver() != that.getAddNewDriver()) {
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
      // Example: addNewDriver true gives 31*1+1 = 32, and the next step gives 32*31 + the action
      // id.
      result = 31 * result + (getAddNewDriver() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenDriversScreen(actionId=" + getActionId() + "){"
          + "addNewDriver=" + getAddNewDriver()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.openDriversScreen;
    }
  }
}
