/*
 * Holds the single argument the dashcam sounds settings screen requires, a non-null device key, in
 * a map keyed by "deviceKey". fromBundle and fromSavedStateHandle throw IllegalArgumentException
 * when the key is absent or null; Builder applies the same null rule when creating or editing the
 * value. toBundle and toSavedStateHandle write the key back out, so their output can be read again
 * by the matching from method.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DashcamCameraSoundsSettingsFragmentArgs implements NavArgs {
  /**
   * Every construction path either stores "deviceKey" or throws, so the getter and writers find it
   * present.
   */
  private final HashMap arguments = new HashMap();

  private DashcamCameraSoundsSettingsFragmentArgs() {
  }

  /**
   * Called only from Builder.build; copies entries so the builder can keep changing without
   * affecting this instance.
   */
  private DashcamCameraSoundsSettingsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DashcamCameraSoundsSettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DashcamCameraSoundsSettingsFragmentArgs __result = new DashcamCameraSoundsSettingsFragmentArgs();
    // Set before reading so the bundle unparcels with this app's classes.
    bundle.setClassLoader(DashcamCameraSoundsSettingsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deviceKey")) {
      String deviceKey;
      deviceKey = bundle.getString("deviceKey");
      // Catches a key present with a null value, as well as a non-string value, which getString
      // returns as null.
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
  public static DashcamCameraSoundsSettingsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DashcamCameraSoundsSettingsFragmentArgs __result = new DashcamCameraSoundsSettingsFragmentArgs();
    // Mirrors fromBundle for saved state, applying the same presence and null checks to the
    // handle's stored object.
    if (savedStateHandle.contains("deviceKey")) {
      String deviceKey;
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
      __result.putString("deviceKey", deviceKey);
    }
    return __result;
  }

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
    DashcamCameraSoundsSettingsFragmentArgs that = (DashcamCameraSoundsSettingsFragmentArgs) object;
    // Equal only when both agree on whether the key is present and, through String.equals, on its
    // value.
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
    // A device key of "a" gives 31*1+97 = 128.
    result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DashcamCameraSoundsSettingsFragmentArgs{"
        + "deviceKey=" + getDeviceKey()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the existing instance's map, so setDeviceKey on the builder leaves the original
     * untouched.
     */
    public Builder(DashcamCameraSoundsSettingsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
    }

    @NonNull
    public DashcamCameraSoundsSettingsFragmentArgs build() {
      // Each build returns a separate instance with its own copy of the current map.
      DashcamCameraSoundsSettingsFragmentArgs result = new DashcamCameraSoundsSettingsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setDeviceKey(@NonNull String deviceKey) {
      // Same null rule as the constructor, so a builder never holds a null device key.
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
