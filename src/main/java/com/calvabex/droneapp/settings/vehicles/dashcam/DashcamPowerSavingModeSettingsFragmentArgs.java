/*
 * Stores one required string argument named "deviceKey" and moves it between a navigation Bundle,
 * a SavedStateHandle and a Builder. Reading from a Bundle or SavedStateHandle fails with
 * IllegalArgumentException when the key is missing or mapped to null, so a constructed instance
 * always has a usable key. Writing produces a Bundle or SavedStateHandle with the same single
 * entry. Builders copy maps in and out, so instances never share mutable state with each other or
 * with a Builder.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class DashcamPowerSavingModeSettingsFragmentArgs implements NavArgs {
  /**
   * Holds the argument by name; every instance handed out carries exactly one entry, "deviceKey"
   * mapped to a non-null String.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Only the static readers use this constructor, and they add the key or throw before the
   * instance escapes.
   */
  private DashcamPowerSavingModeSettingsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private DashcamPowerSavingModeSettingsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DashcamPowerSavingModeSettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DashcamPowerSavingModeSettingsFragmentArgs __result = new DashcamPowerSavingModeSettingsFragmentArgs();
    // Setting the class loader first lets values unparcelled from the bundle resolve classes of
    // the app rather than the framework's loader.
    bundle.setClassLoader(DashcamPowerSavingModeSettingsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deviceKey")) {
      String deviceKey;
      // Returns null both for an explicit null and for a value of another type, and the following
      // check turns either into IllegalArgumentException.
      deviceKey = bundle.getString("deviceKey");
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceKey", deviceKey);
    } else {
      // Reached when the bundle lacks the key entirely; there is no default value to fall back on.
      throw new IllegalArgumentException("Required argument \"deviceKey\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static DashcamPowerSavingModeSettingsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DashcamPowerSavingModeSettingsFragmentArgs __result = new DashcamPowerSavingModeSettingsFragmentArgs();
    if (savedStateHandle.contains("deviceKey")) {
      String deviceKey;
      // Assignment casts the generic result to String, so a non-String stored under "deviceKey"
      // throws ClassCastException before the null check runs.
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
    // Always true for constructed instances, so the returned bundle always carries the key and
    // round-trips through fromBundle.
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

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    DashcamPowerSavingModeSettingsFragmentArgs that = (DashcamPowerSavingModeSettingsFragmentArgs) object;
    // Presence is compared before the value; for instances built here it matches on both sides, so
    // the decision falls to the String comparison below.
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
    // Equal keys give equal hashes as equals requires; key "a" (hashCode 97) gives 31 * 1 + 97 =
    // 128.
    result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
    return result;
  }

  @Override
  @NonNull
  public String toString() {
    return "DashcamPowerSavingModeSettingsFragmentArgs{"
        + "deviceKey=" + getDeviceKey()
        + "}";
  }

  /**
   * Mutable builder with its own map; seed it from a key or an existing instance, adjust the key,
   * then build().
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull DashcamPowerSavingModeSettingsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
    }

    @NonNull
    public DashcamPowerSavingModeSettingsFragmentArgs build() {
      // Copies the current map into a new instance each time, so calling build() twice yields two
      // independent, equal instances.
      DashcamPowerSavingModeSettingsFragmentArgs result = new DashcamPowerSavingModeSettingsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setDeviceKey(@NonNull String deviceKey) {
      // Rejects null before the map changes, so a failed call leaves the previous key in place.
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceKey() {
      // Reports the key currently held, which is the one the next build() will use.
      return (String) arguments.get("deviceKey");
    }
  }
}
