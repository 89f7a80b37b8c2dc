/*
 * Carries the single boolean argument addNewDriver for the sharing screen in a key-to-value map.
 * fromBundle and fromSavedStateHandle require the key and throw IllegalArgumentException when it
 * is absent. The Builder always sets the key, and toBundle and toSavedStateHandle write it back
 * under the same name. Because every creation path stores the key, getAddNewDriver can unbox
 * without a presence check.
 */
package com.calvabex.droneapp.settings.sharing;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SharingFragmentArgs implements NavArgs {
  /**
   * Holds at most one entry, the boxed addNewDriver flag, and is written only while an instance is
   * being created.
   */
  private final HashMap arguments = new HashMap();

  private SharingFragmentArgs() {
  }

  private SharingFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SharingFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SharingFragmentArgs __result = new SharingFragmentArgs();
    // Set before reading, so any unparcelling uses the loader that loaded this class.
    bundle.setClassLoader(SharingFragmentArgs.class.getClassLoader());
    // The argument has no default value, so a bundle without the key is rejected rather than read
    // as false.
    if (bundle.containsKey("addNewDriver")) {
      boolean addNewDriver;
      addNewDriver = bundle.getBoolean("addNewDriver");
      __result.arguments.put("addNewDriver", addNewDriver);
    } else {
      throw new IllegalArgumentException("Required argument \"addNewDriver\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SharingFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SharingFragmentArgs __result = new SharingFragmentArgs();
    if (savedStateHandle.contains("addNewDriver")) {
      boolean addNewDriver;
      addNewDriver = savedStateHandle.get("addNewDriver");
      __result.arguments.put("addNewDriver", addNewDriver);
    } else {
      throw new IllegalArgumentException("Required argument \"addNewDriver\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getAddNewDriver() {
    // Unboxes the stored Boolean. The cast holds because each creation path puts a Boolean under
    // this key.
    return (boolean) arguments.get("addNewDriver");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("addNewDriver")) {
      boolean addNewDriver = (boolean) arguments.get("addNewDriver");
      __result.putBoolean("addNewDriver", addNewDriver);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("addNewDriver")) {
      boolean addNewDriver = (boolean) arguments.get("addNewDriver");
      __result.set("addNewDriver", addNewDriver);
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
    SharingFragmentArgs that = (SharingFragmentArgs) object;
    // Key presence is compared first, so two instances can match only if both hold the flag; the
    // values are then compared.
    if (arguments.containsKey("addNewDriver") != that.arguments.containsKey("addNewDriver")) {
      return false;
    }
    if (getAddNewDriver() != that.getAddNewDriver()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A true flag gives 31 * 1 + 1 = 32 and a false flag gives 31, so the two values always hash
    // differently.
    result = 31 * result + (getAddNewDriver() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // A true flag produces SharingFragmentArgs{addNewDriver=true}.
    return "SharingFragmentArgs{"
        + "addNewDriver=" + getAddNewDriver()
        + "}";
  }

  /**
   * Mutable builder whose map is copied into each built instance, so later setAddNewDriver calls
   * do not affect instances already built.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull SharingFragmentArgs original) {
      // Copies the source instance's entry, so a caller can change the flag without touching the
      // original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(boolean addNewDriver) {
      this.arguments.put("addNewDriver", addNewDriver);
    }

    @NonNull
    public SharingFragmentArgs build() {
      SharingFragmentArgs result = new SharingFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAddNewDriver(boolean addNewDriver) {
      this.arguments.put("addNewDriver", addNewDriver);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getAddNewDriver() {
      return (boolean) arguments.get("addNewDriver");
    }
  }
}
