/*
 * Carries the required int controlsLayoutId to a destination and converts it between a Bundle, a
 * SavedStateHandle and typed access. fromBundle and fromSavedStateHandle read the key into an
 * untyped HashMap or throw IllegalArgumentException when it is absent. toBundle and
 * toSavedStateHandle write it back under the same key. The Builder stages the value in its own
 * map, and build copies that map into a new instance, so the built object does not change when the
 * builder is reused.
 */
package com.calvabex.droneapp.settings.vehicles.controls;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ControlsSettingsUpdateFragmentArgs implements NavArgs {
  /**
   * Every path that returns an instance puts controlsLayoutId here, so the unboxing casts in the
   * getter and the writers find an Integer.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private ControlsSettingsUpdateFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ControlsSettingsUpdateFragmentArgs(HashMap argumentsMap) {
    // Copies entries instead of sharing the Builder's map, so later setter calls on the Builder do
    // not alter an instance that is already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ControlsSettingsUpdateFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ControlsSettingsUpdateFragmentArgs __result = new ControlsSettingsUpdateFragmentArgs();
    // Sets the class loader before reading, so unparcelling can resolve application classes if the
    // bundle holds any.
    bundle.setClassLoader(ControlsSettingsUpdateFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("controlsLayoutId")) {
      int controlsLayoutId;
      // Reached only after containsKey succeeds, so the value comes from the bundle and not from
      // getInt's default of 0.
      controlsLayoutId = bundle.getInt("controlsLayoutId");
      __result.arguments.put("controlsLayoutId", controlsLayoutId);
    } else {
      throw new IllegalArgumentException("Required argument \"controlsLayoutId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ControlsSettingsUpdateFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ControlsSettingsUpdateFragmentArgs __result = new ControlsSettingsUpdateFragmentArgs();
    if (savedStateHandle.contains("controlsLayoutId")) {
      int controlsLayoutId;
      // The generic get result is unboxed to int. A stored null throws NullPointerException, and a
      // non-Integer value throws ClassCastException, instead of the IllegalArgumentException
      // below.
      controlsLayoutId = savedStateHandle.get("controlsLayoutId");
      __result.arguments.put("controlsLayoutId", controlsLayoutId);
    } else {
      throw new IllegalArgumentException("Required argument \"controlsLayoutId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getControlsLayoutId() {
    return (int) arguments.get("controlsLayoutId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("controlsLayoutId")) {
      int controlsLayoutId = (int) arguments.get("controlsLayoutId");
      __result.putInt("controlsLayoutId", controlsLayoutId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("controlsLayoutId")) {
      int controlsLayoutId = (int) arguments.get("controlsLayoutId");
      __result.set("controlsLayoutId", controlsLayoutId);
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
    ControlsSettingsUpdateFragmentArgs that = (ControlsSettingsUpdateFragmentArgs) object;
    // Key presence is compared before the values, so an instance lacking the key never equals one
    // that has it.
    if (arguments.containsKey("controlsLayoutId") != that.arguments.containsKey("controlsLayoutId")) {
      return false;
    }
    if (getControlsLayoutId() != that.getControlsLayoutId()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // For id 7 the hash is 31*1+7 = 38. Unlike the navigation action classes, no action id is
    // mixed in.
    result = 31 * result + getControlsLayoutId();
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "ControlsSettingsUpdateFragmentArgs{"
        + "controlsLayoutId=" + getControlsLayoutId()
        + "}";
  }

  /**
   * Mutable staging map. Each build call copies it, so one builder can yield several independent
   * args objects.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(int controlsLayoutId) {
      this.arguments.put("controlsLayoutId", controlsLayoutId);
    }

    @SuppressWarnings("unchecked")
    public Builder(ControlsSettingsUpdateFragmentArgs original) {
      // Copies the original's entries, so setControlsLayoutId changes only the builder and leaves
      // the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public ControlsSettingsUpdateFragmentArgs build() {
      ControlsSettingsUpdateFragmentArgs result = new ControlsSettingsUpdateFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setControlsLayoutId(int controlsLayoutId) {
      this.arguments.put("controlsLayoutId", controlsLayoutId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getControlsLayoutId() {
      return (int) arguments.get("controlsLayoutId");
    }
  }
}
