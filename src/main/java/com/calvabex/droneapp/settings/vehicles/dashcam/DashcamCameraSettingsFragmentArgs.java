/*
 * Holds the arguments the dashcam camera settings screen requires, a rear-camera flag and a
 * non-null device key, stored in one untyped map under their argument names. fromBundle and
 * fromSavedStateHandle build an instance and throw IllegalArgumentException when either key is
 * absent or the device key is null; Builder enforces the same non-null rule. toBundle and
 * toSavedStateHandle emit the same keys, so their output feeds straight back into the matching
 * from method. equals and hashCode depend on both values.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DashcamCameraSettingsFragmentArgs implements NavArgs {
  /**
   * The literal names "isRearCamera" and "deviceKey" are repeated in every method below and must
   * stay identical everywhere for reads to find what writes stored.
   */
  private final HashMap arguments = new HashMap();

  private DashcamCameraSettingsFragmentArgs() {
  }

  /**
   * Reached only through Builder.build; copying the entries keeps later builder edits from
   * changing this instance.
   */
  private DashcamCameraSettingsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DashcamCameraSettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DashcamCameraSettingsFragmentArgs __result = new DashcamCameraSettingsFragmentArgs();
    // Applied before reading so the bundle unparcels its contents with this app's classes.
    bundle.setClassLoader(DashcamCameraSettingsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isRearCamera")) {
      boolean isRearCamera;
      // A stored value of another type reads as false instead of throwing, so the presence check
      // is the only failure for this flag.
      isRearCamera = bundle.getBoolean("isRearCamera");
      __result.arguments.put("isRearCamera", isRearCamera);
    } else {
      throw new IllegalArgumentException("Required argument \"isRearCamera\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("deviceKey")) {
      String deviceKey;
      deviceKey = bundle.getString("deviceKey");
      // Catches a key that is present but null, and also a non-string value, which getString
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
  public static DashcamCameraSettingsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DashcamCameraSettingsFragmentArgs __result = new DashcamCameraSettingsFragmentArgs();
    // Reads from saved state with the same rules as fromBundle: both keys must be present and the
    // device key must not be null.
    if (savedStateHandle.contains("isRearCamera")) {
      boolean isRearCamera;
      isRearCamera = savedStateHandle.get("isRearCamera");
      __result.arguments.put("isRearCamera", isRearCamera);
    } else {
      throw new IllegalArgumentException("Required argument \"isRearCamera\" is missing and does not have an android:defaultValue");
    }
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
  public boolean getIsRearCamera() {
    return (boolean) arguments.get("isRearCamera");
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
    // Only keys present in the map are written; since construction stores both or fails, both
    // normally appear in the result.
    if (arguments.containsKey("isRearCamera")) {
      boolean isRearCamera = (boolean) arguments.get("isRearCamera");
      __result.putBoolean("isRearCamera", isRearCamera);
    }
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
    if (arguments.containsKey("isRearCamera")) {
      boolean isRearCamera = (boolean) arguments.get("isRearCamera");
      __result.set("isRearCamera", isRearCamera);
    }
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
    DashcamCameraSettingsFragmentArgs that = (DashcamCameraSettingsFragmentArgs) object;
    // Presence of each key must match before its value is compared, and the device key is compared
    // with String.equals rather than by reference.
    if (arguments.containsKey("isRearCamera") != that.arguments.containsKey("isRearCamera")) {
      return false;
    }
    if (getIsRearCamera() != that.getIsRearCamera()) {
      return false;
    }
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
    // Flag contributes 1 or 0, then the device key's hash, each step multiplying by 31; true with
    // "a" gives 31*32+97 = 1089.
    result = 31 * result + (getIsRearCamera() ? 1 : 0);
    result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DashcamCameraSettingsFragmentArgs{"
        + "isRearCamera=" + getIsRearCamera()
        + ", deviceKey=" + getDeviceKey()
        + "}";
  }

  /**
   * Either takes both values directly or copies an existing instance's map, so a caller can change
   * one argument and build a new instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(DashcamCameraSettingsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(boolean isRearCamera, @NonNull String deviceKey) {
      this.arguments.put("isRearCamera", isRearCamera);
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
    }

    @NonNull
    public DashcamCameraSettingsFragmentArgs build() {
      // A fresh instance with its own copy of the map comes back on every call, so building twice
      // gives two independent objects.
      DashcamCameraSettingsFragmentArgs result = new DashcamCameraSettingsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setIsRearCamera(boolean isRearCamera) {
      // Overwrites the stored flag and returns this builder so calls can be chained; setDeviceKey
      // does the same after rejecting null.
      this.arguments.put("isRearCamera", isRearCamera);
      return this;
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
    public boolean getIsRearCamera() {
      return (boolean) arguments.get("isRearCamera");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceKey() {
      return (String) arguments.get("deviceKey");
    }
  }
}
