/*
 * Gathers the navigation actions an account screen can trigger. Plain dialog and deletion actions
 * are ActionOnlyNavDirections holding only an action id, and the generic dialog action comes from
 * NavSettingsDirections. The verify-new-number action is the nested OpenVerifyNewNumberDialog,
 * which carries the new and the original phone number as required strings. A caller gets an action
 * from a static factory, may change its arguments through chainable setters, and passes it to
 * navigation, which reads getActionId and getArguments.
 */
package com.calvabex.droneapp.settings.account;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavSettingsDirections;
import com.calvabex.droneapp.R;

import java.util.HashMap;

public class AccountFragmentDirections {
  private AccountFragmentDirections() {
  }

  @NonNull
  public static NavDirections openChangesNotSavedDialog() {
    return new ActionOnlyNavDirections(R.id.openChangesNotSavedDialog);
  }

  @NonNull
  public static NavDirections openPhoneChangedConfirmationDialog() {
    return new ActionOnlyNavDirections(R.id.openPhoneChangedConfirmationDialog);
  }

  @NonNull
  public static NavDirections openPasswordConfirmationDialog() {
    return new ActionOnlyNavDirections(R.id.openPasswordConfirmationDialog);
  }

  @NonNull
  public static NavDirections openSMSCodeConfirmationDialog() {
    return new ActionOnlyNavDirections(R.id.openSMSCodeConfirmationDialog);
  }

  @NonNull
  public static AccountFragmentDirections.OpenVerifyNewNumberDialog openVerifyNewNumberDialog(
      @NonNull String newPhoneNumber, @NonNull String originalPhoneNumber) {
    // Both numbers are validated in the nested constructor, so a null here throws
    // IllegalArgumentException rather than producing an action.
    return new AccountFragmentDirections.OpenVerifyNewNumberDialog(newPhoneNumber, originalPhoneNumber);
  }

  @NonNull
  public static NavDirections openAccountDeletionFragment() {
    return new ActionOnlyNavDirections(R.id.openAccountDeletionFragment);
  }

  @NonNull
  public static NavSettingsDirections.OpenDialog openDialog(@NonNull String title,
      @Nullable String message) {
    return NavSettingsDirections.openDialog(title, message);
  }

  /**
   * Stays mutable through its setters, so an action reused after a setter call carries the updated
   * numbers.
   */
  public static class OpenVerifyNewNumberDialog implements NavDirections {
    /**
     * Holds both numbers keyed by argument name; every constructor and setter path rejects null,
     * so both keys always hold non-null strings.
     */
    private final HashMap arguments = new HashMap();

    private OpenVerifyNewNumberDialog(@NonNull String newPhoneNumber,
        @NonNull String originalPhoneNumber) {
      // The new number is stored before the original one is checked, but a null original still
      // throws from the constructor, so no half-filled action is ever returned.
      if (newPhoneNumber == null) {
        throw new IllegalArgumentException("Argument \"newPhoneNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newPhoneNumber", newPhoneNumber);
      if (originalPhoneNumber == null) {
        throw new IllegalArgumentException("Argument \"originalPhoneNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("originalPhoneNumber", originalPhoneNumber);
    }

    @NonNull
    public AccountFragmentDirections.OpenVerifyNewNumberDialog setNewPhoneNumber(
        @NonNull String newPhoneNumber) {
      // Keeps the non-null rule on updates; the previous value stays in place when the check
      // fails.
      if (newPhoneNumber == null) {
        throw new IllegalArgumentException("Argument \"newPhoneNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newPhoneNumber", newPhoneNumber);
      return this;
    }

    @NonNull
    public AccountFragmentDirections.OpenVerifyNewNumberDialog setOriginalPhoneNumber(
        @NonNull String originalPhoneNumber) {
      if (originalPhoneNumber == null) {
        throw new IllegalArgumentException("Argument \"originalPhoneNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("originalPhoneNumber", originalPhoneNumber);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each number is written with putString under its argument name; the containsKey guards
      // always pass because both keys are filled at construction.
      Bundle __result = new Bundle();
      if (arguments.containsKey("newPhoneNumber")) {
        String newPhoneNumber = (String) arguments.get("newPhoneNumber");
        __result.putString("newPhoneNumber", newPhoneNumber);
      }
      if (arguments.containsKey("originalPhoneNumber")) {
        String originalPhoneNumber = (String) arguments.get("originalPhoneNumber");
        __result.putString("originalPhoneNumber", originalPhoneNumber);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.openVerifyNewNumberDialog;
    }

    @NonNull
    public String getNewPhoneNumber() {
      // Returns the stored reference, which is non-null because null is rejected on every write.
      return (String) arguments.get("newPhoneNumber");
    }

    @NonNull
    public String getOriginalPhoneNumber() {
      return (String) arguments.get("originalPhoneNumber");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OpenVerifyNewNumberDialog that = (OpenVerifyNewNumberDialog) object;
      // Compares presence, then value, for each number in turn, then the action id; the
      // null-tolerant branches never take the null side here because null is refused on input.
      if (arguments.containsKey("newPhoneNumber") != that.arguments.containsKey("newPhoneNumber")) {
        return false;
      }
      if (getNewPhoneNumber() != null ? !getNewPhoneNumber().equals(that.getNewPhoneNumber()) : that.getNewPhoneNumber() != null) {
        return false;
      }
      if (arguments.containsKey("originalPhoneNumber") != that.arguments.containsKey("originalPhoneNumber")) {
        return false;
      }
      if (getOriginalPhoneNumber() != null ? !getOriginalPhoneNumber().equals(that.getOriginalPhoneNumber()) : that.getOriginalPhoneNumber() != null) {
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
      // Example: with string hashes a and b, result is 31*(31*(31+a)+b)+actionId, that is 29791 +
      // 961a + 31b + actionId, wrapping on int overflow.
      result = 31 * result + (getNewPhoneNumber() != null ? getNewPhoneNumber().hashCode() : 0);
      result = 31 * result + (getOriginalPhoneNumber() != null ? getOriginalPhoneNumber().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenVerifyNewNumberDialog(actionId=" + getActionId() + "){"
          + "newPhoneNumber=" + getNewPhoneNumber()
          + ", originalPhoneNumber=" + getOriginalPhoneNumber()
          + "}";
    }
  }
}
