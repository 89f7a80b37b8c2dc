/*
 * Creates the navigation action from the parking-mode settings screen to the parking-mode details
 * dialog, carrying a required ParkingEventType. The static factory passes the value to a
 * constructor that checks it for null, and the returned object keeps it in a private map.
 * getArguments turns that map into a Bundle, and getActionId supplies the action's resource id.
 * Two actions are equal only when both the stored event type and the action id match.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam.parkingmode;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.features.activity.xc.model.ParkingEventType;

import java.io.Serializable;
import java.util.HashMap;

public class DashcamParkingModeSettingsFragmentDirections {
  private DashcamParkingModeSettingsFragmentDirections() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OpenParkingModeDetailsDialog openParkingModeDetailsDialog(
      @NonNull ParkingEventType parkingEventType) {
    // A null event type fails here with IllegalArgumentException, raised by the constructor's
    // check.
    return new OpenParkingModeDetailsDialog(parkingEventType);
  }

  public static class OpenParkingModeDetailsDialog implements NavDirections {
    /**
     * Only ever holds the parkingEventType entry, put after a null check in the constructor or the
     * setter.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private OpenParkingModeDetailsDialog(@NonNull ParkingEventType parkingEventType) {
      if (parkingEventType == null) {
        throw new IllegalArgumentException("Argument \"parkingEventType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parkingEventType", parkingEventType);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OpenParkingModeDetailsDialog setParkingEventType(@NonNull ParkingEventType parkingEventType) {
      if (parkingEventType == null) {
        throw new IllegalArgumentException("Argument \"parkingEventType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parkingEventType", parkingEventType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("parkingEventType")) {
        ParkingEventType parkingEventType = (ParkingEventType) arguments.get("parkingEventType");
        // A null value would take the Parcelable branch, where cast(null) stays null. A non-null
        // value is written as Parcelable when the type implements it, and as Serializable
        // otherwise. Both are forms that the dialog's fromBundle reads with its untyped get.
        if (Parcelable.class.isAssignableFrom(ParkingEventType.class) || parkingEventType == null) {
          __result.putParcelable("parkingEventType", (Parcelable) Parcelable.class.cast(parkingEventType));
        } else if (Serializable.class.isAssignableFrom(ParkingEventType.class)) {
          __result.putSerializable("parkingEventType", (Serializable) Serializable.class.cast(parkingEventType));
        } else {
          throw new UnsupportedOperationException(ParkingEventType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ParkingEventType getParkingEventType() {
      return (ParkingEventType) arguments.get("parkingEventType");
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      // The action's resource id, returned alongside getArguments and included in equals and
      // hashCode.
      return R.id.openParkingModeDetailsDialog;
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
      OpenParkingModeDetailsDialog that = (OpenParkingModeDetailsDialog) object;
      if (arguments.containsKey("parkingEventType") != that.arguments.containsKey("parkingEventType")) {
        return false;
      }
      if (getParkingEventType() != null ? !getParkingEventType().equals(that.getParkingEventType()) : that.getParkingEventType() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getParkingEventType() != null ? getParkingEventType().hashCode() : 0);
      // Example: with event hash h the result is 31 * (31 + h) + the action id. With no event it
      // is 961 + the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "OpenParkingModeDetailsDialog(actionId=" + getActionId() + "){"
          + "parkingEventType=" + getParkingEventType()
          + "}";
    }
  }
}
