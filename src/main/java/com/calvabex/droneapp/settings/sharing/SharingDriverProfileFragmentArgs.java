/*
 * Holds the two navigation arguments for the driver-profile screen in one map keyed by strings: a
 * non-null driver email under DRIVER_EMAIL and a boolean under PENDING_INVITE. Instances come from
 * fromBundle or fromSavedStateHandle, which reject a missing key or a null email. They also come
 * from the Builder, whose two-argument constructor fills both keys. toBundle and
 * toSavedStateHandle write the same keys back out. Every path that creates an instance stores both
 * keys, so the getters can cast and unbox without checking that a key is present.
 */
package com.calvabex.droneapp.settings.sharing;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SharingDriverProfileFragmentArgs implements NavArgs {
  /**
   * Maps each argument key to its boxed value. It is written only while an instance is being
   * created and is never changed afterwards, so an instance acts as a fixed value.
   */
  private final HashMap arguments = new HashMap();

  private SharingDriverProfileFragmentArgs() {
  }

  /**
   * Copies the entries rather than keeping the map, so later changes to a Builder's map do not
   * reach an instance already built.
   */
  private SharingDriverProfileFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SharingDriverProfileFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SharingDriverProfileFragmentArgs __result = new SharingDriverProfileFragmentArgs();
    // The class loader is set before any value is read, so the bundle unparcels with the loader
    // that loaded this class.
    bundle.setClassLoader(SharingDriverProfileFragmentArgs.class.getClassLoader());
    // Keys are checked in this order, so a bundle missing both keys fails on DRIVER_EMAIL first.
    if (bundle.containsKey("DRIVER_EMAIL")) {
      String DRIVEREMAIL;
      DRIVEREMAIL = bundle.getString("DRIVER_EMAIL");
      // containsKey is true even when the key maps to null, so a null email has to be rejected
      // separately here.
      if (DRIVEREMAIL == null) {
        throw new IllegalArgumentException("Argument \"DRIVER_EMAIL\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("DRIVER_EMAIL", DRIVEREMAIL);
    } else {
      throw new IllegalArgumentException("Required argument \"DRIVER_EMAIL\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("PENDING_INVITE")) {
      boolean PENDINGINVITE;
      // getBoolean returns a primitive, so there is no null case, and a value of another type
      // stored under this key reads as false.
      PENDINGINVITE = bundle.getBoolean("PENDING_INVITE");
      __result.arguments.put("PENDING_INVITE", PENDINGINVITE);
    } else {
      throw new IllegalArgumentException("Required argument \"PENDING_INVITE\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SharingDriverProfileFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SharingDriverProfileFragmentArgs __result = new SharingDriverProfileFragmentArgs();
    // Uses the same checks, order and error messages as fromBundle, but reads through
    // SavedStateHandle and has no class loader step.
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
    if (savedStateHandle.contains("PENDING_INVITE")) {
      boolean PENDINGINVITE;
      PENDINGINVITE = savedStateHandle.get("PENDING_INVITE");
      __result.arguments.put("PENDING_INVITE", PENDINGINVITE);
    } else {
      throw new IllegalArgumentException("Required argument \"PENDING_INVITE\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDRIVEREMAIL() {
    // The cast holds because every creation path stores a String under this key.
    return (String) arguments.get("DRIVER_EMAIL");
  }

  @SuppressWarnings("unchecked")
  public boolean getPENDINGINVITE() {
    return (boolean) arguments.get("PENDING_INVITE");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The presence checks guard the output, but every instance holds both keys, so both are always
    // written.
    if (arguments.containsKey("DRIVER_EMAIL")) {
      String DRIVEREMAIL = (String) arguments.get("DRIVER_EMAIL");
      __result.putString("DRIVER_EMAIL", DRIVEREMAIL);
    }
    if (arguments.containsKey("PENDING_INVITE")) {
      boolean PENDINGINVITE = (boolean) arguments.get("PENDING_INVITE");
      __result.putBoolean("PENDING_INVITE", PENDINGINVITE);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Builds a new handle on each call, filled from this instance's map.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("DRIVER_EMAIL")) {
      String DRIVEREMAIL = (String) arguments.get("DRIVER_EMAIL");
      __result.set("DRIVER_EMAIL", DRIVEREMAIL);
    }
    if (arguments.containsKey("PENDING_INVITE")) {
      boolean PENDINGINVITE = (boolean) arguments.get("PENDING_INVITE");
      __result.set("PENDING_INVITE", PENDINGINVITE);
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
    SharingDriverProfileFragmentArgs that = (SharingDriverProfileFragmentArgs) object;
    // Key presence is compared before the values, so both instances must hold the key before their
    // emails are compared.
    if (arguments.containsKey("DRIVER_EMAIL") != that.arguments.containsKey("DRIVER_EMAIL")) {
      return false;
    }
    if (getDRIVEREMAIL() != null ? !getDRIVEREMAIL().equals(that.getDRIVEREMAIL()) : that.getDRIVEREMAIL() != null) {
      return false;
    }
    if (arguments.containsKey("PENDING_INVITE") != that.arguments.containsKey("PENDING_INVITE")) {
      return false;
    }
    if (getPENDINGINVITE() != that.getPENDINGINVITE()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Fields are folded in the same order that equals compares them. For an email hashing to h and
    // PENDING_INVITE true, the result is 31 * (31 + h) + 1 = 962 + 31h, and int overflow simply
    // wraps.
    result = 31 * result + (getDRIVEREMAIL() != null ? getDRIVEREMAIL().hashCode() : 0);
    result = 31 * result + (getPENDINGINVITE() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the raw values, for example SharingDriverProfileFragmentArgs{DRIVEREMAIL=x,
    // PENDINGINVITE=false}.
    return "SharingDriverProfileFragmentArgs{"
        + "DRIVEREMAIL=" + getDRIVEREMAIL()
        + ", PENDINGINVITE=" + getPENDINGINVITE()
        + "}";
  }

  /**
   * Mutable counterpart used to create or modify argument sets. Its setters return this, so calls
   * can be chained before build().
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull SharingDriverProfileFragmentArgs original) {
      // Starts from a copy of an existing instance's entries, so edits made here leave that
      // instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String DRIVEREMAIL, boolean PENDINGINVITE) {
      // @NonNull is not enforced at runtime, so null is rejected explicitly here, as it is in
      // setDRIVEREMAIL.
      if (DRIVEREMAIL == null) {
        throw new IllegalArgumentException("Argument \"DRIVER_EMAIL\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("DRIVER_EMAIL", DRIVEREMAIL);
      this.arguments.put("PENDING_INVITE", PENDINGINVITE);
    }

    @NonNull
    public SharingDriverProfileFragmentArgs build() {
      // Each call makes a new instance from a snapshot of the current map, so one builder can
      // produce several differing instances.
      SharingDriverProfileFragmentArgs result = new SharingDriverProfileFragmentArgs(arguments);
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
    public Builder setPENDINGINVITE(boolean PENDINGINVITE) {
      this.arguments.put("PENDING_INVITE", PENDINGINVITE);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDRIVEREMAIL() {
      return (String) arguments.get("DRIVER_EMAIL");
    }

    @SuppressWarnings("unchecked")
    public boolean getPENDINGINVITE() {
      return (boolean) arguments.get("PENDING_INVITE");
    }
  }
}
