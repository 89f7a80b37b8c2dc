/*
 * Holds the two navigation arguments for the new-invite screen in one key-to-value map: a non-null
 * driver email under DRIVER_EMAIL and an int under VEHICLE_ID. fromBundle and fromSavedStateHandle
 * require both keys and reject a null email, throwing IllegalArgumentException otherwise. The
 * Builder's two-argument constructor sets both keys, and toBundle and toSavedStateHandle write
 * them out under the same names. Because every creation path stores both keys, the getters cast
 * and unbox without checking.
 */
package com.calvabex.droneapp.settings.sharing;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SharingNewInviteFragmentArgs implements NavArgs {
  /**
   * Written only while an instance is created, then read by the getters, the serializers and
   * equals.
   */
  private final HashMap arguments = new HashMap();

  private SharingNewInviteFragmentArgs() {
  }

  private SharingNewInviteFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's map, so later builder changes stay out of this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SharingNewInviteFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SharingNewInviteFragmentArgs __result = new SharingNewInviteFragmentArgs();
    // Set before any read, so values unparcel with the loader that loaded this class.
    bundle.setClassLoader(SharingNewInviteFragmentArgs.class.getClassLoader());
    // The email is checked first, so when both keys are missing the email error is the one
    // reported.
    if (bundle.containsKey("DRIVER_EMAIL")) {
      String DRIVEREMAIL;
      DRIVEREMAIL = bundle.getString("DRIVER_EMAIL");
      if (DRIVEREMAIL == null) {
        throw new IllegalArgumentException("Argument \"DRIVER_EMAIL\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("DRIVER_EMAIL", DRIVEREMAIL);
    } else {
      throw new IllegalArgumentException("Required argument \"DRIVER_EMAIL\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("VEHICLE_ID")) {
      int VEHICLEID;
      // getInt returns a primitive, so there is no null case. Any int, including 0 and negatives,
      // is accepted, and a value of another type under this key reads as 0.
      VEHICLEID = bundle.getInt("VEHICLE_ID");
      __result.arguments.put("VEHICLE_ID", VEHICLEID);
    } else {
      throw new IllegalArgumentException("Required argument \"VEHICLE_ID\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SharingNewInviteFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SharingNewInviteFragmentArgs __result = new SharingNewInviteFragmentArgs();
    // Follows fromBundle's order, checks and messages, but reads from the handle.
    if (savedStateHandle.contains("DRIVER_EMAIL")) {
      String DRIVEREMAIL;
      DRIVEREMAIL = savedStateHandle.get("DRIVER_EMAIL");
      if (DRIVEREMAIL == null) {
        throw new IllegalArgumentException("Argument \"DRIVER_EMAIL\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("DRIVER_EMAIL", DRIVEREMAIL);
    } else {
      throw new IllegalArgumentException("Required argument \"DRIVER_EMAIL\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("VEHICLE_ID")) {
      int VEHICLEID;
      VEHICLEID = savedStateHandle.get("VEHICLE_ID");
      __result.arguments.put("VEHICLE_ID", VEHICLEID);
    } else {
      throw new IllegalArgumentException("Required argument \"VEHICLE_ID\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDRIVEREMAIL() {
    return (String) arguments.get("DRIVER_EMAIL");
  }

  @SuppressWarnings("unchecked")
  public int getVEHICLEID() {
    // The cast holds because every creation path puts an Integer under this key.
    return (int) arguments.get("VEHICLE_ID");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("DRIVER_EMAIL")) {
      String DRIVEREMAIL = (String) arguments.get("DRIVER_EMAIL");
      __result.putString("DRIVER_EMAIL", DRIVEREMAIL);
    }
    if (arguments.containsKey("VEHICLE_ID")) {
      int VEHICLEID = (int) arguments.get("VEHICLE_ID");
      __result.putInt("VEHICLE_ID", VEHICLEID);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Each call makes a new handle holding both keys.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("DRIVER_EMAIL")) {
      String DRIVEREMAIL = (String) arguments.get("DRIVER_EMAIL");
      __result.set("DRIVER_EMAIL", DRIVEREMAIL);
    }
    if (arguments.containsKey("VEHICLE_ID")) {
      int VEHICLEID = (int) arguments.get("VEHICLE_ID");
      __result.set("VEHICLE_ID", VEHICLEID);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    SharingNewInviteFragmentArgs that = (SharingNewInviteFragmentArgs) object;
    // Both instances must hold the key before their values are compared.
    if (arguments.containsKey("DRIVER_EMAIL") != that.arguments.containsKey("DRIVER_EMAIL")) {
      return false;
    }
    if (getDRIVEREMAIL() != null ? !getDRIVEREMAIL().equals(that.getDRIVEREMAIL()) : that.getDRIVEREMAIL() != null) {
      return false;
    }
    if (arguments.containsKey("VEHICLE_ID") != that.arguments.containsKey("VEHICLE_ID")) {
      return false;
    }
    if (getVEHICLEID() != that.getVEHICLEID()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: an email hash h and vehicle id 7 give 31 * (31 + h) + 7 = 968 + 31h, and int
    // overflow wraps.
    result = 31 * result + (getDRIVEREMAIL() != null ? getDRIVEREMAIL().hashCode() : 0);
    result = 31 * result + getVEHICLEID();
    return result;
  }

  @Override
  public String toString() {
    // Prints the raw values, for example SharingNewInviteFragmentArgs{DRIVEREMAIL=x, VEHICLEID=7}.
    return "SharingNewInviteFragmentArgs{"
        + "DRIVEREMAIL=" + getDRIVEREMAIL()
        + ", VEHICLEID=" + getVEHICLEID()
        + "}";
  }

  /**
   * Mutable builder. Each build() call takes a snapshot of the map, so one builder can produce
   * several instances with different ids.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull SharingNewInviteFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String DRIVEREMAIL, int VEHICLEID) {
      if (DRIVEREMAIL == null) {
        throw new IllegalArgumentException("Argument \"DRIVER_EMAIL\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("DRIVER_EMAIL", DRIVEREMAIL);
      this.arguments.put("VEHICLE_ID", VEHICLEID);
    }

    @NonNull
    public SharingNewInviteFragmentArgs build() {
      SharingNewInviteFragmentArgs result = new SharingNewInviteFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setDRIVEREMAIL(@NonNull String DRIVEREMAIL) {
      if (DRIVEREMAIL == null) {
        throw new IllegalArgumentException("Argument \"DRIVER_EMAIL\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("DRIVER_EMAIL", DRIVEREMAIL);
      return this;
    }

    @NonNull
    public Builder setVEHICLEID(int VEHICLEID) {
      // Any int is stored as given, with no range check.
      this.arguments.put("VEHICLE_ID", VEHICLEID);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDRIVEREMAIL() {
      return (String) arguments.get("DRIVER_EMAIL");
    }

    @SuppressWarnings("unchecked")
    public int getVEHICLEID() {
      return (int) arguments.get("VEHICLE_ID");
    }
  }
}
