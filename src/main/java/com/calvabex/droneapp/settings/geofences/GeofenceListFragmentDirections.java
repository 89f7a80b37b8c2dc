/*
 * Navigation directions from the geofence list. Two of them are plain actions with no arguments,
 * and one is an edit action that carries an int geofenceId. ActionEditGeofence keeps its argument
 * in a map and copies it into a Bundle, under the key the destination reads, only when navigation
 * asks for it.
 */
package com.calvabex.droneapp.settings.geofences;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

import java.util.HashMap;

public class GeofenceListFragmentDirections {
  private GeofenceListFragmentDirections() {
  }

  @NonNull
  public static ActionEditGeofence actionEditGeofence(int geofenceId) {
    return new ActionEditGeofence(geofenceId);
  }

  @NonNull
  public static NavDirections actionCreateGeofence() {
    return new ActionOnlyNavDirections(R.id.actionCreateGeofence);
  }

  @NonNull
  public static NavDirections openNewGeofenceScreen() {
    return new ActionOnlyNavDirections(R.id.openNewGeofenceScreen);
  }

  public static class ActionEditGeofence implements NavDirections {
    /**
     * The private constructor always stores geofenceId, so every instance built through
     * actionEditGeofence carries it and getGeofenceId has a value to unbox.
     */
    private final HashMap arguments = new HashMap();

    private ActionEditGeofence(int geofenceId) {
      this.arguments.put("geofenceId", geofenceId);
    }

    @NonNull
    public ActionEditGeofence setGeofenceId(int geofenceId) {
      this.arguments.put("geofenceId", geofenceId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Copies the id only if it is present, which the constructor always makes true for the
      // instances built here.
      if (arguments.containsKey("geofenceId")) {
        int geofenceId = (int) arguments.get("geofenceId");
        __result.putInt("geofenceId", geofenceId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.actionEditGeofence;
    }

    @SuppressWarnings("unchecked")
    public int getGeofenceId() {
      return (int) arguments.get("geofenceId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionEditGeofence that = (ActionEditGeofence) object;
      // Two actions are equal when the presence of the id, the id itself and the action id all
      // match. hashCode combines the same two values, so equal actions hash alike.
      if (arguments.containsKey("geofenceId") != that.arguments.containsKey("geofenceId")) {
        return false;
      }
      if (getGeofenceId() != that.getGeofenceId()) {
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
      // Example: geofenceId 7 gives 31*1+7 = 38, and then 31*38 plus the action id.
      result = 31 * result + getGeofenceId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionEditGeofence(actionId=" + getActionId() + "){"
          + "geofenceId=" + getGeofenceId()
          + "}";
    }
  }
}
