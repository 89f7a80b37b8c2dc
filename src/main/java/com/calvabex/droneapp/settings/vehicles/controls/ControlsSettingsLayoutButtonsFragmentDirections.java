/*
 * Produces the navigation actions available from the layout buttons screen. ChangeIcon carries a
 * required non-null String type, OpenHardwiredNotification carries a showDealerInfo boolean, and
 * openDialog forwards title and rationale to NavSettingsControlsDirections. Each argument-carrying
 * action stores its value in a HashMap keyed by the argument name and rebuilds a Bundle from it in
 * getArguments, while getActionId returns a fixed resource id. Equality and hashing cover both the
 * stored value and the action id, so two actions with the same argument but different destinations
 * differ.
 */
package com.calvabex.droneapp.settings.vehicles.controls;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavSettingsControlsDirections;
import com.calvabex.droneapp.R;

import java.util.HashMap;

public class ControlsSettingsLayoutButtonsFragmentDirections {
  private ControlsSettingsLayoutButtonsFragmentDirections() {
  }

  @NonNull
  public static ChangeIcon changeIcon(@NonNull String type) {
    return new ChangeIcon(type);
  }

  @NonNull
  public static OpenHardwiredNotification openHardwiredNotification(boolean showDealerInfo) {
    return new OpenHardwiredNotification(showDealerInfo);
  }

  public static NavSettingsControlsDirections.OpenDialog openDialog(String title,
      @NonNull String rationale) {
    return NavSettingsControlsDirections.openDialog( title, rationale);
  }

  public static class ChangeIcon implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ChangeIcon(@NonNull String type) {
      // Rejects null at runtime, because @NonNull is only an annotation and does not stop a null
      // argument. As a result the map never holds a null type.
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ChangeIcon setType(@NonNull String type) {
      // Repeats the constructor's null check, so the setter keeps the same non-null rule and
      // getType never returns null.
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Rebuilds the Bundle from the map on each call, so it reflects the latest setType made
      // before navigation.
      Bundle __result = new Bundle();
      if (arguments.containsKey("type")) {
        String type = (String) arguments.get("type");
        __result.putString("type", type);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getType() {
      return (String) arguments.get("type");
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
      ChangeIcon that = (ChangeIcon) object;
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      // Compares by content with String.equals, so two separately built strings with the same text
      // count as equal.
      if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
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
      // Folds in the string's hash and then the action id, giving
      // 31*(31+type.hashCode())+actionId. For type "a" (hash 97) that is 31*128 = 3968 plus the
      // id, in wrapping int arithmetic.
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ChangeIcon(actionId=" + getActionId() + "){"
          + "type=" + getType()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.changeIcon;
    }
  }

  /**
   * Has the same shape as ChangeIcon but holds a primitive boolean. No null check is needed, and
   * the constructor always stores the flag.
   */
  public static class OpenHardwiredNotification implements NavDirections {
    private final HashMap arguments = new HashMap();

    private OpenHardwiredNotification(boolean showDealerInfo) {
      this.arguments.put("showDealerInfo", showDealerInfo);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OpenHardwiredNotification setShowDealerInfo(boolean showDealerInfo) {
      // Replaces the flag the constructor stored and returns this for chaining.
      this.arguments.put("showDealerInfo", showDealerInfo);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("showDealerInfo")) {
        boolean showDealerInfo = (boolean) arguments.get("showDealerInfo");
        // Written with putBoolean under the same key name that
        // ControlsSettingsHardwiredDialogArgs.fromBundle reads.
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
      OpenHardwiredNotification that = (OpenHardwiredNotification) object;
      if (arguments.containsKey("showDealerInfo") != that.arguments.containsKey("showDealerInfo")) {
        return false;
      }
      if (getShowDealerInfo() != that.getShowDealerInfo()) {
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
      // A false flag gives 31*31 = 961 and a true one gives 992, before the action id is added on
      // the next line.
      result = 31 * result + (getShowDealerInfo() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "OpenHardwiredNotification(actionId=" + getActionId() + "){"
          + "showDealerInfo=" + getShowDealerInfo()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.openHardwiredNotification;
    }
  }
}
