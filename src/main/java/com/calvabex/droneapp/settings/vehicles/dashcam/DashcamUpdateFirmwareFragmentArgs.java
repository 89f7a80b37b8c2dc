/*
 * Carries the one required String argument "deviceKey" for a dashcam firmware update screen and
 * moves it between a Bundle, a SavedStateHandle and a typed getter. Both static readers refuse a
 * missing or null key with IllegalArgumentException, so every instance they return holds a
 * non-null key. The to* methods write the key back under the same name, which makes a round trip
 * produce an equal instance. Builder starts from a key or from a copy of an existing instance, and
 * build() hands a copy of its map to a new instance.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DashcamUpdateFirmwareFragmentArgs implements NavArgs {
  /**
   * The name "deviceKey" is the map key here and the key used in the Bundle and in the
   * SavedStateHandle.
   */
  private final HashMap arguments = new HashMap();

  private DashcamUpdateFirmwareFragmentArgs() {
  }

  /**
   * Copies the entries, so changes made through the Builder after build() do not reach this
   * instance.
   */
  private DashcamUpdateFirmwareFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DashcamUpdateFirmwareFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DashcamUpdateFirmwareFragmentArgs __result = new DashcamUpdateFirmwareFragmentArgs();
    // Set before the lookup, so anything the Bundle unparcels is resolved against this app's class
    // loader.
    bundle.setClassLoader(DashcamUpdateFirmwareFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deviceKey")) {
      String deviceKey;
      deviceKey = bundle.getString("deviceKey");
      // A null stored under the key is rejected the same way as an absent key, keeping
      // getDeviceKey non-null.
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
  public static DashcamUpdateFirmwareFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DashcamUpdateFirmwareFragmentArgs __result = new DashcamUpdateFirmwareFragmentArgs();
    // Same rules as fromBundle: a missing or null key throws before any instance escapes.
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

  @NonNull
  @SuppressWarnings("unchecked")
  public String getDeviceKey() {
    // Unchecked cast; only Strings are ever stored under this key by the shown code.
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
    // Stores the key only if present; since the shown constructors always store it, the handle
    // always receives it.
    if (arguments.containsKey("deviceKey")) {
      String deviceKey = (String) arguments.get("deviceKey");
      __result.set("deviceKey", deviceKey);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DashcamUpdateFirmwareFragmentArgs that = (DashcamUpdateFirmwareFragmentArgs) object;
    // Checking presence before value means the null-aware comparison below only sees cases where
    // both sides hold the key or neither does.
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
    // Example: deviceKey "ab" has String hash 97 * 31 + 98 = 3105, so the result is 31 + 3105 =
    // 3136.
    result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DashcamUpdateFirmwareFragmentArgs{"
        + "deviceKey=" + getDeviceKey()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull DashcamUpdateFirmwareFragmentArgs original) {
      // Copies the original's map, so later setDeviceKey calls here leave the original untouched.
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
    public DashcamUpdateFirmwareFragmentArgs build() {
      DashcamUpdateFirmwareFragmentArgs result = new DashcamUpdateFirmwareFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setDeviceKey(@NonNull String deviceKey) {
      // Null is rejected so that build() cannot produce an instance whose getter returns null.
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getDeviceKey() {
      return (String) arguments.get("deviceKey");
    }
  }
}
