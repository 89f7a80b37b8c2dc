/*
 * Builds the navigation actions that leave the vehicle-access screen. sendNewDriverInvite carries
 * a driver email and an integer vehicle id. openDialog forwards to the sharing graph's shared
 * dialog action. The invite action keeps both values in a map, offers chainable setters, and
 * writes them into a Bundle under "DRIVER_EMAIL" and "VEHICLE_ID" when the Navigation library asks
 * for arguments. Its equals and hashCode combine both values with the action id.
 */
package com.calvabex.droneapp.settings.sharing;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavSharingDirections;
import com.calvabex.droneapp.R;

import java.util.HashMap;

public class SharingNewVehicleAccessFragmentDirections {
  private SharingNewVehicleAccessFragmentDirections() {
  }

  @NonNull

  public static SendNewDriverInvite sendNewDriverInvite(@NonNull String DRIVER_EMAIL,
      int VEHICLE_ID) {
    // The constructor throws IllegalArgumentException on a null email, so a failed call never
    // returns an action.
    return new SendNewDriverInvite(DRIVER_EMAIL, VEHICLE_ID);
  }

  @NonNull

  public static NavSharingDirections.OpenDialog openDialog(String dialogTitle,
      String dialogMessage) {
    return NavSharingDirections.openDialog(dialogTitle, dialogMessage);
  }

  public static class SendNewDriverInvite implements NavDirections {
    /**
     * Boxed values keyed by the Bundle key names. The constructor puts both keys, and nothing
     * removes them.
     */
    private final HashMap arguments = new HashMap();

    private SendNewDriverInvite(@NonNull String DRIVER_EMAIL, int VEHICLE_ID) {
      if (DRIVER_EMAIL == null) {
        throw new IllegalArgumentException("Argument \"DRIVER_EMAIL\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("DRIVER_EMAIL", DRIVER_EMAIL);
      // The int is boxed to an Integer. Any value is accepted, including zero and negatives.
      this.arguments.put("VEHICLE_ID", VEHICLE_ID);
    }

    @NonNull
    public SendNewDriverInvite setDRIVEREMAIL(@NonNull String DRIVER_EMAIL) {
      if (DRIVER_EMAIL == null) {
        throw new IllegalArgumentException("Argument \"DRIVER_EMAIL\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("DRIVER_EMAIL", DRIVER_EMAIL);
      // Returns this so calls can be chained. For example, sendNewDriverInvite(email,
      // 7).setVEHICLEID(9) leaves 9 as the vehicle id.
      return this;
    }

    @NonNull
    public SendNewDriverInvite setVEHICLEID(int VEHICLE_ID) {
      this.arguments.put("VEHICLE_ID", VEHICLE_ID);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Uses the same email key that SharingNewVehicleAccessFragmentArgs reads from a Bundle.
      if (arguments.containsKey("DRIVER_EMAIL")) {
        String DRIVER_EMAIL = (String) arguments.get("DRIVER_EMAIL");
        __outBundle.putString("DRIVER_EMAIL", DRIVER_EMAIL);
      }
      if (arguments.containsKey("VEHICLE_ID")) {
        int VEHICLE_ID = (int) arguments.get("VEHICLE_ID");
        __outBundle.putInt("VEHICLE_ID", VEHICLE_ID);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDRIVEREMAIL() {
      return (String) arguments.get("DRIVER_EMAIL");
    }

    @SuppressWarnings("unchecked")
    public int getVEHICLEID() {
      // Unboxes the stored Integer. The constructor always puts this key, so the value is present.
      return (int) arguments.get("VEHICLE_ID");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      SendNewDriverInvite that = (SendNewDriverInvite) object;
      if (arguments.containsKey("DRIVER_EMAIL") != that.arguments.containsKey("DRIVER_EMAIL")) {
        return false;
      }
      // Compares the emails with String.equals, null-safe, before the vehicle id and the action id
      // are checked.
      if (getDRIVEREMAIL() != null ? !getDRIVEREMAIL().equals(that.getDRIVEREMAIL()) : that.getDRIVEREMAIL() != null) {
        return false;
      }
      if (arguments.containsKey("VEHICLE_ID") != that.arguments.containsKey("VEHICLE_ID")) {
        return false;
      }
      if (getVEHICLEID() != that.getVEHICLEID()) {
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
      result = 31 * result + (getDRIVEREMAIL() != null ? getDRIVEREMAIL().hashCode() : 0);
      // Example: with email hash h and vehicle id 7, the result becomes ((31 + h) * 31 + 7) * 31 +
      // the action id, wrapping on int overflow.
      result = 31 * result + getVEHICLEID();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "SendNewDriverInvite(actionId=" + getActionId() + "){"
          + "DRIVEREMAIL=" + getDRIVEREMAIL()
          + ", VEHICLEID=" + getVEHICLEID()
          + "}";
    }

    @Override
    public int getActionId() {
      // This resource id identifies the graph action, and the Navigation library uses it to
      // resolve the destination.
      return R.id.sendNewDriverInvite;
    }
  }
}
