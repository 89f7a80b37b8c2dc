/*
 * Holds the one required String argument "deviceKey" for a dashcam storage settings screen and
 * converts it between a Bundle, a SavedStateHandle and typed access. fromBundle and
 * fromSavedStateHandle check that the key is present and non-null, throwing
 * IllegalArgumentException otherwise, then store it in the private map. toBundle and
 * toSavedStateHandle write the value back under the same key, so a round trip gives an equal
 * instance. The nested Builder either copies an existing instance's map or starts from a given
 * key, and build() copies that map into a new instance.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DashcamStorageSettingsFragmentArgs implements NavArgs {
  /**
   * Keyed by the literal argument name "deviceKey"; every conversion checks presence with
   * containsKey before it reads.
   */
  private final HashMap arguments = new HashMap();

  private DashcamStorageSettingsFragmentArgs() {
  }

  /**
   * Copies the entries rather than keeping the map, so changes made through a Builder after
   * build() leave this instance unchanged.
   */
  private DashcamStorageSettingsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DashcamStorageSettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // The empty instance is returned only after the key has been stored, because both failure
    // branches throw first.
    DashcamStorageSettingsFragmentArgs __result = new DashcamStorageSettingsFragmentArgs();
    // Set before any read, so values the Bundle unparcels are resolved through this app's class
    // loader.
    bundle.setClassLoader(DashcamStorageSettingsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deviceKey")) {
      String deviceKey;
      deviceKey = bundle.getString("deviceKey");
      // A key that is present but null fails just like a missing one, so getDeviceKey stays
      // non-null for instances built on this path.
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
  public static DashcamStorageSettingsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DashcamStorageSettingsFragmentArgs __result = new DashcamStorageSettingsFragmentArgs();
    // Mirrors fromBundle: a missing key and a null value both throw IllegalArgumentException.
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
    // Unchecked cast; the shown entry points only ever put Strings under this key.
    return (String) arguments.get("deviceKey");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes the key only when it is stored; every way shown here of making an instance stores it,
    // so the Bundle carries it.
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
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DashcamStorageSettingsFragmentArgs that = (DashcamStorageSettingsFragmentArgs) object;
    // Presence is compared first, so the null-aware value check that follows only runs when both
    // sides agree on presence.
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
    // Example: deviceKey "a" has String hash 97, giving 31 * 1 + 97 = 128; a null value would give
    // 31.
    result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DashcamStorageSettingsFragmentArgs{"
        + "deviceKey=" + getDeviceKey()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull DashcamStorageSettingsFragmentArgs original) {
      // Starts from a copy of the original's map, so setDeviceKey on this builder does not alter
      // the original instance.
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
    public DashcamStorageSettingsFragmentArgs build() {
      DashcamStorageSettingsFragmentArgs result = new DashcamStorageSettingsFragmentArgs(arguments);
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

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getDeviceKey() {
      return (String) arguments.get("deviceKey");
    }
  }
}
