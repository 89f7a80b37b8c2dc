/*
 * Supplies the navigation actions that leave the sharing screen: one with no arguments, one that
 * opens a driver profile with an email and a pending-invite flag, and the dialog action.
 * OpenDriverProfile keeps its two values in a map. Its getArguments writes them under DRIVER_EMAIL
 * and PENDING_INVITE, the same keys that SharingDriverProfileFragmentArgs.fromBundle requires. A
 * bundle built here therefore passes that method's presence and null checks.
 */
package com.calvabex.droneapp.settings.sharing;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavSharingDirections;
import com.calvabex.droneapp.R;

import java.util.HashMap;

public class SharingFragmentDirections {
  private SharingFragmentDirections() {
  }

  @NonNull
  public static NavDirections addNewDriver() {
    // ActionOnlyNavDirections pairs the action id with an empty argument bundle, because this
    // action passes nothing.
    return new ActionOnlyNavDirections(R.id.addNewDriver);
  }

  @NonNull
  public static OpenDriverProfile openDriverProfile(@NonNull String DRIVEREMAIL,
      boolean PENDINGINVITE) {
    // The OpenDriverProfile constructor checks the email, so a null email throws
    // IllegalArgumentException here before any navigation happens.
    return new OpenDriverProfile(DRIVEREMAIL, PENDINGINVITE);
  }

  @NonNull
  public static NavSharingDirections.OpenDialog openDialog(@NonNull String MESSAGE, @NonNull String TITLE) {
    // Passes both strings unchanged to NavSharingDirections.openDialog and returns its result.
    return NavSharingDirections.openDialog(MESSAGE, TITLE);
  }

  /**
   * Mutable action object. Its setters return this, so values can be changed after creation and
   * before the action is used.
   */
  public static class OpenDriverProfile implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private OpenDriverProfile(@NonNull String DRIVEREMAIL, boolean PENDINGINVITE) {
      // @NonNull is only an annotation, so a null email is rejected explicitly with
      // IllegalArgumentException.
      if (DRIVEREMAIL == null) {
        throw new IllegalArgumentException("Argument \"DRIVER_EMAIL\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("DRIVER_EMAIL", DRIVEREMAIL);
      this.arguments.put("PENDING_INVITE", PENDINGINVITE);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OpenDriverProfile setDRIVEREMAIL(@NonNull String DRIVEREMAIL) {
      if (DRIVEREMAIL == null) {
        throw new IllegalArgumentException("Argument \"DRIVER_EMAIL\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("DRIVER_EMAIL", DRIVEREMAIL);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OpenDriverProfile setPENDINGINVITE(boolean PENDINGINVITE) {
      this.arguments.put("PENDING_INVITE", PENDINGINVITE);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Builds a new bundle on every call, so a later setter call appears in the next bundle but
      // not in one already returned.
      Bundle __result = new Bundle();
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
    public String getDRIVEREMAIL() {
      return (String) arguments.get("DRIVER_EMAIL");
    }

    @SuppressWarnings("unchecked")
    public boolean getPENDINGINVITE() {
      return (boolean) arguments.get("PENDING_INVITE");
    }

    @Override
    public int getActionId() {
      // The id is fixed for this class and is part of both equals and hashCode below.
      return R.id.openDriverProfile;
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
      OpenDriverProfile that = (OpenDriverProfile) object;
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
      // For two instances of this class the ids are always equal, so the field checks above decide
      // the result.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: for an email hash h and flag true the running value is 31 * (31 + h) + 1. That
      // value is multiplied by 31 and the action id is added, and int overflow wraps.
      result = 31 * result + (getDRIVEREMAIL() != null ? getDRIVEREMAIL().hashCode() : 0);
      result = 31 * result + (getPENDINGINVITE() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id as its raw int, followed by both argument values.
      return "OpenDriverProfile(actionId=" + getActionId() + "){"
          + "DRIVEREMAIL=" + getDRIVEREMAIL()
          + ", PENDINGINVITE=" + getPENDINGINVITE()
          + "}";
    }
  }
}
