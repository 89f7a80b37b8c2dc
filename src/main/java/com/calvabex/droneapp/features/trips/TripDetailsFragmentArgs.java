/*
 * Typed holder for the trip-details screen's three navigation arguments: an int vehicleId, a long
 * tripId and a non-null String tripDate, defaulting to 0, 0L and "Title". The values live in one
 * untyped map keyed by argument name. fromBundle and fromSavedStateHandle read the values in and
 * fill defaults for absent keys; toBundle and toSavedStateHandle write them back out, again
 * filling defaults for absent keys. Builder assembles or edits an argument set and copies its map
 * into a new instance on build. The getters cast map entries back to their types, so each key must
 * hold a value of its argument's type.
 */
package com.calvabex.droneapp.features.trips;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TripDetailsFragmentArgs implements NavArgs {
  /**
   * The keys are "vehicleId", "tripId" and "tripDate", holding a boxed Integer, a boxed Long and a
   * String.
   */
  private final HashMap arguments = new HashMap();

  private TripDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private TripDetailsFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later edits to the builder's map leave this instance unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TripDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TripDetailsFragmentArgs __result = new TripDetailsFragmentArgs();
    // Sets the class loader the bundle uses to unpack its contents, before any key is looked up.
    bundle.setClassLoader(TripDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("vehicleId")) {
      int vehicleId;
      vehicleId = bundle.getInt("vehicleId");
      __result.arguments.put("vehicleId", vehicleId);
    } else {
      // Absent keys fall back to the defaults, so an empty bundle yields vehicleId 0, tripId 0 and
      // tripDate "Title".
      __result.arguments.put("vehicleId", 0);
    }
    if (bundle.containsKey("tripId")) {
      long tripId;
      tripId = bundle.getLong("tripId");
      __result.arguments.put("tripId", tripId);
    } else {
      __result.arguments.put("tripId", 0L);
    }
    if (bundle.containsKey("tripDate")) {
      String tripDate;
      tripDate = bundle.getString("tripDate");
      // A tripDate that is present but null is rejected with IllegalArgumentException rather than
      // replaced by the default.
      if (tripDate == null) {
        throw new IllegalArgumentException("Argument \"tripDate\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tripDate", tripDate);
    } else {
      __result.arguments.put("tripDate", "Title");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TripDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    TripDetailsFragmentArgs __result = new TripDetailsFragmentArgs();
    if (savedStateHandle.contains("vehicleId")) {
      int vehicleId;
      @SuppressWarnings("ConstantConditions")
      int unboxedVehicleId = savedStateHandle.<Integer>get("vehicleId");
      vehicleId = unboxedVehicleId;
      __result.arguments.put("vehicleId", vehicleId);
    } else {
      __result.arguments.put("vehicleId", 0);
    }
    if (savedStateHandle.contains("tripId")) {
      long tripId;
      @SuppressWarnings("ConstantConditions")
      long unboxedTripId = savedStateHandle.<Long>get("tripId");
      tripId = unboxedTripId;
      __result.arguments.put("tripId", tripId);
    } else {
      __result.arguments.put("tripId", 0L);
    }
    if (savedStateHandle.contains("tripDate")) {
      String tripDate;
      tripDate = savedStateHandle.get("tripDate");
      if (tripDate == null) {
        throw new IllegalArgumentException("Argument \"tripDate\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tripDate", tripDate);
    } else {
      __result.arguments.put("tripDate", "Title");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getVehicleId() {
    return (int) arguments.get("vehicleId");
  }

  @SuppressWarnings("unchecked")
  public long getTripId() {
    return (long) arguments.get("tripId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTripDate() {
    return (String) arguments.get("tripDate");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every key is written, using the defaults where the map lacks one, so fromBundle reads back
    // the same three values.
    if (arguments.containsKey("vehicleId")) {
      int vehicleId = (int) arguments.get("vehicleId");
      __result.putInt("vehicleId", vehicleId);
    } else {
      __result.putInt("vehicleId", 0);
    }
    if (arguments.containsKey("tripId")) {
      long tripId = (long) arguments.get("tripId");
      __result.putLong("tripId", tripId);
    } else {
      __result.putLong("tripId", 0L);
    }
    if (arguments.containsKey("tripDate")) {
      String tripDate = (String) arguments.get("tripDate");
      __result.putString("tripDate", tripDate);
    } else {
      __result.putString("tripDate", "Title");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Mirrors toBundle, writing through SavedStateHandle.set instead.
    if (arguments.containsKey("vehicleId")) {
      int vehicleId = (int) arguments.get("vehicleId");
      __result.set("vehicleId", vehicleId);
    } else {
      __result.set("vehicleId", 0);
    }
    if (arguments.containsKey("tripId")) {
      long tripId = (long) arguments.get("tripId");
      __result.set("tripId", tripId);
    } else {
      __result.set("tripId", 0L);
    }
    if (arguments.containsKey("tripDate")) {
      String tripDate = (String) arguments.get("tripDate");
      __result.set("tripDate", tripDate);
    } else {
      __result.set("tripDate", "Title");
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
    TripDetailsFragmentArgs that = (TripDetailsFragmentArgs) object;
    // Two instances are equal when each key is present in both or in neither and the values match;
    // tripDate is compared with equals.
    if (arguments.containsKey("vehicleId") != that.arguments.containsKey("vehicleId")) {
      return false;
    }
    if (getVehicleId() != that.getVehicleId()) {
      return false;
    }
    if (arguments.containsKey("tripId") != that.arguments.containsKey("tripId")) {
      return false;
    }
    if (getTripId() != that.getTripId()) {
      return false;
    }
    if (arguments.containsKey("tripDate") != that.arguments.containsKey("tripDate")) {
      return false;
    }
    if (getTripDate() != null ? !getTripDate().equals(that.getTripDate()) : that.getTripDate() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getVehicleId();
    // tripId is folded into an int by XORing its high and low halves. Example: vehicleId 3 and
    // tripId 1 give 31 × (31 + 3) + 1 = 1055, then 31 × 1055 = 32705, to which tripDate's hash is
    // added.
    result = 31 * result + (int) (getTripId() ^ (getTripId() >>> 32));
    result = 31 * result + (getTripDate() != null ? getTripDate().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TripDetailsFragmentArgs{"
        + "vehicleId=" + getVehicleId()
        + ", tripId=" + getTripId()
        + ", tripDate=" + getTripDate()
        + "}";
  }

  /**
   * A no-argument Builder starts empty, and build keeps absent keys absent, leaving the defaults
   * to toBundle and toSavedStateHandle.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull TripDetailsFragmentArgs original) {
      // Copies the original's entries, so edits here leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TripDetailsFragmentArgs build() {
      TripDetailsFragmentArgs result = new TripDetailsFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setVehicleId(int vehicleId) {
      this.arguments.put("vehicleId", vehicleId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setTripId(long tripId) {
      this.arguments.put("tripId", tripId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setTripDate(@NonNull String tripDate) {
      // A null is rejected at run time, because the NonNull annotation alone does not stop a null
      // being passed.
      if (tripDate == null) {
        throw new IllegalArgumentException("Argument \"tripDate\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tripDate", tripDate);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getVehicleId() {
      return (int) arguments.get("vehicleId");
    }

    @SuppressWarnings("unchecked")
    public long getTripId() {
      return (long) arguments.get("tripId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTripDate() {
      return (String) arguments.get("tripDate");
    }
  }
}
