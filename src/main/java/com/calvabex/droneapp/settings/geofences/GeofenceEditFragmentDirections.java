/*
 * Builds the navigation actions that leave the geofence edit screen: three actions that carry an
 * optional boolean "editNewGeofence" and one, actionGeofenceList, that carries nothing. Each
 * carrying action keeps its value in a private map filled through a chained setter. getArguments
 * turns that map into the Bundle the navigator receives and writes false when the setter was never
 * called. The three carrying classes differ only in the resource id returned by getActionId, and
 * that id also takes part in equals, hashCode and toString.
 */
package com.calvabex.droneapp.settings.geofences;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

import java.util.HashMap;

public class GeofenceEditFragmentDirections {
  private GeofenceEditFragmentDirections() {
  }

  /**
   * Returns a fresh action with no argument set; call setEditNewGeofence before navigating if the
   * target must know the geofence is new.
   */
  @NonNull
  public static ActionEditGeofenceAddress actionEditGeofenceAddress() {
    return new ActionEditGeofenceAddress();
  }

  @NonNull
  public static ActionEditGeofenceType actionEditGeofenceType() {
    return new ActionEditGeofenceType();
  }

  @NonNull
  public static ActionEditGeofenceImage actionEditGeofenceImage() {
    return new ActionEditGeofenceImage();
  }

  /**
   * No arguments travel with this action, so a plain ActionOnlyNavDirections that holds only the
   * id is enough.
   */
  @NonNull
  public static NavDirections actionGeofenceList() {
    return new ActionOnlyNavDirections(R.id.actionGeofenceList);
  }

  public static class ActionEditGeofenceAddress implements NavDirections {
    /**
     * Empty until setEditNewGeofence is called; getArguments treats an empty map as false.
     */
    private final HashMap arguments = new HashMap();

    private ActionEditGeofenceAddress() {
    }

    @NonNull
    public ActionEditGeofenceAddress setEditNewGeofence(boolean editNewGeofence) {
      this.arguments.put("editNewGeofence", editNewGeofence);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("editNewGeofence")) {
        boolean editNewGeofence;
        editNewGeofence = (boolean) arguments.get("editNewGeofence");
        __result.putBoolean("editNewGeofence", editNewGeofence);
      } else {
        // Keeps the target's argument defined: the receiving side always finds the key, holding
        // false when nothing was set.
        __result.putBoolean("editNewGeofence", false);
      }
      return __result;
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
      ActionEditGeofenceAddress that = (ActionEditGeofenceAddress) object;
      // Presence is compared before the value, so an action with false set explicitly differs from
      // one never set, even though both produce the same Bundle.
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
      // With the flag true the hash is (31 * 1 + 1) * 31 + actionId = 992 + actionId; with false
      // it is 961 + actionId.
      result = 31 * result + (getEditNewGeofence() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionEditGeofenceAddress(actionId=" + getActionId() + "){"
          + "editNewGeofence=" + getEditNewGeofence()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation-graph action that this object triggers; the destination it
      // leads to is defined in the graph, not here.
      return R.id.actionEditGeofenceAddress;
    }
  }

  /**
   * Same shape as ActionEditGeofenceAddress, and only the action id it reports differs; because
   * equals checks getClass, a Type action never equals an Address action with the same flag.
   */
  public static class ActionEditGeofenceType implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionEditGeofenceType() {
    }

    @NonNull
    public ActionEditGeofenceType setEditNewGeofence(boolean editNewGeofence) {
      this.arguments.put("editNewGeofence", editNewGeofence);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("editNewGeofence")) {
        boolean editNewGeofence;
        editNewGeofence = (boolean) arguments.get("editNewGeofence");
        __result.putBoolean("editNewGeofence", editNewGeofence);
      } else {
        // Same false default as the address action, so the flag key is always present in the
        // Bundle.
        __result.putBoolean("editNewGeofence", false);
      }
      return __result;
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
      ActionEditGeofenceType that = (ActionEditGeofenceType) object;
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
      return "ActionEditGeofenceType(actionId=" + getActionId() + "){"
          + "editNewGeofence=" + getEditNewGeofence()
          + "}";
    }

    @Override
    public int getActionId() {
      // This id is what distinguishes this action from the address and image actions in equals and
      // hashCode.
      return R.id.actionEditGeofenceType;
    }
  }

  /**
   * A third copy of the same pattern that reports R.id.actionEditGeofenceImage; a screen that
   * reads GeofenceImageFragmentArgs would find this flag under the same key.
   */
  public static class ActionEditGeofenceImage implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionEditGeofenceImage() {
    }

    @NonNull
    public ActionEditGeofenceImage setEditNewGeofence(boolean editNewGeofence) {
      this.arguments.put("editNewGeofence", editNewGeofence);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("editNewGeofence")) {
        boolean editNewGeofence;
        editNewGeofence = (boolean) arguments.get("editNewGeofence");
        __result.putBoolean("editNewGeofence", editNewGeofence);
      } else {
        // An unset flag travels as false, which GeofenceImageFragmentArgs.fromBundle would also
        // assume for a missing key.
        __result.putBoolean("editNewGeofence", false);
      }
      return __result;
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
      ActionEditGeofenceImage that = (ActionEditGeofenceImage) object;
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
      return "ActionEditGeofenceImage(actionId=" + getActionId() + "){"
          + "editNewGeofence=" + getEditNewGeofence()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.actionEditGeofenceImage;
    }
  }
}
