/*
 * Holds the required deviceKey string that the parking-sensors settings screen receives as its
 * navigation argument. A Bundle or SavedStateHandle is checked on the way in: a missing or null
 * key throws IllegalArgumentException. The key is written out under the same name by toBundle and
 * toSavedStateHandle. Builder starts either from a key or from an existing instance and produces
 * independent copies. Equality and hashing depend only on the key.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam.sensors;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DashcamParkingSensorsSettingsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two static factories, which fill the map before returning and throw instead
   * of returning if they cannot.
   */
  private DashcamParkingSensorsSettingsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private DashcamParkingSensorsSettingsFragmentArgs(HashMap argumentsMap) {
    // putAll takes a snapshot of the builder's map at build time. Building twice yields two
    // instances that do not share storage.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DashcamParkingSensorsSettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DashcamParkingSensorsSettingsFragmentArgs __result = new DashcamParkingSensorsSettingsFragmentArgs();
    bundle.setClassLoader(DashcamParkingSensorsSettingsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deviceKey")) {
      String deviceKey;
      // A key stored with a non-String value reads back as null here and is reported as a null
      // argument.
      deviceKey = bundle.getString("deviceKey");
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceKey", deviceKey);
    } else {
      // The key is reached only when the bundle lacks "deviceKey" entirely, as opposed to holding
      // it with a null value.
      throw new IllegalArgumentException("Required argument \"deviceKey\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  @SuppressWarnings("unchecked")
  public static DashcamParkingSensorsSettingsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DashcamParkingSensorsSettingsFragmentArgs __result = new DashcamParkingSensorsSettingsFragmentArgs();
    if (savedStateHandle.contains("deviceKey")) {
      String deviceKey;
      // The target type comes from the String variable. A value of another type therefore throws
      // ClassCastException here, before the null check runs.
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
    // The key is always present for instances of this class, so the branch always runs. Each call
    // returns a new Bundle, so editing the result does not touch this object.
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
    DashcamParkingSensorsSettingsFragmentArgs that = (DashcamParkingSensorsSettingsFragmentArgs) object;
    // Checks that the key is present on both sides before comparing values. The class check above
    // makes the cast safe from ClassCastException.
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
    // Example: key "a" (hash 97) gives 31 * 1 + 97 = 128. Overflow simply wraps in int arithmetic.
    result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DashcamParkingSensorsSettingsFragmentArgs{"
        + "deviceKey=" + getDeviceKey()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull DashcamParkingSensorsSettingsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
    }

    @NonNull
    public DashcamParkingSensorsSettingsFragmentArgs build() {
      DashcamParkingSensorsSettingsFragmentArgs result = new DashcamParkingSensorsSettingsFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setDeviceKey(@NonNull String deviceKey) {
      // Rejects null so that build never yields an instance that getDeviceKey would report as
      // null.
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
