/*
 * Holds the required deviceKey string for the tilt-sensor settings screen. Reading from a Bundle
 * or SavedStateHandle demands the key and a non-null value, otherwise it throws
 * IllegalArgumentException. Writing back uses the same "deviceKey" name, so reading what was
 * written yields an equal instance. Builder either takes a key or copies an instance, and build
 * hands each new instance its own map.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam.sensors;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DashcamTiltSensorSettingsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the factories, which fill the map or throw before returning.
   */
  private DashcamTiltSensorSettingsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private DashcamTiltSensorSettingsFragmentArgs(HashMap argumentsMap) {
    // Taking a copy keeps each built instance independent of later changes to its builder.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DashcamTiltSensorSettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DashcamTiltSensorSettingsFragmentArgs __result = new DashcamTiltSensorSettingsFragmentArgs();
    bundle.setClassLoader(DashcamTiltSensorSettingsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deviceKey")) {
      String deviceKey;
      // A missing mapping, an explicit null and a non-String value all read back as null here.
      deviceKey = bundle.getString("deviceKey");
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceKey", deviceKey);
    } else {
      // No default value is defined, so the caller must always supply the key.
      throw new IllegalArgumentException("Required argument \"deviceKey\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  @SuppressWarnings("unchecked")
  public static DashcamTiltSensorSettingsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DashcamTiltSensorSettingsFragmentArgs __result = new DashcamTiltSensorSettingsFragmentArgs();
    if (savedStateHandle.contains("deviceKey")) {
      String deviceKey;
      // The unchecked generic read is cast to String at this assignment. A wrong type therefore
      // throws ClassCastException before the null check.
      deviceKey = savedStateHandle.get("deviceKey");
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceKey", deviceKey);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceKey\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDeviceKey() {
    return (String) arguments.get("deviceKey");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("deviceKey")) {
      String deviceKey = (String) arguments.get("deviceKey");
      // Writes the key under the name fromBundle expects, so fromBundle(toBundle()) equals this
      // instance.
      __result.putString("deviceKey", deviceKey);
    }
    return __result;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("deviceKey")) {
      String deviceKey = (String) arguments.get("deviceKey");
      __result.set("deviceKey", deviceKey);
    }
    return __result;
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
    DashcamTiltSensorSettingsFragmentArgs that = (DashcamTiltSensorSettingsFragmentArgs) object;
    // Presence must match before values are compared. Every instance holds the key, so this check
    // always passes between two instances.
    if (arguments.containsKey("deviceKey") != that.arguments.containsKey("deviceKey")) {
      return false;
    }
    if (getDeviceKey() != null ? !getDeviceKey().equals(that.getDeviceKey()) : that.getDeviceKey() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Hash built as 31 * 1 + key hash. For example, "a" gives 128.
    result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DashcamTiltSensorSettingsFragmentArgs{"
        + "deviceKey=" + getDeviceKey()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull DashcamTiltSensorSettingsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      // The initial key is validated here, so a builder never holds a null key.
      this.arguments.put("deviceKey", deviceKey);
    }

    @NonNull
    public DashcamTiltSensorSettingsFragmentArgs build() {
      DashcamTiltSensorSettingsFragmentArgs result = new DashcamTiltSensorSettingsFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setDeviceKey(@NonNull String deviceKey) {
      // Replaces any earlier key, including one copied from an original instance.
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceKey() {
      // Reads the builder's current key, which reflects the last constructor or setDeviceKey call.
      return (String) arguments.get("deviceKey");
    }
  }
}
