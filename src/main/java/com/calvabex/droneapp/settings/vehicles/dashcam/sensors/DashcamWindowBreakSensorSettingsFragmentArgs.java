/*
 * Carries one required string argument, deviceKey, for the window-break sensor settings screen and
 * converts it between a Bundle, a SavedStateHandle and this typed object. fromBundle and
 * fromSavedStateHandle check the value on the way in. toBundle and toSavedStateHandle write it
 * back out. Builder creates or copies an instance before build. Each path reads and writes one
 * untyped HashMap keyed by the literal "deviceKey", so that key string must match in every method.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam.sensors;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DashcamWindowBreakSensorSettingsFragmentArgs implements NavArgs {
  /**
   * Holds arguments by name. Every path that creates an instance (fromBundle,
   * fromSavedStateHandle, Builder.build) puts a non-null deviceKey here, so the getter can cast
   * without a null check.
   */
  private final HashMap arguments = new HashMap();

  private DashcamWindowBreakSensorSettingsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private DashcamWindowBreakSensorSettingsFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so a later setDeviceKey on the Builder whose map was passed in
    // does not change an instance that was already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DashcamWindowBreakSensorSettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DashcamWindowBreakSensorSettingsFragmentArgs __result = new DashcamWindowBreakSensorSettingsFragmentArgs();
    // Sets the class loader before any value is read so that parcelable contents of the bundle can
    // be resolved against this app's classes.
    bundle.setClassLoader(DashcamWindowBreakSensorSettingsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deviceKey")) {
      String deviceKey;
      deviceKey = bundle.getString("deviceKey");
      // A key that is present but mapped to null fails here. A key that is absent fails in the
      // else branch, so the two cases give different messages.
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceKey", deviceKey);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceKey\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DashcamWindowBreakSensorSettingsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DashcamWindowBreakSensorSettingsFragmentArgs __result = new DashcamWindowBreakSensorSettingsFragmentArgs();
    if (savedStateHandle.contains("deviceKey")) {
      String deviceKey;
      // get returns null both for a stored null and for an absent key. The contains check above
      // sends the absent case to its own error.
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
    // The unchecked cast holds because only Strings are ever stored under this key.
    return (String) arguments.get("deviceKey");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // True for every instance this class can build, so the resulting bundle always holds exactly
    // one string entry.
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
    DashcamWindowBreakSensorSettingsFragmentArgs that = (DashcamWindowBreakSensorSettingsFragmentArgs) object;
    // Compares presence first, then value. Two instances are equal exactly when they hold equal
    // deviceKey strings.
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
    // With one argument this is 31 + deviceKey.hashCode(). For example, a key whose hash is 5
    // yields 36, matching equals for equal keys.
    result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DashcamWindowBreakSensorSettingsFragmentArgs{"
        + "deviceKey=" + getDeviceKey()
        + "}";
  }

  public static final class Builder {
    /**
     * Kept separate from any built object's map, so the Builder can be changed and reused after
     * build without altering earlier results.
     */
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull DashcamWindowBreakSensorSettingsFragmentArgs original) {
      // Copies the original's entries, so edits through this Builder leave the original instance
      // untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String deviceKey) {
      // Runtime check, since @NonNull is only an annotation and does not stop a null from being
      // passed.
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
    }

    @NonNull
    public DashcamWindowBreakSensorSettingsFragmentArgs build() {
      DashcamWindowBreakSensorSettingsFragmentArgs result = new DashcamWindowBreakSensorSettingsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setDeviceKey(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
      // Returns the same Builder so setters can be chained before build.
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceKey() {
      return (String) arguments.get("deviceKey");
    }
  }
}
