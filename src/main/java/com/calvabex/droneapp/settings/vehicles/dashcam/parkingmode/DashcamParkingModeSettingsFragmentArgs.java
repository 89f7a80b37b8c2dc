/*
 * Carries the required deviceKey string for the parking-mode settings screen. The value is kept in
 * a private map and converted to and from an Android Bundle and a SavedStateHandle. The read
 * factories reject a missing key or a null value with IllegalArgumentException, and the write
 * methods copy the string out unchanged. The Builder collects the value in its own map, which
 * build copies into a new instance. equals, hashCode and toString all go through getDeviceKey.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam.parkingmode;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DashcamParkingModeSettingsFragmentArgs implements NavArgs {
  /**
   * Holds at most the deviceKey entry. Every put is preceded by a null check, so a present entry
   * always holds a non-null string.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private DashcamParkingModeSettingsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private DashcamParkingModeSettingsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static DashcamParkingModeSettingsFragmentArgs fromBundle(Bundle bundle) {
    DashcamParkingModeSettingsFragmentArgs __result = new DashcamParkingModeSettingsFragmentArgs();
    bundle.setClassLoader(DashcamParkingModeSettingsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deviceKey")) {
      String deviceKey;
      // getString returns null both for a key mapped to null and for a value that is not a String.
      // The null check below rejects either case.
      deviceKey = bundle.getString("deviceKey");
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
  public static DashcamParkingModeSettingsFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    DashcamParkingModeSettingsFragmentArgs __result = new DashcamParkingModeSettingsFragmentArgs();
    if (savedStateHandle.contains("deviceKey")) {
      String deviceKey;
      // The handle's get is generic, so a value that is not a String shows up here as a
      // ClassCastException rather than as null.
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
  public String getDeviceKey() {
    return (String) arguments.get("deviceKey");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // When the key is absent, the result is an empty Bundle that fromBundle rejects. No type
    // branching is needed because the value is always written with putString.
    if (arguments.containsKey("deviceKey")) {
      String deviceKey;
      deviceKey = (String) arguments.get("deviceKey");
      __result.putString("deviceKey", deviceKey);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("deviceKey")) {
      String deviceKey;
      deviceKey = (String) arguments.get("deviceKey");
      // Writes under the same key name that fromSavedStateHandle reads, so the two methods
      // round-trip.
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
    DashcamParkingModeSettingsFragmentArgs that = (DashcamParkingModeSettingsFragmentArgs) object;
    // Presence is checked first, so a missing key and a present value never compare equal.
    if (arguments.containsKey("deviceKey") != that.arguments.containsKey("deviceKey")) {
      return false;
    }
    if (getDeviceKey() != null ? !getDeviceKey().equals(that.getDeviceKey()) : that.getDeviceKey() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Example: for deviceKey "a" the hash is 31 * 1 + 97 = 128, and with no value it is 31.
    result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "DashcamParkingModeSettingsFragmentArgs{"
        + "deviceKey=" + getDeviceKey()
        + "}";
  }

  public static final class Builder {
    /**
     * This map is separate from any built instance because build copies it. Later setDeviceKey
     * calls affect only instances built afterwards.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(DashcamParkingModeSettingsFragmentArgs original) {
      // Copies the original's entries, so changes made through this builder never alter the
      // original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public DashcamParkingModeSettingsFragmentArgs build() {
      DashcamParkingModeSettingsFragmentArgs result = new DashcamParkingModeSettingsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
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
