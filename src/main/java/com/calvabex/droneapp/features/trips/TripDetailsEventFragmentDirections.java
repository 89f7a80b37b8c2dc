/*
 * Builds navigation directions for leaving the trip event details screen. It offers one action
 * back to trip details, which carries a vehicle id, a trip id and a trip date, and one
 * argument-free action to the event filter settings. A caller gets a BackToTripDetailsAction from
 * its factory, chains setters, then hands it to navigation, which reads getActionId and
 * getArguments. Arguments that were never set are filled with defaults when the Bundle is built.
 */
package com.calvabex.droneapp.features.trips;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

import java.util.HashMap;

public class TripDetailsEventFragmentDirections {
  /**
   * Private constructor, so the class is used only through its static factory methods.
   */
  private TripDetailsEventFragmentDirections() {
  }

  @NonNull
  public static BackToTripDetailsAction backToTripDetailsAction() {
    return new BackToTripDetailsAction();
  }

  @NonNull
  public static NavDirections tripEventFilterSettingsAction() {
    // No arguments travel with this action, so a plain action-id wrapper is enough.
    return new ActionOnlyNavDirections(R.id.tripEventFilterSettingsAction);
  }

  public static class BackToTripDetailsAction implements NavDirections {
    /**
     * Holds only the arguments a caller set explicitly; a missing key means the default applies,
     * and getArguments and the getters supply that default.
     */
    private final HashMap arguments = new HashMap();

    private BackToTripDetailsAction() {
    }

    @NonNull
    public BackToTripDetailsAction setVehicleId(int vehicleId) {
      this.arguments.put("vehicleId", vehicleId);
      return this;
    }

    @NonNull
    public BackToTripDetailsAction setTripId(long tripId) {
      this.arguments.put("tripId", tripId);
      return this;
    }

    @NonNull
    public BackToTripDetailsAction setTripDate(@NonNull String tripDate) {
      // Rejects null at runtime, since the annotation alone does not stop a caller; the exception
      // is thrown before the map changes.
      if (tripDate == null) {
        throw new IllegalArgumentException("Argument \"tripDate\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tripDate", tripDate);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Every key is always written, so the destination sees vehicleId 0, tripId 0 and tripDate
      // "Title" when the matching setter was not called.
      Bundle __result = new Bundle();
      if (arguments.containsKey("vehicleId")) {
        int vehicleId = (Integer) arguments.get("vehicleId");
        __result.putInt("vehicleId", vehicleId);
      } else {
        __result.putInt("vehicleId", 0);
      }
      if (arguments.containsKey("tripId")) {
        long tripId = (Long) arguments.get("tripId");
        __result.putLong("tripId", tripId);
      } else {
        __result.putLong("tripId", 0);
      }
      if (arguments.containsKey("tripDate")) {
        String tripDate = (String) arguments.get("tripDate");
        __result.putString("tripDate", tripDate);
      } else {
        __result.putString("tripDate", "Title");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.backToTripDetailsAction;
    }

    /**
     * If setVehicleId was never called, this getter returns the default 0, as getArguments does.
     */
    @SuppressWarnings("unchecked")
    public int getVehicleId() {
      Object vehicleId = arguments.get("vehicleId");
      return vehicleId != null ? (int) vehicleId : 0;
    }

    @SuppressWarnings("unchecked")
    public long getTripId() {
      Object tripId = arguments.get("tripId");
      return tripId != null ? (long) tripId : 0L;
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
      BackToTripDetailsAction that = (BackToTripDetailsAction) object;
      // Presence is compared as well as value, so an action with setVehicleId(0) is not equal to
      // one where it was never set, although both produce the same Bundle.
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
      // Uses values only, not presence, which keeps it consistent with equals: objects that equals
      // accepts always have equal values here.
      int result = 1;
      result = 31 * result + getVehicleId();
      // Folds the 64-bit trip id into 32 bits by XOR of its halves; for tripId 1L<<32 this gives 0
      // ^ 1 = 1.
      result = 31 * result + (int) (getTripId() ^ (getTripId() >>> 32));
      result = 31 * result + (getTripDate() != null ? getTripDate().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "BackToTripDetailsAction(actionId=" + getActionId() + "){"
          + "vehicleId=" + getVehicleId()
          + ", tripId=" + getTripId()
          + ", tripDate=" + getTripDate()
          + "}";
    }
  }
}
