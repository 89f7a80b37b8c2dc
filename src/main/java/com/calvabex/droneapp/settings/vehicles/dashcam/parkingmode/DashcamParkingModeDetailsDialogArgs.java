/*
 * Holds the single required parkingEventType argument for the parking-mode details dialog in a
 * private map, and moves it between that map, an Android Bundle and a SavedStateHandle. fromBundle
 * and fromSavedStateHandle read and validate the value, and reject a missing key or a null value
 * with IllegalArgumentException. toBundle and toSavedStateHandle write the value back out. The
 * Builder fills a map of its own that build copies into a new instance. That map is the only
 * state, and equals, hashCode and toString all read it through getParkingEventType.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam.parkingmode;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.calvabex.droneapp.features.activity.xc.model.ParkingEventType;

import java.io.Serializable;
import java.util.HashMap;

public class DashcamParkingModeDetailsDialogArgs implements NavArgs {
  /**
   * Keyed by argument name. The factories and the Builder put a value only after a null check, so
   * whenever the key is present its value is non-null.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private DashcamParkingModeDetailsDialogArgs() {
  }

  @SuppressWarnings("unchecked")
  private DashcamParkingModeDetailsDialogArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to the Builder's map do not reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static DashcamParkingModeDetailsDialogArgs fromBundle(Bundle bundle) {
    DashcamParkingModeDetailsDialogArgs __result = new DashcamParkingModeDetailsDialogArgs();
    // The class loader is set before the first read, so the bundle can unmarshal the app's own
    // ParkingEventType class when the value is Parcelable or Serializable.
    bundle.setClassLoader(DashcamParkingModeDetailsDialogArgs.class.getClassLoader());
    if (bundle.containsKey("parkingEventType")) {
      // This check depends only on how ParkingEventType is declared. For a given build it
      // therefore either always passes or always throws UnsupportedOperationException, whatever
      // the bundle holds.
      if (Parcelable.class.isAssignableFrom(ParkingEventType.class) || Serializable.class.isAssignableFrom(ParkingEventType.class)) {
        // A key that is present but mapped to null is still rejected below. Both a missing key and
        // an explicit null therefore end in IllegalArgumentException.
        ParkingEventType parkingEventType = (ParkingEventType)bundle.get("parkingEventType");
        if (parkingEventType == null) {
          throw new IllegalArgumentException("Argument \"parkingEventType\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("parkingEventType", parkingEventType);
      } else {
        throw new UnsupportedOperationException(ParkingEventType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"parkingEventType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static DashcamParkingModeDetailsDialogArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    DashcamParkingModeDetailsDialogArgs __result = new DashcamParkingModeDetailsDialogArgs();
    // No class loader or type check is done here. The value is cast straight from the handle, so a
    // value of another type fails with ClassCastException.
    if (savedStateHandle.contains("parkingEventType")) {
      ParkingEventType parkingEventType = (ParkingEventType)savedStateHandle.get("parkingEventType");
      if (parkingEventType == null) {
        throw new IllegalArgumentException("Argument \"parkingEventType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("parkingEventType", parkingEventType);
    } else {
      throw new IllegalArgumentException("Required argument \"parkingEventType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public ParkingEventType getParkingEventType() {
    return (ParkingEventType) arguments.get("parkingEventType");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // When the key is absent nothing is written, and the result is an empty Bundle that fromBundle
    // would reject.
    if (arguments.containsKey("parkingEventType")) {
      ParkingEventType parkingEventType = (ParkingEventType) arguments.get("parkingEventType");
      // A null value takes the Parcelable branch, where Parcelable.class.cast(null) returns null,
      // so the key is still written. A non-null value uses the Parcelable form first and the
      // Serializable form second.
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
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("parkingEventType")) {
      ParkingEventType parkingEventType = (ParkingEventType) arguments.get("parkingEventType");
      // Uses the same branch order as toBundle, so a value written here can be read back by
      // fromSavedStateHandle under the same key.
      if (Parcelable.class.isAssignableFrom(ParkingEventType.class) || parkingEventType == null) {
        __result.set("parkingEventType", (Parcelable) Parcelable.class.cast(parkingEventType));
      } else if (Serializable.class.isAssignableFrom(ParkingEventType.class)) {
        __result.set("parkingEventType", (Serializable) Serializable.class.cast(parkingEventType));
      } else {
        throw new UnsupportedOperationException(ParkingEventType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    DashcamParkingModeDetailsDialogArgs that = (DashcamParkingModeDetailsDialogArgs) object;
    // Presence is compared first because an absent key and a null value both read as null through
    // the getter.
    if (arguments.containsKey("parkingEventType") != that.arguments.containsKey("parkingEventType")) {
      return false;
    }
    if (getParkingEventType() != null ? !getParkingEventType().equals(that.getParkingEventType()) : that.getParkingEventType() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Example: with no value the result is 31 * 1 + 0 = 31. Otherwise it is 31 plus the event
    // type's hashCode.
    result = 31 * result + (getParkingEventType() != null ? getParkingEventType().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "DashcamParkingModeDetailsDialogArgs{"
        + "parkingEventType=" + getParkingEventType()
        + "}";
  }

  /**
   * Mutable holder whose map is copied by build rather than shared. One builder can therefore
   * produce several independent instances and keep being changed afterwards.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(DashcamParkingModeDetailsDialogArgs original) {
      // Copies the original's entries, so setters on this builder leave the original untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(ParkingEventType parkingEventType) {
      if (parkingEventType == null) {
        throw new IllegalArgumentException("Argument \"parkingEventType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parkingEventType", parkingEventType);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public DashcamParkingModeDetailsDialogArgs build() {
      DashcamParkingModeDetailsDialogArgs result = new DashcamParkingModeDetailsDialogArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setParkingEventType(@NonNull ParkingEventType parkingEventType) {
      if (parkingEventType == null) {
        throw new IllegalArgumentException("Argument \"parkingEventType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parkingEventType", parkingEventType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ParkingEventType getParkingEventType() {
      return (ParkingEventType) arguments.get("parkingEventType");
    }
  }
}
