/*
 * Builds the navigation actions for the hardwired dialog. openDealerInfo returns an OpenDealerInfo
 * that carries a showDealerInfo boolean under a fixed action id, and openDialog forwards title and
 * rationale to NavSettingsControlsDirections. OpenDealerInfo keeps its argument in a HashMap and
 * copies it into a fresh Bundle each time getArguments is called, so the flag can still be changed
 * with the setter before navigation.
 */
package com.calvabex.droneapp.settings.vehicles.controls;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavSettingsControlsDirections;
import com.calvabex.droneapp.R;

import java.util.HashMap;

public class ControlsSettingsHardwiredDialogDirections {
  private ControlsSettingsHardwiredDialogDirections() {
  }

  @NonNull
  public static OpenDealerInfo openDealerInfo(boolean showDealerInfo) {
    return new OpenDealerInfo(showDealerInfo);
  }

  public static NavSettingsControlsDirections.OpenDialog openDialog(String title,
      @NonNull String rationale) {
    return NavSettingsControlsDirections.openDialog( title, rationale);
  }

  public static class OpenDealerInfo implements NavDirections {
    /**
     * The constructor and the setter are the only writers, and both put the key, so
     * getShowDealerInfo and getArguments always find a Boolean.
     */
    private final HashMap arguments = new HashMap();

    private OpenDealerInfo(boolean showDealerInfo) {
      this.arguments.put("showDealerInfo", showDealerInfo);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OpenDealerInfo setShowDealerInfo(boolean showDealerInfo) {
      // Returns this, so the flag can be adjusted in a chain right after openDealerInfo.
      this.arguments.put("showDealerInfo", showDealerInfo);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle is built on every call, so editing the returned Bundle does not change the
      // flag stored in this action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("showDealerInfo")) {
        boolean showDealerInfo = (boolean) arguments.get("showDealerInfo");
        __result.putBoolean("showDealerInfo", showDealerInfo);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowDealerInfo() {
      return (boolean) arguments.get("showDealerInfo");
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
      OpenDealerInfo that = (OpenDealerInfo) object;
      if (arguments.containsKey("showDealerInfo") != that.arguments.containsKey("showDealerInfo")) {
        return false;
      }
      if (getShowDealerInfo() != that.getShowDealerInfo()) {
        return false;
      }
      // Equality needs the same class, the same flag and the same action id, and hashCode mixes in
      // the same parts, which keeps the two consistent.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getShowDealerInfo() ? 1 : 0);
      // The full hash is 31*(31+flag)+actionId. With the flag true that is 31*32 = 992 plus the
      // id, and with it false it is 961 plus the id, computed in wrapping int arithmetic.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "OpenDealerInfo(actionId=" + getActionId() + "){"
          + "showDealerInfo=" + getShowDealerInfo()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.openDealerInfo;
    }
  }
}
