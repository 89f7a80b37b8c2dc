/*
 * Holds a single mandatory "deviceKey" string for a navigation destination and converts it to and
 * from a Bundle or a SavedStateHandle. Both readers check that the key exists and is non-null and
 * throw IllegalArgumentException otherwise. The writers put the stored value back under the same
 * name. Instances come only from those readers or from the nested Builder, which copies its map on
 * build(). Two instances are equal when their key strings are equal.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class DashcamDataUsageSettingsFragmentArgs implements NavArgs {
  /**
   * Argument name to value; after any public factory or build() returns, this map holds exactly
   * one entry, a non-null String under "deviceKey".
   */
  private final HashMap arguments = new HashMap();

  /**
   * Leaves the map empty; only the two static readers call it, and they fill the map or throw
   * before returning.
   */
  private DashcamDataUsageSettingsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private DashcamDataUsageSettingsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DashcamDataUsageSettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DashcamDataUsageSettingsFragmentArgs __result = new DashcamDataUsageSettingsFragmentArgs();
    // The class loader is set before the bundle is read, so any parcelled values in it unmarshal
    // against the app's classes.
    bundle.setClassLoader(DashcamDataUsageSettingsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deviceKey")) {
      String deviceKey;
      deviceKey = bundle.getString("deviceKey");
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceKey", deviceKey);
    } else {
      // Thrown for a bundle without the key at all; a present key with a null value throws the
      // non-null message above instead.
      throw new IllegalArgumentException("Required argument \"deviceKey\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static DashcamDataUsageSettingsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DashcamDataUsageSettingsFragmentArgs __result = new DashcamDataUsageSettingsFragmentArgs();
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
    // The cast cannot fail and the result is not null for any instance built through the factories
    // or Builder, since each stores a non-null String.
    return (String) arguments.get("deviceKey");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is present on every instance, so this branch always runs and fromBundle on the
    // result rebuilds an equal instance.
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
    DashcamDataUsageSettingsFragmentArgs that = (DashcamDataUsageSettingsFragmentArgs) object;
    // Presence is compared first; since every instance holds the key, the outcome rests on the
    // String comparison below, so two instances built by different paths with key "a" are equal.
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
    result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
    return result;
  }

  @Override
  @NonNull
  public String toString() {
    return "DashcamDataUsageSettingsFragmentArgs{"
        + "deviceKey=" + getDeviceKey()
        + "}";
  }

  /**
   * Mutable counterpart with its own map; start it from a key or an existing instance, change it
   * with setDeviceKey, then call build().
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull DashcamDataUsageSettingsFragmentArgs original) {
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
    public DashcamDataUsageSettingsFragmentArgs build() {
      // Each call copies the current map into a new instance, so one Builder can produce several
      // instances and later setter calls do not reach ones already built.
      DashcamDataUsageSettingsFragmentArgs result = new DashcamDataUsageSettingsFragmentArgs(arguments);
      return result;
    }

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
      // Returns the key the next build() would use.
      return (String) arguments.get("deviceKey");
    }
  }
}
