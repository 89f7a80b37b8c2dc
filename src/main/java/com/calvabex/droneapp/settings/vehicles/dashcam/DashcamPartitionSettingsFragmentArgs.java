/*
 * Wraps the required "deviceKey" string argument of a navigation destination. Values arrive
 * through fromBundle or fromSavedStateHandle, which reject a missing or null key with
 * IllegalArgumentException, or through the Builder, which rejects a null key. They leave again
 * through toBundle and toSavedStateHandle under the same key name. All state lives in one private
 * map, and equals, hashCode and toString read it only through getDeviceKey.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class DashcamPartitionSettingsFragmentArgs implements NavArgs {
  /**
   * Single shared store for the argument; "deviceKey" is the only key used, and its value is
   * always a non-null String once an instance is returned.
   */
  private final HashMap arguments = new HashMap();

  private DashcamPartitionSettingsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private DashcamPartitionSettingsFragmentArgs(HashMap argumentsMap) {
    // Entries are copied rather than the map being shared, so the built instance is isolated from
    // its Builder.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DashcamPartitionSettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DashcamPartitionSettingsFragmentArgs __result = new DashcamPartitionSettingsFragmentArgs();
    bundle.setClassLoader(DashcamPartitionSettingsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deviceKey")) {
      String deviceKey;
      // A key holding something other than a String makes getString return null, so the check
      // below rejects it too.
      deviceKey = bundle.getString("deviceKey");
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceKey", deviceKey);
    } else {
      // The destination declares no default value, so a missing key cannot be filled in and
      // construction fails.
      throw new IllegalArgumentException("Required argument \"deviceKey\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static DashcamPartitionSettingsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DashcamPartitionSettingsFragmentArgs __result = new DashcamPartitionSettingsFragmentArgs();
    if (savedStateHandle.contains("deviceKey")) {
      String deviceKey;
      // Unlike the Bundle path, a wrongly typed value here fails as a ClassCastException from the
      // implicit cast, not as IllegalArgumentException.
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
    // Always taken for instances from the factories or Builder; the resulting handle can be passed
    // to fromSavedStateHandle to get an equal instance back.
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
    DashcamPartitionSettingsFragmentArgs that = (DashcamPartitionSettingsFragmentArgs) object;
    if (arguments.containsKey("deviceKey") != that.arguments.containsKey("deviceKey")) {
      return false;
    }
    // Null-aware comparison of the two keys; for keys "x" and "y" String.equals returns false and
    // so does this method.
    if (getDeviceKey() != null ? !getDeviceKey().equals(that.getDeviceKey()) : that.getDeviceKey() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starting from 1 and adding the key's hash once: for key "ab" (hashCode 3105) the result is
    // 31 + 3105 = 3136.
    result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
    return result;
  }

  @Override
  @NonNull
  public String toString() {
    // For key "abc" this yields "DashcamPartitionSettingsFragmentArgs{deviceKey=abc}".
    return "DashcamPartitionSettingsFragmentArgs{"
        + "deviceKey=" + getDeviceKey()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull DashcamPartitionSettingsFragmentArgs original) {
      // Starts from a copy of an existing instance's map, so later setters here do not touch that
      // instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String deviceKey) {
      // A null key is refused up front, so every Builder starts with a non-null value under
      // "deviceKey".
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
    }

    @NonNull
    public DashcamPartitionSettingsFragmentArgs build() {
      // Hands the map to the private constructor, which copies it, so this Builder stays reusable
      // after the call.
      DashcamPartitionSettingsFragmentArgs result = new DashcamPartitionSettingsFragmentArgs(arguments);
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
      return (String) arguments.get("deviceKey");
    }
  }
}
