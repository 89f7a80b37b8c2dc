/*
 * Holds the single required boolean showDealerInfo for a destination and converts it between a
 * Bundle, a SavedStateHandle and a typed getter. The value lives in an untyped HashMap keyed by
 * the argument name. fromBundle and fromSavedStateHandle fill that map or throw
 * IllegalArgumentException when the key is absent. The Builder fills its own map from a boolean or
 * from an existing instance, and build copies that map into a new instance. toBundle and
 * toSavedStateHandle write the value back under the same key, so a round trip through either
 * yields an object that equals the first.
 */
package com.calvabex.droneapp.settings.vehicles.controls;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ControlsSettingsHardwiredDialogArgs implements NavArgs {
  /**
   * Every path that returns an instance puts showDealerInfo into this map, so the unboxing casts
   * in the getter and the writers find a Boolean.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private ControlsSettingsHardwiredDialogArgs() {
  }

  @SuppressWarnings("unchecked")
  private ControlsSettingsHardwiredDialogArgs(HashMap argumentsMap) {
    // Copies entries into this instance's own map, so later setter calls on the Builder do not
    // reach an instance that is already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ControlsSettingsHardwiredDialogArgs fromBundle(@NonNull Bundle bundle) {
    ControlsSettingsHardwiredDialogArgs __result = new ControlsSettingsHardwiredDialogArgs();
    // Sets the class loader before any read, so unparcelling can resolve application classes if
    // the bundle holds any.
    bundle.setClassLoader(ControlsSettingsHardwiredDialogArgs.class.getClassLoader());
    if (bundle.containsKey("showDealerInfo")) {
      boolean showDealerInfo;
      // Reached only after the containsKey check, so the flag comes from the bundle and not from
      // getBoolean's default of false.
      showDealerInfo = bundle.getBoolean("showDealerInfo");
      __result.arguments.put("showDealerInfo", showDealerInfo);
    } else {
      throw new IllegalArgumentException("Required argument \"showDealerInfo\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ControlsSettingsHardwiredDialogArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ControlsSettingsHardwiredDialogArgs __result = new ControlsSettingsHardwiredDialogArgs();
    if (savedStateHandle.contains("showDealerInfo")) {
      boolean showDealerInfo;
      // The generic get result is unboxed into a boolean, so a stored null throws
      // NullPointerException here instead of reaching the IllegalArgumentException branch.
      showDealerInfo = savedStateHandle.get("showDealerInfo");
      __result.arguments.put("showDealerInfo", showDealerInfo);
    } else {
      throw new IllegalArgumentException("Required argument \"showDealerInfo\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getShowDealerInfo() {
    return (boolean) arguments.get("showDealerInfo");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("showDealerInfo")) {
      boolean showDealerInfo = (boolean) arguments.get("showDealerInfo");
      __result.putBoolean("showDealerInfo", showDealerInfo);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("showDealerInfo")) {
      boolean showDealerInfo = (boolean) arguments.get("showDealerInfo");
      __result.set("showDealerInfo", showDealerInfo);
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
    ControlsSettingsHardwiredDialogArgs that = (ControlsSettingsHardwiredDialogArgs) object;
    // Key presence is compared first, so an instance without the key never equals one that has it.
    if (arguments.containsKey("showDealerInfo") != that.arguments.containsKey("showDealerInfo")) {
      return false;
    }
    if (getShowDealerInfo() != that.getShowDealerInfo()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Starts from 1 and folds the flag in as 1 or 0. True gives 31*1+1 = 32 and false gives 31,
    // which matches equals because equals compares only this flag.
    result = 31 * result + (getShowDealerInfo() ? 1 : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "ControlsSettingsHardwiredDialogArgs{"
        + "showDealerInfo=" + getShowDealerInfo()
        + "}";
  }

  /**
   * Mutable staging area. Because build copies the map, one builder can produce several
   * independent args objects.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ControlsSettingsHardwiredDialogArgs original) {
      // Copies the original's map, so edits made through setShowDealerInfo leave the original
      // instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(boolean showDealerInfo) {
      this.arguments.put("showDealerInfo", showDealerInfo);
    }

    @NonNull
    public ControlsSettingsHardwiredDialogArgs build() {
      ControlsSettingsHardwiredDialogArgs result = new ControlsSettingsHardwiredDialogArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setShowDealerInfo(boolean showDealerInfo) {
      // Overwrites any earlier value under the same key and returns this so calls can be chained
      // before build.
      this.arguments.put("showDealerInfo", showDealerInfo);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowDealerInfo() {
      return (boolean) arguments.get("showDealerInfo");
    }
  }
}
