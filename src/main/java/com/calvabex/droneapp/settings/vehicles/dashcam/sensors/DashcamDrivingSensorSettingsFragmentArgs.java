/*
 * Carries the single required navigation argument, a non-null deviceKey string, into the
 * driving-sensor settings screen. Instances come only from fromBundle, fromSavedStateHandle or
 * Builder.build. Each of these paths either stores a non-null key or throws
 * IllegalArgumentException, so getDeviceKey on an instance never returns null. toBundle and
 * toSavedStateHandle write the key back under the same "deviceKey" name, so the value round-trips
 * through either container. All state sits in a private map that each instance and each builder
 * owns separately.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam.sensors;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DashcamDrivingSensorSettingsFragmentArgs implements NavArgs {
  /**
   * Every read and write uses the literal "deviceKey". Changing the string in one place alone
   * would break the round trip between toBundle and fromBundle.
   */
  private final HashMap arguments = new HashMap();

  private DashcamDrivingSensorSettingsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private DashcamDrivingSensorSettingsFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so later setDeviceKey calls on the same Builder do not alter
    // an instance that has already been built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DashcamDrivingSensorSettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DashcamDrivingSensorSettingsFragmentArgs __result = new DashcamDrivingSensorSettingsFragmentArgs();
    // The loader is set before the first read, so the bundle uses this class's loader if it has to
    // unparcel its contents.
    bundle.setClassLoader(DashcamDrivingSensorSettingsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deviceKey")) {
      String deviceKey;
      // getString returns null both for an explicit null and for a value of another type, so
      // either case ends in the exception below.
      deviceKey = bundle.getString("deviceKey");
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceKey", deviceKey);
    } else {
      // There is no default value, so a bundle without the key is rejected instead of yielding an
      // instance with no key.
      throw new IllegalArgumentException("Required argument \"deviceKey\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  @SuppressWarnings("unchecked")
  public static DashcamDrivingSensorSettingsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DashcamDrivingSensorSettingsFragmentArgs __result = new DashcamDrivingSensorSettingsFragmentArgs();
    if (savedStateHandle.contains("deviceKey")) {
      String deviceKey;
      // Unlike fromBundle, no class loader is set here. A non-String value under the key fails
      // with ClassCastException at this assignment rather than with the IllegalArgumentException
      // below.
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
    DashcamDrivingSensorSettingsFragmentArgs that = (DashcamDrivingSensorSettingsFragmentArgs) object;
    if (arguments.containsKey("deviceKey") != that.arguments.containsKey("deviceKey")) {
      return false;
    }
    // Every instance holds a non-null key, so this comparison comes down to String.equals on the
    // two keys.
    if (getDeviceKey() != null ? !getDeviceKey().equals(that.getDeviceKey()) : that.getDeviceKey() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash starts at 1 and folds in the key's hash. For example, key "a" (hash 97) gives 31 *
    // 1 + 97 = 128.
    result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DashcamDrivingSensorSettingsFragmentArgs{"
        + "deviceKey=" + getDeviceKey()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull DashcamDrivingSensorSettingsFragmentArgs original) {
      // Copies the original's map, so edits made through this builder leave the original instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String deviceKey) {
      if (deviceKey == null) {
        throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceKey", deviceKey);
    }

    @NonNull
    public DashcamDrivingSensorSettingsFragmentArgs build() {
      DashcamDrivingSensorSettingsFragmentArgs result = new DashcamDrivingSensorSettingsFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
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
