/*
 * Carries one required string argument, "deviceKey", between a navigation Bundle, a
 * SavedStateHandle and calling code. fromBundle and fromSavedStateHandle read it and throw
 * IllegalArgumentException when it is absent or null, so every instance they return holds a
 * non-null key. toBundle and toSavedStateHandle write it back under the same name, so reading the
 * output gives back an equal instance. The nested Builder makes instances from a key or from an
 * existing instance. Equality and hashing depend only on the key's string value.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class DashcamDataOverlaySettingsFragmentArgs implements NavArgs {
  /**
   * Maps argument name to value; the only key ever stored is "deviceKey", and every path that
   * returns an instance puts a non-null String there first.
   */
  private final HashMap arguments = new HashMap();

  private DashcamDataOverlaySettingsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private DashcamDataOverlaySettingsFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so a Builder that keeps changing its own map after build() does not
    // alter this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DashcamDataOverlaySettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DashcamDataOverlaySettingsFragmentArgs __result = new DashcamDataOverlaySettingsFragmentArgs();
    // Sets the class loader before any read so that values unparcelled from the bundle can resolve
    // the app's classes.
    bundle.setClassLoader(DashcamDataOverlaySettingsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deviceKey")) {
      String deviceKey;
      // Bundle.getString also yields null when the key holds a non-String value, so that case ends
      // in the non-null exception below rather than a ClassCastException.
      deviceKey = bundle.getString("deviceKey");
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceKey", deviceKey);
    } else {
      // An empty bundle reaches this branch, while a bundle mapping "deviceKey" to null reaches
      // the earlier throw, so the two messages tell the cases apart.
      throw new IllegalArgumentException("Required argument \"deviceKey\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static DashcamDataOverlaySettingsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DashcamDataOverlaySettingsFragmentArgs __result = new DashcamDataOverlaySettingsFragmentArgs();
    if (savedStateHandle.contains("deviceKey")) {
      String deviceKey;
      // The generic get casts to String on assignment, so a value of another type stored under the
      // key throws ClassCastException here instead of reaching the null check.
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
    DashcamDataOverlaySettingsFragmentArgs that = (DashcamDataOverlaySettingsFragmentArgs) object;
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
    // With a key of "a" (hashCode 97) this gives 31 * 1 + 97 = 128; equal keys give equal hashes,
    // matching equals.
    result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
    return result;
  }

  @Override
  @NonNull
  public String toString() {
    return "DashcamDataOverlaySettingsFragmentArgs{"
        + "deviceKey=" + getDeviceKey()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull DashcamDataOverlaySettingsFragmentArgs original) {
      // Copies the entries, so setters called on this Builder leave the original instance
      // unchanged.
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
    public DashcamDataOverlaySettingsFragmentArgs build() {
      DashcamDataOverlaySettingsFragmentArgs result = new DashcamDataOverlaySettingsFragmentArgs(arguments);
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
