/*
 * Builds the navigation action that leads from the trip filter settings screen to the trip details
 * screen. Callers get a fresh action from the static factory, optionally chain the setters for
 * vehicle id, trip id and trip date, and the navigation component then reads getActionId and
 * getArguments. Values live in a private map until getArguments copies them into a Bundle, filling
 * any key never set with its default of 0, 0L or "Title".
 */
package com.calvabex.droneapp.features.trips;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

import java.util.HashMap;

public class TripFilterSettingsDirections {
  /**
   * Private, so actions are obtained only through the static factory.
   */
  private TripFilterSettingsDirections() {
  }

  @NonNull
  public static ActionTripFilterSettingsToTripDetailsFragment actionTripFilterSettingsToTripDetailsFragment(
      ) {
    // Each call returns a new action with an empty argument map, so setters on one action never
    // carry over to another.
    return new ActionTripFilterSettingsToTripDetailsFragment();
  }

  public static class ActionTripFilterSettingsToTripDetailsFragment implements NavDirections {
    /**
     * Keyed by argument name; a key is present only after its setter ran, which is how
     * getArguments, the getters and equals tell a set value from a defaulted one.
     */
    private final HashMap arguments = new HashMap();

    private ActionTripFilterSettingsToTripDetailsFragment() {
    }

    @NonNull
    public ActionTripFilterSettingsToTripDetailsFragment setVehicleId(int vehicleId) {
      // The int is boxed to Integer here, and getVehicleId and getArguments later unbox it with an
      // (int) cast.
      this.arguments.put("vehicleId", vehicleId);
      return this;
    }

    @NonNull
    public ActionTripFilterSettingsToTripDetailsFragment setTripId(long tripId) {
      this.arguments.put("tripId", tripId);
      return this;
    }

    @NonNull
    public ActionTripFilterSettingsToTripDetailsFragment setTripDate(@NonNull String tripDate) {
      // Rejects null at the call so the map never holds a null trip date; a date that was never
      // set falls back to "Title" instead.
      if (tripDate == null) {
        throw new IllegalArgumentException("Argument \"tripDate\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tripDate", tripDate);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Every key is always written, so the receiving screen sees all three arguments even when no
      // setter was called.
      Bundle __result = new Bundle();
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
        // For example, an action built with only setTripId(5) yields vehicleId 0, tripId 5 and
        // tripDate "Title".
        __result.putString("tripDate", "Title");
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_tripFilterSettings_to_tripDetailsFragment;
    }

    /**
     * Reads the map directly. Returns 0 if setVehicleId was never called, matching getArguments.
     */
    @SuppressWarnings("unchecked")
    public int getVehicleId() {
      return arguments.containsKey("vehicleId") ? (int) arguments.get("vehicleId") : 0;
    }

    @SuppressWarnings("unchecked")
    public long getTripId() {
      return arguments.containsKey("tripId") ? (long) arguments.get("tripId") : 0L;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTripDate() {
      return arguments.containsKey("tripDate") ? (String) arguments.get("tripDate") : "Title";
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTripFilterSettingsToTripDetailsFragment that = (ActionTripFilterSettingsToTripDetailsFragment) object;
      // Presence is compared as well as value, so an action with setVehicleId(0) is not equal to
      // one where vehicleId was never set, although both produce the same Bundle.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getVehicleId();
      // Folds the 64-bit trip id into 32 bits by XOR of its high and low halves. hashCode ignores
      // presence, so the two actions above differ under equals but share a hash.
      result = 31 * result + (int)(getTripId() ^ (getTripId() >>> 32));
      result = 31 * result + (getTripDate() != null ? getTripDate().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the effective values, defaults included, and not whether each one was set.
      return "ActionTripFilterSettingsToTripDetailsFragment(actionId=" + getActionId() + "){"
          + "vehicleId=" + getVehicleId()
          + ", tripId=" + getTripId()
          + ", tripDate=" + getTripDate()
          + "}";
    }
  }
}
