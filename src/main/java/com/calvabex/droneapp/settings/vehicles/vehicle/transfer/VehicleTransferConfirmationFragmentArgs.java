/*
 * Carries the required newOwnerEmail string for the vehicle transfer confirmation screen and moves
 * it between a Bundle, a SavedStateHandle and this typed object. Both from-methods reject a
 * missing or null value with IllegalArgumentException. Both to-methods copy the value back under
 * the same key. Builder makes new instances or modified copies. Every method reads and writes one
 * untyped HashMap under the literal key "newOwnerEmail".
 */
package com.calvabex.droneapp.settings.vehicles.vehicle.transfer;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class VehicleTransferConfirmationFragmentArgs implements NavArgs {
  /**
   * Name-to-value store. The private constructors plus the checks in the factories and Builder
   * mean every instance holds a non-null newOwnerEmail.
   */
  private final HashMap arguments = new HashMap();

  private VehicleTransferConfirmationFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private VehicleTransferConfirmationFragmentArgs(HashMap argumentsMap) {
    // Entries are copied, so a Builder that keeps changing after build cannot reach into the built
    // instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static VehicleTransferConfirmationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    VehicleTransferConfirmationFragmentArgs __result = new VehicleTransferConfirmationFragmentArgs();
    // Assigns this class's loader before the bundle is read so any parcelable contents are
    // restored with the app's classes.
    bundle.setClassLoader(VehicleTransferConfirmationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("newOwnerEmail")) {
      String newOwnerEmail;
      newOwnerEmail = bundle.getString("newOwnerEmail");
      // getString yields null when the stored value is null. This is rejected here, separately
      // from a key that is absent altogether.
      if (newOwnerEmail == null) {
        throw new IllegalArgumentException("Argument \"newOwnerEmail\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("newOwnerEmail", newOwnerEmail);
    } else {
      throw new IllegalArgumentException("Required argument \"newOwnerEmail\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static VehicleTransferConfirmationFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    VehicleTransferConfirmationFragmentArgs __result = new VehicleTransferConfirmationFragmentArgs();
    if (savedStateHandle.contains("newOwnerEmail")) {
      String newOwnerEmail;
      // get returns null for both an absent key and a stored null. The contains check above splits
      // those into two distinct errors.
      newOwnerEmail = savedStateHandle.get("newOwnerEmail");
      if (newOwnerEmail == null) {
        throw new IllegalArgumentException("Argument \"newOwnerEmail\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("newOwnerEmail", newOwnerEmail);
    } else {
      throw new IllegalArgumentException("Required argument \"newOwnerEmail\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getNewOwnerEmail() {
    // Unchecked cast; only String values are ever put under this key, so it cannot fail for
    // instances made here.
    return (String) arguments.get("newOwnerEmail");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Always true for instances built by this class, so the bundle always receives the email
    // string.
    if (arguments.containsKey("newOwnerEmail")) {
      String newOwnerEmail = (String) arguments.get("newOwnerEmail");
      __result.putString("newOwnerEmail", newOwnerEmail);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("newOwnerEmail")) {
      String newOwnerEmail = (String) arguments.get("newOwnerEmail");
      __result.set("newOwnerEmail", newOwnerEmail);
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
    VehicleTransferConfirmationFragmentArgs that = (VehicleTransferConfirmationFragmentArgs) object;
    // Presence is compared before value, so two instances are equal exactly when their email
    // strings are equal.
    if (arguments.containsKey("newOwnerEmail") != that.arguments.containsKey("newOwnerEmail")) {
      return false;
    }
    if (getNewOwnerEmail() != null ? !getNewOwnerEmail().equals(that.getNewOwnerEmail()) : that.getNewOwnerEmail() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Single argument, so the result is 31 + newOwnerEmail.hashCode(). An email string with hash
    // 10 gives 41.
    result = 31 * result + (getNewOwnerEmail() != null ? getNewOwnerEmail().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VehicleTransferConfirmationFragmentArgs{"
        + "newOwnerEmail=" + getNewOwnerEmail()
        + "}";
  }

  public static final class Builder {
    /**
     * Independent of any built instance's map, so one Builder can produce several instances with
     * different values.
     */
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull VehicleTransferConfirmationFragmentArgs original) {
      // Copies the original's entries, so setNewOwnerEmail on this Builder never changes the
      // original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String newOwnerEmail) {
      // Enforced at runtime because the @NonNull annotation alone does not reject null callers.
      if (newOwnerEmail == null) {
        throw new IllegalArgumentException("Argument \"newOwnerEmail\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newOwnerEmail", newOwnerEmail);
    }

    @NonNull
    public VehicleTransferConfirmationFragmentArgs build() {
      VehicleTransferConfirmationFragmentArgs result = new VehicleTransferConfirmationFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setNewOwnerEmail(@NonNull String newOwnerEmail) {
      if (newOwnerEmail == null) {
        throw new IllegalArgumentException("Argument \"newOwnerEmail\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newOwnerEmail", newOwnerEmail);
      // Returns this so setter calls can be chained before build.
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getNewOwnerEmail() {
      return (String) arguments.get("newOwnerEmail");
    }
  }
}
