/*
 * Creates navigation actions from the controls list editor. EditControlsLayout carries an int
 * controlsLayoutId under a fixed action id, and openDialog forwards to
 * NavSettingsControlsDirections. The int is boxed into a HashMap, read back by the getter with an
 * unboxing cast, and copied into a new Bundle by getArguments. Its key and type match what
 * ControlsSettingsUpdateFragmentArgs.fromBundle reads.
 */
package com.calvabex.droneapp.settings.vehicles.controls;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavSettingsControlsDirections;
import com.calvabex.droneapp.R;

import java.util.HashMap;

public class ControlsSettingsListEditDirections {
  private ControlsSettingsListEditDirections() {
  }

  @NonNull
  public static EditControlsLayout editControlsLayout(int controlsLayoutId) {
    return new EditControlsLayout(controlsLayoutId);
  }

  public static NavSettingsControlsDirections.OpenDialog openDialog(String title,
      @NonNull String rationale) {
    return NavSettingsControlsDirections.openDialog( title, rationale);
  }

  public static class EditControlsLayout implements NavDirections {
    private final HashMap arguments = new HashMap();

    private EditControlsLayout(int controlsLayoutId) {
      // Every instance gets the key here, so the unboxing casts in getControlsLayoutId and
      // getArguments always find an Integer.
      this.arguments.put("controlsLayoutId", controlsLayoutId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public EditControlsLayout setControlsLayoutId(int controlsLayoutId) {
      // Overwrites the id chosen at construction and returns this, so the value can be changed in
      // a chain before navigating.
      this.arguments.put("controlsLayoutId", controlsLayoutId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("controlsLayoutId")) {
        int controlsLayoutId = (int) arguments.get("controlsLayoutId");
        // Stored as an int under "controlsLayoutId", the same key and type that
        // ControlsSettingsUpdateFragmentArgs.fromBundle reads with getInt.
        __result.putInt("controlsLayoutId", controlsLayoutId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public int getControlsLayoutId() {
      return (int) arguments.get("controlsLayoutId");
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
      EditControlsLayout that = (EditControlsLayout) object;
      if (arguments.containsKey("controlsLayoutId") != that.arguments.containsKey("controlsLayoutId")) {
        return false;
      }
      if (getControlsLayoutId() != that.getControlsLayoutId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // The hash is 31*(31+id)+actionId. An id of 5 gives 31*36 = 1116 plus the action id, and
      // large ids wrap in int arithmetic.
      result = 31 * result + getControlsLayoutId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "EditControlsLayout(actionId=" + getActionId() + "){"
          + "controlsLayoutId=" + getControlsLayoutId()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.editControlsLayout;
    }
  }
}
