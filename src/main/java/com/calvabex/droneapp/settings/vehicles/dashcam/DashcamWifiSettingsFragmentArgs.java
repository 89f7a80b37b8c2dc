/*
 * Wraps the one required String argument "deviceKey" for a dashcam Wi-Fi settings screen, turning
 * it into and out of a Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle throw
 * IllegalArgumentException when the key is missing or its value is null, and store it otherwise.
 * toBundle and toSavedStateHandle write it back under the same name, so an instance survives a
 * round trip as an equal value. The nested Builder edits its own map, seeded from a key or from an
 * existing instance, and build() copies that map into a new instance.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DashcamWifiSettingsFragmentArgs implements NavArgs {
  /**
   * Single entry under "deviceKey"; conversions test containsKey before reading it.
   */
  private final HashMap arguments = new HashMap();

  private DashcamWifiSettingsFragmentArgs() {
  }

  /**
   * The Builder's entries are copied here, so later Builder edits cannot change an instance that
   * has already been built.
   */
  private DashcamWifiSettingsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DashcamWifiSettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DashcamWifiSettingsFragmentArgs __result = new DashcamWifiSettingsFragmentArgs();
    // Assigned before any value is read, so unparcelled contents are resolved with this app's
    // class loader.
    bundle.setClassLoader(DashcamWifiSettingsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deviceKey")) {
      String deviceKey;
      deviceKey = bundle.getString("deviceKey");
      // Present-but-null is treated as invalid, just like an absent key, which keeps the stored
      // value non-null.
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
  public static DashcamWifiSettingsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DashcamWifiSettingsFragmentArgs __result = new DashcamWifiSettingsFragmentArgs();
    // Applies the same presence and non-null rules as fromBundle to the SavedStateHandle.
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
    // Unchecked cast; only Strings are stored under this key by the constructors and readers
    // shown.
    return (String) arguments.get("deviceKey");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Guarded by containsKey; each creation path shown stores the key, so the Bundle always
    // receives it.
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
    DashcamWifiSettingsFragmentArgs that = (DashcamWifiSettingsFragmentArgs) object;
    // Presence is compared first; the value check below then handles null on both sides without
    // throwing.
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
    // Example: an empty deviceKey has String hash 0, giving 31 * 1 + 0 = 31.
    result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DashcamWifiSettingsFragmentArgs{"
        + "deviceKey=" + getDeviceKey()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull DashcamWifiSettingsFragmentArgs original) {
      // Seeds the builder with a copy of the original's entries, so the original stays unchanged
      // by edits here.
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
    public DashcamWifiSettingsFragmentArgs build() {
      DashcamWifiSettingsFragmentArgs result = new DashcamWifiSettingsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setDeviceKey(@NonNull String deviceKey) {
      // Refuses null so that build() cannot yield an instance with a null key.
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
