/*
 * Wraps the non-null deviceKey argument passed to the shock-sensor settings screen. The fromBundle
 * and fromSavedStateHandle factories validate an incoming container. The key must be present and
 * non-null, otherwise they throw IllegalArgumentException. toBundle and toSavedStateHandle produce
 * fresh containers holding the same key. Builder makes instances from a key or copies an existing
 * one, and build snapshots its map so later builder edits stay separate.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam.sensors;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DashcamShockSensorSettingsFragmentArgs implements NavArgs {
  /**
   * This is the only state. equals, hashCode and toString all read it through getDeviceKey.
   */
  private final HashMap arguments = new HashMap();

  private DashcamShockSensorSettingsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private DashcamShockSensorSettingsFragmentArgs(HashMap argumentsMap) {
    // Snapshot copy of the builder's map, taken at build time.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DashcamShockSensorSettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DashcamShockSensorSettingsFragmentArgs __result = new DashcamShockSensorSettingsFragmentArgs();
    // The loader is set before containsKey, which may be the first access that unparcels the
    // bundle.
    bundle.setClassLoader(DashcamShockSensorSettingsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deviceKey")) {
      String deviceKey;
      deviceKey = bundle.getString("deviceKey");
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceKey", deviceKey);
    } else {
      // This exception means the key is absent altogether. A present key with a null value throws
      // the message above instead.
      throw new IllegalArgumentException("Required argument \"deviceKey\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  @SuppressWarnings("unchecked")
  public static DashcamShockSensorSettingsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DashcamShockSensorSettingsFragmentArgs __result = new DashcamShockSensorSettingsFragmentArgs();
    if (savedStateHandle.contains("deviceKey")) {
      String deviceKey;
      // A non-String value fails here with ClassCastException, because the target type is String.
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
    // The cast cannot fail, since only String values are ever stored under this key.
    return (String) arguments.get("deviceKey");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("deviceKey")) {
      String deviceKey = (String) arguments.get("deviceKey");
      __result.putString("deviceKey", deviceKey);
    }
    return __result;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // The key is always present, so the returned handle always holds it. Each call makes a new
    // handle.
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
    DashcamShockSensorSettingsFragmentArgs that = (DashcamShockSensorSettingsFragmentArgs) object;
    // Presence is checked before value, so an absent key compares differently from a present one.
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
    // Example: key "a" gives 31 * 1 + 97 = 128. A null key would add 0, though instances never
    // hold one.
    result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DashcamShockSensorSettingsFragmentArgs{"
        + "deviceKey=" + getDeviceKey()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull DashcamShockSensorSettingsFragmentArgs original) {
      // Copies rather than shares the map, so setDeviceKey on this builder leaves the original
      // untouched.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
    }

    @NonNull
    public DashcamShockSensorSettingsFragmentArgs build() {
      // Each call yields a new instance with its own copy. Calling it twice returns two equal but
      // distinct objects.
      DashcamShockSensorSettingsFragmentArgs result = new DashcamShockSensorSettingsFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setDeviceKey(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceKey() {
      return (String) arguments.get("deviceKey");
    }
  }
}
