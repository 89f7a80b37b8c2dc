/*
 * Builds the navigation actions a settings screen can fire. Most factories return
 * ActionOnlyNavDirections, which carry an action id and an empty argument bundle. The dialog
 * action is delegated to NavSettingsDirections, and the sharing action is the nested
 * OpenSharingSettings with one boolean argument. Navigation then reads getActionId and
 * getArguments from whichever object is returned.
 */
package com.calvabex.droneapp.settings;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavSettingsDirections;
import com.calvabex.droneapp.R;

import java.util.HashMap;

public class SettingsFragmentDirections {
  private SettingsFragmentDirections() {
  }

  @NonNull
  public static NavDirections openAccountSettings() {
    // Carries only the action id; the library wrapper supplies an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.openAccountSettings);
  }

  @NonNull
  public static NavDirections openVehiclesSettings() {
    return new ActionOnlyNavDirections(R.id.openVehiclesSettings);
  }

  @NonNull
  public static NavDirections openAddInitialVehicle() {
    return new ActionOnlyNavDirections(R.id.openAddInitialVehicle);
  }

  @NonNull
  public static NavDirections openVoiceAssistance() {
    return new ActionOnlyNavDirections(R.id.openVoiceAssistance);
  }

  @NonNull
  public static NavDirections openPreferences() {
    return new ActionOnlyNavDirections(R.id.openPreferences);
  }

  @NonNull
  public static NavDirections openSecurity() {
    return new ActionOnlyNavDirections(R.id.openSecurity);
  }

  @NonNull
  public static NavSettingsDirections.OpenDialog openDialog(@NonNull String title,
      @Nullable String message) {
    return NavSettingsDirections.openDialog(title, message);
  }

  @NonNull
  public static OpenSharingSettings openSharingSettings(boolean addNewDriver) {
    return new OpenSharingSettings(addNewDriver);
  }

  @NonNull
  public static NavDirections openGeofences() {
    return new ActionOnlyNavDirections(R.id.openGeofences);
  }

  @NonNull
  public static NavDirections openOutageSettings() {
    return new ActionOnlyNavDirections(R.id.openOutageSettings);
  }

  @NonNull
  public static NavDirections openLoadPromosSettings() {
    return new ActionOnlyNavDirections(R.id.openLoadPromosSettings);
  }

  /**
   * Sharing-settings action with a single boolean argument. Instances are made only through
   * openSharingSettings and can be adjusted with the chainable setter before navigating.
   */
  public static class OpenSharingSettings implements NavDirections {
    /**
     * Keyed by argument name; booleans are boxed on put and unboxed on read. The constructor
     * always stores addNewDriver, so the key is present in every instance.
     */
    private final HashMap arguments = new HashMap();

    private OpenSharingSettings(boolean addNewDriver) {
      this.arguments.put("addNewDriver", addNewDriver);
    }

    @NonNull
    public OpenSharingSettings setAddNewDriver(boolean addNewDriver) {
      this.arguments.put("addNewDriver", addNewDriver);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Copies the stored flag into a fresh Bundle under the same key; the containsKey guard
      // always passes here because the constructor stores the key.
      Bundle __result = new Bundle();
      if (arguments.containsKey("addNewDriver")) {
        boolean addNewDriver = (boolean) arguments.get("addNewDriver");
        __result.putBoolean("addNewDriver", addNewDriver);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.openSharingSettings;
    }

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
      OpenSharingSettings that = (OpenSharingSettings) object;
      // Equal only when key presence, flag value and action id all match; since every instance
      // stores the flag, the flag decides in practice.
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
      // Example: with addNewDriver true, result becomes 31*1+1 = 32, then 31*32 + actionId = 992 +
      // actionId; false gives 961 + actionId, so equal objects hash equally.
      result = 31 * result + (getAddNewDriver() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenSharingSettings(actionId=" + getActionId() + "){"
          + "addNewDriver=" + getAddNewDriver()
          + "}";
    }
  }
}
