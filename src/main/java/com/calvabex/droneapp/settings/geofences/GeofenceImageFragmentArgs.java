/*
 * Carries the boolean argument "editNewGeofence" for the geofence image screen and moves it
 * between a Bundle, a SavedStateHandle and a typed getter. Both factory methods store false
 * whenever the key is absent, and toBundle and toSavedStateHandle always write the key, so a value
 * survives any round trip between the two forms. Builder starts from an empty map or a copy of an
 * existing instance and passes it to the private map constructor.
 */
package com.calvabex.droneapp.settings.geofences;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class GeofenceImageFragmentArgs implements NavArgs {
  /**
   * Holds a boxed Boolean under "editNewGeofence" that the getters unbox.
   */
  private final HashMap arguments = new HashMap();

  private GeofenceImageFragmentArgs() {
  }

  private GeofenceImageFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GeofenceImageFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GeofenceImageFragmentArgs __result = new GeofenceImageFragmentArgs();
    // Set before reading so that unparcelled values resolve with this app's class loader.
    bundle.setClassLoader(GeofenceImageFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("editNewGeofence")) {
      boolean editNewGeofence;
      editNewGeofence = bundle.getBoolean("editNewGeofence");
      __result.arguments.put("editNewGeofence", editNewGeofence);
    } else {
      // A missing flag means the image screen is not in the new-geofence flow;
      // GeofenceImageFragment then relies on its edit mode alone.
      __result.arguments.put("editNewGeofence", false);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GeofenceImageFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    GeofenceImageFragmentArgs __result = new GeofenceImageFragmentArgs();
    // Uses the same default rule as fromBundle, so both sources agree when the key is missing.
    if (savedStateHandle.contains("editNewGeofence")) {
      boolean editNewGeofence;
      editNewGeofence = savedStateHandle.get("editNewGeofence");
      __result.arguments.put("editNewGeofence", editNewGeofence);
    } else {
      __result.arguments.put("editNewGeofence", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getEditNewGeofence() {
    return (boolean) arguments.get("editNewGeofence");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("editNewGeofence")) {
      boolean editNewGeofence;
      editNewGeofence = (boolean) arguments.get("editNewGeofence");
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
      boolean editNewGeofence;
      editNewGeofence = (boolean) arguments.get("editNewGeofence");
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
    GeofenceImageFragmentArgs that = (GeofenceImageFragmentArgs) object;
    // An explicit false and an absent key compare unequal, even though toBundle writes both as
    // false.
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
    // true hashes to 31 * 1 + 1 = 32 and false hashes to 31.
    result = 31 * result + (getEditNewGeofence() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GeofenceImageFragmentArgs{"
        + "editNewGeofence=" + getEditNewGeofence()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(GeofenceImageFragmentArgs original) {
      // Copies the entries, so setEditNewGeofence on the builder leaves the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public GeofenceImageFragmentArgs build() {
      GeofenceImageFragmentArgs result = new GeofenceImageFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setEditNewGeofence(boolean editNewGeofence) {
      // Overwrites any copied value; build passes the map to a new args instance, which copies it
      // again.
      this.arguments.put("editNewGeofence", editNewGeofence);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getEditNewGeofence() {
      return (boolean) arguments.get("editNewGeofence");
    }
  }
}
