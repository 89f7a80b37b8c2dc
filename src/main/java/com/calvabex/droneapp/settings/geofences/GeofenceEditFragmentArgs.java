/*
 * Carries the single integer argument "geofenceId" for the geofence edit screen and converts it
 * between a Bundle, a SavedStateHandle and a typed getter. Both factory methods fill a private map
 * and store -1 whenever the key is absent, so instances built by them always hold a value.
 * toBundle and toSavedStateHandle write that value back under the same key. Builder starts from an
 * empty map or a copy of an existing instance and hands it to the private map constructor.
 */
package com.calvabex.droneapp.settings.geofences;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class GeofenceEditFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; holds a boxed Integer under "geofenceId" that every getter unboxes.
   */
  private final HashMap arguments = new HashMap();

  private GeofenceEditFragmentArgs() {
  }

  private GeofenceEditFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GeofenceEditFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GeofenceEditFragmentArgs __result = new GeofenceEditFragmentArgs();
    // Set before any read so that values unparcelled from the bundle resolve against this app's
    // classes.
    bundle.setClassLoader(GeofenceEditFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("geofenceId")) {
      int geofenceId;
      geofenceId = bundle.getInt("geofenceId");
      __result.arguments.put("geofenceId", geofenceId);
    } else {
      // An absent key means no geofence was chosen; -1 is stored so getGeofenceId still has a
      // value to unbox.
      __result.arguments.put("geofenceId", -1);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GeofenceEditFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    GeofenceEditFragmentArgs __result = new GeofenceEditFragmentArgs();
    if (savedStateHandle.contains("geofenceId")) {
      int geofenceId;
      geofenceId = savedStateHandle.get("geofenceId");
      __result.arguments.put("geofenceId", geofenceId);
    } else {
      __result.arguments.put("geofenceId", -1);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getGeofenceId() {
    return (int) arguments.get("geofenceId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("geofenceId")) {
      int geofenceId;
      geofenceId = (int) arguments.get("geofenceId");
      __result.putInt("geofenceId", geofenceId);
    } else {
      __result.putInt("geofenceId", -1);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("geofenceId")) {
      int geofenceId;
      geofenceId = (int) arguments.get("geofenceId");
      __result.set("geofenceId", geofenceId);
    } else {
      __result.set("geofenceId", -1);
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
    GeofenceEditFragmentArgs that = (GeofenceEditFragmentArgs) object;
    // Presence is compared first, so an explicit -1 and a missing key count as different even
    // though toBundle writes both as -1.
    if (arguments.containsKey("geofenceId") != that.arguments.containsKey("geofenceId")) {
      return false;
    }
    if (getGeofenceId() != that.getGeofenceId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With id 5 the hash is 31 * 1 + 5 = 36; the default -1 gives 30.
    result = 31 * result + getGeofenceId();
    return result;
  }

  @Override
  public String toString() {
    return "GeofenceEditFragmentArgs{"
        + "geofenceId=" + getGeofenceId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(GeofenceEditFragmentArgs original) {
      // Copies the original's entries, so later setter calls on the builder leave the original
      // instance untouched.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public GeofenceEditFragmentArgs build() {
      // The private constructor copies the map again, so further setter calls do not change args
      // already built.
      GeofenceEditFragmentArgs result = new GeofenceEditFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setGeofenceId(int geofenceId) {
      this.arguments.put("geofenceId", geofenceId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getGeofenceId() {
      return (int) arguments.get("geofenceId");
    }
  }
}
