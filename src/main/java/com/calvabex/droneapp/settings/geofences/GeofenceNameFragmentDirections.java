/*
 * Navigation directions from the name step to the address step. The single action carries an
 * optional editNewGeofence flag. It is kept in a map until navigation asks for a Bundle, and at
 * that point a missing flag is written as false.
 */
package com.calvabex.droneapp.settings.geofences;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

import java.util.HashMap;

public class GeofenceNameFragmentDirections {
  private GeofenceNameFragmentDirections() {
  }

  @NonNull
  public static ActionAddressGeofence actionAddressGeofence() {
    return new ActionAddressGeofence();
  }

  public static class ActionAddressGeofence implements NavDirections {
    /**
     * Stays empty unless setEditNewGeofence is called; the constructor stores nothing.
     */
    private final HashMap arguments = new HashMap();

    private ActionAddressGeofence() {
    }

    @NonNull
    public ActionAddressGeofence setEditNewGeofence(boolean editNewGeofence) {
      this.arguments.put("editNewGeofence", editNewGeofence);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // A missing flag is written as false, so the destination always finds a boolean under this
      // key.
      if (arguments.containsKey("editNewGeofence")) {
        boolean editNewGeofence = (boolean) arguments.get("editNewGeofence");
        __result.putBoolean("editNewGeofence", editNewGeofence);
      } else {
        __result.putBoolean("editNewGeofence", false);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.actionAddressGeofence;
    }

    @SuppressWarnings("unchecked")
    public boolean getEditNewGeofence() {
      return (boolean) arguments.get("editNewGeofence");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAddressGeofence that = (ActionAddressGeofence) object;
      // Equality first requires that the flag was set on both actions or on neither, then compares
      // the flag value and the action id. hashCode counts the flag as 1 or 0, then mixes in the
      // action id.
      if (arguments.containsKey("editNewGeofence") != that.arguments.containsKey("editNewGeofence")) {
        return false;
      }
      if (getEditNewGeofence() != that.getEditNewGeofence()) {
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
      result = 31 * result + (getEditNewGeofence() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAddressGeofence(actionId=" + getActionId() + "){"
          + "editNewGeofence=" + getEditNewGeofence()
          + "}";
    }
  }
}
