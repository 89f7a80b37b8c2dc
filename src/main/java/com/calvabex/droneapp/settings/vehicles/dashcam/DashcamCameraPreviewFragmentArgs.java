/*
 * Holds the two arguments the dashcam camera preview screen requires, a rear-camera flag and a
 * non-null device key, in one untyped map keyed by argument name. Instances come from fromBundle
 * or fromSavedStateHandle, which reject a missing key or a null device key, or from Builder, which
 * applies the same non-null rule. toBundle and toSavedStateHandle write the map back out under the
 * same keys, so the matching from method can read their output back. equals and hashCode compare
 * and combine both arguments.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DashcamCameraPreviewFragmentArgs implements NavArgs {
  /**
   * Keyed by the strings "isRearCamera" and "deviceKey"; every reader and writer in this class
   * uses exactly these names, so renaming one means changing all of them.
   */
  private final HashMap arguments = new HashMap();

  private DashcamCameraPreviewFragmentArgs() {
  }

  /**
   * Used only by Builder.build; it copies the entries, so later changes to the builder's map do
   * not reach this instance.
   */
  private DashcamCameraPreviewFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DashcamCameraPreviewFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DashcamCameraPreviewFragmentArgs __result = new DashcamCameraPreviewFragmentArgs();
    // Set before any read so that unparcelling the bundle's contents resolves classes through this
    // app's class loader.
    bundle.setClassLoader(DashcamCameraPreviewFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isRearCamera")) {
      boolean isRearCamera;
      // Bundle.getBoolean yields false when the stored value is not a boolean, so only a missing
      // key fails here.
      isRearCamera = bundle.getBoolean("isRearCamera");
      __result.arguments.put("isRearCamera", isRearCamera);
    } else {
      throw new IllegalArgumentException("Required argument \"isRearCamera\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("deviceKey")) {
      String deviceKey;
      deviceKey = bundle.getString("deviceKey");
      // A present key can still map to null, or to a non-string value that getString reads as
      // null; both are rejected instead of stored.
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
  public static DashcamCameraPreviewFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DashcamCameraPreviewFragmentArgs __result = new DashcamCameraPreviewFragmentArgs();
    // Same presence and null checks as fromBundle, but the handle hands back stored objects
    // directly, with no class loader step.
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
    // Writes only keys present in the map; every construction path fills both or throws, so both
    // are normally written.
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
    DashcamCameraPreviewFragmentArgs that = (DashcamCameraPreviewFragmentArgs) object;
    // Key presence is compared before each value, so instances are equal only when they agree on
    // both; the device key uses String.equals.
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
    // Combines the flag as 1 or 0 and the key's string hash with factor 31; for true and "a" the
    // result is 31*(31*1+1)+97 = 1089.
    result = 31 * result + (getIsRearCamera() ? 1 : 0);
    result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DashcamCameraPreviewFragmentArgs{"
        + "isRearCamera=" + getIsRearCamera()
        + ", deviceKey=" + getDeviceKey()
        + "}";
  }

  /**
   * Builds new instances either from both values or by copying an existing instance's map and
   * overriding entries through the setters.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(DashcamCameraPreviewFragmentArgs original) {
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
    public DashcamCameraPreviewFragmentArgs build() {
      // Each call makes a new instance with its own copy of the map, so one builder can produce
      // several independent results.
      DashcamCameraPreviewFragmentArgs result = new DashcamCameraPreviewFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setIsRearCamera(boolean isRearCamera) {
      // Setters replace the entry and return this builder for chaining; setDeviceKey rejects null
      // just as the constructor does.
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
