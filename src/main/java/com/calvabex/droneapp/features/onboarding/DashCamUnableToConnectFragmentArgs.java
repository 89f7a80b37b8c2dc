/*
 * Holds the unable-to-connect screen's one required argument, isFromConnectingToWiFi, and converts
 * it to and from a Bundle or a SavedStateHandle. Both static factories throw
 * IllegalArgumentException when the key is absent, so every instance they return holds a value.
 * Builder makes instances either from a value or by copying another instance's map.
 */
package com.calvabex.droneapp.features.onboarding;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DashCamUnableToConnectFragmentArgs implements NavArgs {
  /**
   * Holds the argument by name; it is filled by a factory or by the private constructor that
   * Builder uses.
   */
  private final HashMap arguments = new HashMap();

  private DashCamUnableToConnectFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private DashCamUnableToConnectFragmentArgs(HashMap argumentsMap) {
    // The entries are copied into this instance's own map, so later edits to the Builder's map do
    // not reach arguments that were already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DashCamUnableToConnectFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DashCamUnableToConnectFragmentArgs __result = new DashCamUnableToConnectFragmentArgs();
    // The Bundle's class loader is set before any values are read from it.
    bundle.setClassLoader(DashCamUnableToConnectFragmentArgs.class.getClassLoader());
    // The argument has no default, so a missing key is an error rather than a fallback to false.
    if (bundle.containsKey("isFromConnectingToWiFi")) {
      boolean isFromConnectingToWiFi = bundle.getBoolean("isFromConnectingToWiFi");
      __result.arguments.put("isFromConnectingToWiFi", isFromConnectingToWiFi);
    } else {
      throw new IllegalArgumentException("Required argument \"isFromConnectingToWiFi\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DashCamUnableToConnectFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DashCamUnableToConnectFragmentArgs __result = new DashCamUnableToConnectFragmentArgs();
    if (savedStateHandle.contains("isFromConnectingToWiFi")) {
      boolean isFromConnectingToWiFi = savedStateHandle.get("isFromConnectingToWiFi");
      __result.arguments.put("isFromConnectingToWiFi", isFromConnectingToWiFi);
    } else {
      throw new IllegalArgumentException("Required argument \"isFromConnectingToWiFi\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsFromConnectingToWiFi() {
    // Unboxes the stored Boolean; all public ways of creating an instance store it first.
    return (boolean) arguments.get("isFromConnectingToWiFi");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is written only when present, which holds for every instance built through the
    // factories or Builder.
    if (arguments.containsKey("isFromConnectingToWiFi")) {
      boolean isFromConnectingToWiFi = (boolean) arguments.get("isFromConnectingToWiFi");
      __result.putBoolean("isFromConnectingToWiFi", isFromConnectingToWiFi);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // This mirrors toBundle, but the value goes into a new SavedStateHandle.
    if (arguments.containsKey("isFromConnectingToWiFi")) {
      boolean isFromConnectingToWiFi = (boolean) arguments.get("isFromConnectingToWiFi");
      __result.set("isFromConnectingToWiFi", isFromConnectingToWiFi);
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
    DashCamUnableToConnectFragmentArgs that = (DashCamUnableToConnectFragmentArgs) object;
    // Equality depends on the key's presence and its value only; unlike a navigation action, there
    // is no action id to compare.
    if (arguments.containsKey("isFromConnectingToWiFi") != that.arguments.containsKey("isFromConnectingToWiFi")) {
      return false;
    }
    if (getIsFromConnectingToWiFi() != that.getIsFromConnectingToWiFi()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A value of true hashes to 32 and false to 31.
    result = 31 * result + (getIsFromConnectingToWiFi() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DashCamUnableToConnectFragmentArgs{"
        + "isFromConnectingToWiFi=" + getIsFromConnectingToWiFi()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the other instance's map, so setting values on the Builder leaves the original
     * unchanged.
     */
    public Builder(DashCamUnableToConnectFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(boolean isFromConnectingToWiFi) {
      this.arguments.put("isFromConnectingToWiFi", isFromConnectingToWiFi);
    }

    @NonNull
    public DashCamUnableToConnectFragmentArgs build() {
      // The private constructor copies the map, so the same Builder can be changed and built again
      // without affecting earlier results.
      DashCamUnableToConnectFragmentArgs result = new DashCamUnableToConnectFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIsFromConnectingToWiFi(boolean isFromConnectingToWiFi) {
      this.arguments.put("isFromConnectingToWiFi", isFromConnectingToWiFi);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromConnectingToWiFi() {
      return (boolean) arguments.get("isFromConnectingToWiFi");
    }
  }
}
