/*
 * Builds the actions for the new-owner screen. showTransferConfirmation returns a typed action
 * that carries the entered email to the confirmation screen. The return to vehicle settings is an
 * action id with no arguments. The dialog action is delegated to NavVehiclesDirections.
 * ShowTransferConfirmation stores the email in a HashMap and exposes it through getArguments,
 * whose bundle key must match the one the confirmation screen reads.
 */
package com.calvabex.droneapp.settings.vehicles.vehicle.transfer;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavVehiclesDirections;
import com.calvabex.droneapp.NavVehiclesDirections.OpenDialog;
import com.calvabex.droneapp.R;

import java.util.HashMap;

public class VehicleTransferNewOwnerFragmentDirections {
  private VehicleTransferNewOwnerFragmentDirections() {
  }

  @NonNull
  public static ShowTransferConfirmation showTransferConfirmation(@NonNull String newOwnerEmail) {
    return new ShowTransferConfirmation(newOwnerEmail);
  }

  @NonNull
  public static NavDirections backToVehicleSettings() {
    return new ActionOnlyNavDirections(R.id.backToVehicleSettings);
  }

  @NonNull
  public static OpenDialog openDialog(@NonNull String title, @NonNull String message) {
    return NavVehiclesDirections.openDialog(title,message);
  }

  public static class ShowTransferConfirmation implements NavDirections {
    /**
     * Stores the email by name; the constructor guarantees it is present and non-null from
     * creation on.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ShowTransferConfirmation(@NonNull String newOwnerEmail) {
      // Rejects null at construction, since @NonNull alone does not stop a null at runtime.
      if (newOwnerEmail == null) {
        throw new IllegalArgumentException("Argument \"newOwnerEmail\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newOwnerEmail", newOwnerEmail);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ShowTransferConfirmation setNewOwnerEmail(@NonNull String newOwnerEmail) {
      // Replaces the email on this same action object and returns it, so a caller can adjust the
      // value before navigating.
      if (newOwnerEmail == null) {
        throw new IllegalArgumentException("Argument \"newOwnerEmail\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newOwnerEmail", newOwnerEmail);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on each call, so later setNewOwnerEmail calls show up in the next
      // call's result.
      Bundle __result = new Bundle();
      if (arguments.containsKey("newOwnerEmail")) {
        String newOwnerEmail = (String) arguments.get("newOwnerEmail");
        __result.putString("newOwnerEmail", newOwnerEmail);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Fixed id; it is part of both equals and hashCode, so actions with equal emails but
      // different ids would not match.
      return R.id.showTransferConfirmation;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getNewOwnerEmail() {
      return (String) arguments.get("newOwnerEmail");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ShowTransferConfirmation that = (ShowTransferConfirmation) object;
      if (arguments.containsKey("newOwnerEmail") != that.arguments.containsKey("newOwnerEmail")) {
        return false;
      }
      // Email equality comes first; the action id check below then separates otherwise identical
      // directions.
      if (getNewOwnerEmail() != null ? !getNewOwnerEmail().equals(that.getNewOwnerEmail()) : that.getNewOwnerEmail() != null) {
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
      result = 31 * result + (getNewOwnerEmail() != null ? getNewOwnerEmail().hashCode() : 0);
      // Folds in the action id. An email hash of 10 gives 31 + 10 = 41, then 41 * 31 + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ShowTransferConfirmation(actionId=" + getActionId() + "){"
          + "newOwnerEmail=" + getNewOwnerEmail()
          + "}";
    }
  }
}
