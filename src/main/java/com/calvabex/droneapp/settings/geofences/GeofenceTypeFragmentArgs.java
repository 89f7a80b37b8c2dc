/*
 * Holds the navigation arguments of GeofenceTypeFragment, which are a single boolean,
 * editNewGeofence, kept in an untyped map keyed by argument name. Instances are read from a Bundle
 * or SavedStateHandle, or built with the nested Builder, and can be written back to either form. A
 * missing key becomes false on every conversion.
 */
package com.calvabex.droneapp.settings.geofences;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class GeofenceTypeFragmentArgs implements NavArgs {
  /**
   * A raw map from argument name to boxed value; the getters cast and unbox.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private GeofenceTypeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private GeofenceTypeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GeofenceTypeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GeofenceTypeFragmentArgs __result = new GeofenceTypeFragmentArgs();
    // The class loader is set before reading so the Bundle can unmarshal values using the app's
    // classes.
    bundle.setClassLoader(GeofenceTypeFragmentArgs.class.getClassLoader());
    // A Bundle without the key yields the default, so fromBundle on an empty Bundle gives
    // editNewGeofence == false.
    if (bundle.containsKey("editNewGeofence")) {
      boolean editNewGeofence;
      editNewGeofence = bundle.getBoolean("editNewGeofence");
      __result.arguments.put("editNewGeofence", editNewGeofence);
    } else {
      __result.arguments.put("editNewGeofence", false);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GeofenceTypeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    GeofenceTypeFragmentArgs __result = new GeofenceTypeFragmentArgs();
    if (savedStateHandle.contains("editNewGeofence")) {
      boolean editNewGeofence;
      //noinspection ConstantConditions
      editNewGeofence = savedStateHandle.get("editNewGeofence");
      __result.arguments.put("editNewGeofence", editNewGeofence);
    } else {
      __result.arguments.put("editNewGeofence", false);
    }
    return __result;
  }

  @SuppressWarnings({"unchecked","GetterOnBuilder"})
  public boolean getEditNewGeofence() {
    return (boolean) arguments.get("editNewGeofence");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writing out uses the same false default as reading, so an absent key round-trips as false.
    if (arguments.containsKey("editNewGeofence")) {
      boolean editNewGeofence = (boolean) arguments.get("editNewGeofence");
      __result.putBoolean("editNewGeofence", editNewGeofence);
    } else {
      __result.putBoolean("editNewGeofence", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("editNewGeofence")) {
      boolean editNewGeofence = (boolean) arguments.get("editNewGeofence");
      __result.set("editNewGeofence", editNewGeofence);
    } else {
      __result.set("editNewGeofence", false);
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
    GeofenceTypeFragmentArgs that = (GeofenceTypeFragmentArgs) object;
    // Two args are equal only if both have or both lack the key and the values match.
    if (arguments.containsKey("editNewGeofence") != that.arguments.containsKey("editNewGeofence")) {
      return false;
    }
    if (getEditNewGeofence() != that.getEditNewGeofence()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash comes from the single flag: 31 * 1 + 1 = 32 when true, 31 when false.
    result = 31 * result + (getEditNewGeofence() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GeofenceTypeFragmentArgs{"
        + "editNewGeofence=" + getEditNewGeofence()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(GeofenceTypeFragmentArgs original) {
      // The builder keeps its own map, so setters on a builder made from an instance don't change
      // that instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public GeofenceTypeFragmentArgs build() {
      // The private constructor copies the map, so later setter calls on the builder don't affect
      // instances already built.
      GeofenceTypeFragmentArgs result = new GeofenceTypeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setEditNewGeofence(boolean editNewGeofence) {
      this.arguments.put("editNewGeofence", editNewGeofence);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getEditNewGeofence() {
      return (boolean) arguments.get("editNewGeofence");
    }
  }
}
