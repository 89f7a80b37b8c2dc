/*
 * Holds and checks the one required argument of the vehicle-access screen: a driver email string
 * stored under "DRIVER_EMAIL". Instances come from fromBundle or fromSavedStateHandle, which throw
 * IllegalArgumentException when the key is absent or its value is null, or from the Builder.
 * toBundle and toSavedStateHandle write the value back under the same key, so reading that output
 * again gives an equal object. Equality and hashCode depend only on the email.
 */
package com.calvabex.droneapp.settings.sharing;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SharingNewVehicleAccessFragmentArgs implements NavArgs {
  /**
   * Keyed by the same string used in the Bundle. Because both constructors are private, only the
   * static readers and the Builder fill this map.
   */
  private final HashMap arguments = new HashMap();

  private SharingNewVehicleAccessFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SharingNewVehicleAccessFragmentArgs(HashMap argumentsMap) {
    // Copies the entries into this object's own map, so later Builder edits do not change an
    // instance that was already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SharingNewVehicleAccessFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SharingNewVehicleAccessFragmentArgs __result = new SharingNewVehicleAccessFragmentArgs();
    // Sets the class loader before any value is read, so parcelled values in the bundle are
    // unpacked with this app's classes.
    bundle.setClassLoader(SharingNewVehicleAccessFragmentArgs.class.getClassLoader());
    // An absent key and a null value each throw, with different messages. Any non-null string
    // passes, with no format check.
    if (bundle.containsKey("DRIVER_EMAIL")) {
      String dRIVEREMAIL;
      dRIVEREMAIL = bundle.getString("DRIVER_EMAIL");
      if (dRIVEREMAIL == null) {
        throw new IllegalArgumentException("Argument \"DRIVER_EMAIL\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("DRIVER_EMAIL", dRIVEREMAIL);
    } else {
      throw new IllegalArgumentException("Required argument \"DRIVER_EMAIL\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SharingNewVehicleAccessFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SharingNewVehicleAccessFragmentArgs __result = new SharingNewVehicleAccessFragmentArgs();
    // Applies the same presence and null rules as fromBundle, but reads from a SavedStateHandle
    // and needs no class loader step.
    if (savedStateHandle.contains("DRIVER_EMAIL")) {
      String dRIVEREMAIL;
      dRIVEREMAIL = savedStateHandle.get("DRIVER_EMAIL");
      if (dRIVEREMAIL == null) {
        throw new IllegalArgumentException("Argument \"DRIVER_EMAIL\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("DRIVER_EMAIL", dRIVEREMAIL);
    } else {
      throw new IllegalArgumentException("Required argument \"DRIVER_EMAIL\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDRIVEREMAIL() {
    // Every factory path rejects null, so this returns a non-null String for instances created
    // through this class.
    return (String) arguments.get("DRIVER_EMAIL");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes the email under the key that fromBundle reads, so fromBundle(toBundle()) reproduces
    // the same value.
    if (arguments.containsKey("DRIVER_EMAIL")) {
      String dRIVEREMAIL = (String) arguments.get("DRIVER_EMAIL");
      __result.putString("DRIVER_EMAIL", dRIVEREMAIL);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("DRIVER_EMAIL")) {
      String dRIVEREMAIL = (String) arguments.get("DRIVER_EMAIL");
      __result.set("DRIVER_EMAIL", dRIVEREMAIL);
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
    SharingNewVehicleAccessFragmentArgs that = (SharingNewVehicleAccessFragmentArgs) object;
    if (arguments.containsKey("DRIVER_EMAIL") != that.arguments.containsKey("DRIVER_EMAIL")) {
      return false;
    }
    // A null-safe String comparison. Two emails that differ only in letter case count as
    // different.
    if (getDRIVEREMAIL() != null ? !getDRIVEREMAIL().equals(that.getDRIVEREMAIL()) : that.getDRIVEREMAIL() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1, so an email whose hashCode is h gives 31 + h. Int overflow wraps silently.
    result = 31 * result + (getDRIVEREMAIL() != null ? getDRIVEREMAIL().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SharingNewVehicleAccessFragmentArgs{"
        + "DRIVEREMAIL=" + getDRIVEREMAIL()
        + "}";
  }

  /**
   * Starts from an existing instance or a required email, lets the caller change the email, then
   * build() produces a new instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(SharingNewVehicleAccessFragmentArgs original) {
      // Copies the original's entries, so changing this builder leaves the original untouched.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Throws on null here, as the setter does, so a built instance never holds a null email.
     */
    public Builder(@NonNull String dRIVEREMAIL) {
      if (dRIVEREMAIL == null) {
        throw new IllegalArgumentException("Argument \"DRIVER_EMAIL\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("DRIVER_EMAIL", dRIVEREMAIL);
    }

    @NonNull
    public SharingNewVehicleAccessFragmentArgs build() {
      // The constructor copies this map, so the builder can keep being changed or reused after
      // build().
      SharingNewVehicleAccessFragmentArgs result = new SharingNewVehicleAccessFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setDRIVEREMAIL(@NonNull String dRIVEREMAIL) {
      if (dRIVEREMAIL == null) {
        throw new IllegalArgumentException("Argument \"DRIVER_EMAIL\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("DRIVER_EMAIL", dRIVEREMAIL);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDRIVEREMAIL() {
      return (String) arguments.get("DRIVER_EMAIL");
    }
  }
}
