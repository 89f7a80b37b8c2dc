/*
 * Provides the navigation action from GeofenceTypeFragment to the next screen, identified by
 * R.id.actionImageFragment, with an optional editNewGeofence flag. The action object keeps its
 * arguments in a map and turns them into a Bundle when the navigation library asks for them.
 */
package com.calvabex.droneapp.settings.geofences;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

import java.util.HashMap;

public class GeofenceTypeFragmentDirections {
  private GeofenceTypeFragmentDirections() {
  }

  @NonNull
  public static ActionImageFragment actionImageFragment() {
    return new ActionImageFragment();
  }

  public static class ActionImageFragment implements NavDirections {
    /**
     * An argument that was never set is absent from this map, not stored as false.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionImageFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionImageFragment setEditNewGeofence(boolean editNewGeofence) {
      this.arguments.put("editNewGeofence", editNewGeofence);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An unset flag is written as false, so the Next button, which sets nothing, delivers
      // editNewGeofence = false to the target.
      if (arguments.containsKey("editNewGeofence")) {
        boolean editNewGeofence = (boolean) arguments.get("editNewGeofence");
        __result.putBoolean("editNewGeofence", editNewGeofence);
      } else {
        __result.putBoolean("editNewGeofence", false);
      }
      return __result;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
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
      @SuppressWarnings("unchecked")
      ActionImageFragment that = (ActionImageFragment) object;
      if (arguments.containsKey("editNewGeofence") != that.arguments.containsKey("editNewGeofence")) {
        return false;
      }
      if (getEditNewGeofence() != that.getEditNewGeofence()) {
        return false;
      }
      // Unlike the args class, equality here also compares the action id.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getEditNewGeofence() ? 1 : 0);
      // For example, a false flag gives 31 * (31 * 1 + 0) + actionId = 961 + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionImageFragment(actionId=" + getActionId() + "){"
          + "editNewGeofence=" + getEditNewGeofence()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.actionImageFragment;
    }
  }
}
