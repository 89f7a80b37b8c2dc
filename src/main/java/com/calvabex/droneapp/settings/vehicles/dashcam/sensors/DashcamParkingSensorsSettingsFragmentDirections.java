/*
 * Builds the three navigation actions that lead from the parking-sensors settings screen to the
 * shock, tilt and window-break sensor settings. Each static factory wraps a required non-null
 * deviceKey in one of three NavDirections classes. Their constructors are private, so these
 * factories are the only way to create them. The navigation caller reads getActionId for the
 * action to follow and getArguments for a Bundle that carries the key under "deviceKey", the name
 * the sensor Args classes' fromBundle methods look for. The three nested classes differ only in
 * their names and action ids.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam.sensors;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

import java.util.HashMap;

public class DashcamParkingSensorsSettingsFragmentDirections {
  /**
   * Passes the key to the private constructor, which throws IllegalArgumentException for null.
   */
  public static OpenShockSensorSettings openShockSensorSettings(@NonNull String deviceKey) {
    return new OpenShockSensorSettings(deviceKey);
  }

  public static OpenTiltSensorSettings openTiltSensorSettings(@NonNull String deviceKey) {
    return new OpenTiltSensorSettings(deviceKey);
  }

  public static OpenWindowBreakSensorSettings openWindowBreakSensorSettings(
      @NonNull String deviceKey) {
    return new OpenWindowBreakSensorSettings(deviceKey);
  }

  /**
   * Has no instances; the class only groups the static factories.
   */
  private DashcamParkingSensorsSettingsFragmentDirections() {
  }

  /**
   * Models one navigation action. Equality covers both the key and the action id.
   */
  public static class OpenShockSensorSettings implements NavDirections {
    /**
     * Each action object owns this map. setDeviceKey changes it in place, so an instance reused
     * for a second navigation carries whichever key was set last.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private OpenShockSensorSettings(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OpenShockSensorSettings setDeviceKey(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changes to the returned bundle never reach the
      // stored key.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceKey")) {
        String deviceKey = (String) arguments.get("deviceKey");
        __result.putString("deviceKey", deviceKey);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // A constant for this class, so every OpenShockSensorSettings names the same navigation
      // action whatever key it carries.
      return R.id.openShockSensorSettings;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceKey() {
      return (String) arguments.get("deviceKey");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OpenShockSensorSettings that = (OpenShockSensorSettings) object;
      if (arguments.containsKey("deviceKey") != that.arguments.containsKey("deviceKey")) {
        return false;
      }
      // The key is always non-null after construction, so this is String.equals on the two keys.
      if (getDeviceKey() != null ? !getDeviceKey().equals(that.getDeviceKey()) : that.getDeviceKey() != null) {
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
      result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
      // Combines the key and the action id. For key "a" (hash 97): 31 * (31 * 1 + 97) + id = 3968
      // + id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id before the arguments, which tells the three action types apart in
      // logs.
      return "OpenShockSensorSettings(actionId=" + getActionId() + "){"
          + "deviceKey=" + getDeviceKey()
          + "}";
    }
  }

  /**
   * Same structure as OpenShockSensorSettings. Only its action id and the type that setDeviceKey
   * returns differ.
   */
  public static class OpenTiltSensorSettings implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private OpenTiltSensorSettings(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OpenTiltSensorSettings setDeviceKey(@NonNull String deviceKey) {
      // The null check repeats the constructor's, so the key stays non-null for the object's whole
      // lifetime.
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceKey")) {
        String deviceKey = (String) arguments.get("deviceKey");
        // Writes the key under the same name that DashcamTiltSensorSettingsFragmentArgs.fromBundle
        // requires. Renaming it on one side alone would make that read throw.
        __result.putString("deviceKey", deviceKey);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.openTiltSensorSettings;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceKey() {
      return (String) arguments.get("deviceKey");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OpenTiltSensorSettings that = (OpenTiltSensorSettings) object;
      if (arguments.containsKey("deviceKey") != that.arguments.containsKey("deviceKey")) {
        return false;
      }
      // Compares by value, so two separately created actions with equal keys are equal.
      if (getDeviceKey() != null ? !getDeviceKey().equals(that.getDeviceKey()) : that.getDeviceKey() != null) {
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
      result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenTiltSensorSettings(actionId=" + getActionId() + "){"
          + "deviceKey=" + getDeviceKey()
          + "}";
    }
  }

  /**
   * Same structure as the other two actions, with its own constant action id.
   */
  public static class OpenWindowBreakSensorSettings implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private OpenWindowBreakSensorSettings(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OpenWindowBreakSensorSettings setDeviceKey(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceKey")) {
        String deviceKey = (String) arguments.get("deviceKey");
        // Without this entry, a reader that requires "deviceKey" would reject the bundle.
        __result.putString("deviceKey", deviceKey);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.openWindowBreakSensorSettings;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceKey() {
      return (String) arguments.get("deviceKey");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OpenWindowBreakSensorSettings that = (OpenWindowBreakSensorSettings) object;
      if (arguments.containsKey("deviceKey") != that.arguments.containsKey("deviceKey")) {
        return false;
      }
      if (getDeviceKey() != null ? !getDeviceKey().equals(that.getDeviceKey()) : that.getDeviceKey() != null) {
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
      result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
      // Folds the constant action id in last, after the key's contribution. Together with the
      // class check in equals, this keeps hash and equality consistent.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The key is printed as is, so the log shows the full device key string.
      return "OpenWindowBreakSensorSettings(actionId=" + getActionId() + "){"
          + "deviceKey=" + getDeviceKey()
          + "}";
    }
  }
}
