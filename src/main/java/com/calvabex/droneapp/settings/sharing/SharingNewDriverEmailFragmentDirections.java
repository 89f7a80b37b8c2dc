/*
 * Supplies the navigation actions out of the new-driver email screen: one that carries the entered
 * driver email onward as its only argument, and the dialog action. SetNewDriverVehicleAccess
 * checks the email for null both when it is created and when it is reset. It keeps the email in a
 * map and emits it under DRIVER_EMAIL from getArguments.
 */
package com.calvabex.droneapp.settings.sharing;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavSharingDirections;
import com.calvabex.droneapp.R;

import java.util.HashMap;

public class SharingNewDriverEmailFragmentDirections {
  private SharingNewDriverEmailFragmentDirections() {
  }

  @NonNull
  public static SetNewDriverVehicleAccess setNewDriverVehicleAccess(@NonNull String DRIVEREMAIL) {
    // The constructor rejects a null email, so this factory throws IllegalArgumentException for
    // null.
    return new SetNewDriverVehicleAccess(DRIVEREMAIL);
  }

  @NonNull
  public static NavSharingDirections.OpenDialog openDialog(@NonNull String MESSAGE, @NonNull String TITLE) {
    // Passes both strings unchanged to NavSharingDirections.openDialog and returns its result.
    return NavSharingDirections.openDialog(MESSAGE, TITLE);
  }

  public static class SetNewDriverVehicleAccess implements NavDirections {
    /**
     * Holds only DRIVER_EMAIL, and both the constructor and the setter keep it non-null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private SetNewDriverVehicleAccess(@NonNull String DRIVEREMAIL) {
      if (DRIVEREMAIL == null) {
        throw new IllegalArgumentException("Argument \"DRIVER_EMAIL\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("DRIVER_EMAIL", DRIVEREMAIL);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SetNewDriverVehicleAccess setDRIVEREMAIL(@NonNull String DRIVEREMAIL) {
      if (DRIVEREMAIL == null) {
        throw new IllegalArgumentException("Argument \"DRIVER_EMAIL\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("DRIVER_EMAIL", DRIVEREMAIL);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Builds a new bundle on each call and writes only the DRIVER_EMAIL key.
      Bundle __result = new Bundle();
      if (arguments.containsKey("DRIVER_EMAIL")) {
        String DRIVEREMAIL = (String) arguments.get("DRIVER_EMAIL");
        __result.putString("DRIVER_EMAIL", DRIVEREMAIL);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDRIVEREMAIL() {
      return (String) arguments.get("DRIVER_EMAIL");
    }

    @Override
    public int getActionId() {
      return R.id.setNewDriverVehicleAccess;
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
      SetNewDriverVehicleAccess that = (SetNewDriverVehicleAccess) object;
      if (arguments.containsKey("DRIVER_EMAIL") != that.arguments.containsKey("DRIVER_EMAIL")) {
        return false;
      }
      if (getDRIVEREMAIL() != null ? !getDRIVEREMAIL().equals(that.getDRIVEREMAIL()) : that.getDRIVEREMAIL() != null) {
        return false;
      }
      // The getClass check has already ruled out other classes and the id is constant, so this
      // check never fails and the email decides equality.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For an email hash h the result is 31 * (31 + h) + the action id, and int overflow wraps.
      result = 31 * result + (getDRIVEREMAIL() != null ? getDRIVEREMAIL().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "SetNewDriverVehicleAccess(actionId=" + getActionId() + "){"
          + "DRIVEREMAIL=" + getDRIVEREMAIL()
          + "}";
    }
  }
}
