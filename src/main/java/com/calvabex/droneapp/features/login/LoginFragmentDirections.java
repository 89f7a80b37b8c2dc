/*
 * Builds the navigation requests the login screen can issue: two actions without arguments,
 * wrapped in ActionOnlyNavDirections, and two NavDirections classes that keep their arguments in a
 * private map until the navigation library calls getArguments(). A caller takes an object from a
 * static factory, may chain setters that overwrite map entries, and then hands it to a
 * NavController, which reads the action id and the Bundle. The splash action writes false for any
 * flag that was never set. The MFA action copies each stored key, and its constructor stores all
 * four. Both classes base equality and hashing on their argument values and action id.
 */
package com.calvabex.droneapp.features.login;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

import java.util.HashMap;

public class LoginFragmentDirections {
  /**
   * The private constructor leaves the class as a holder for the static factories below.
   */
  private LoginFragmentDirections() {
  }

  @NonNull
  public static OpenSplashAction openSplashAction() {
    // Starts with an empty map, so unless a setter runs, both flags read and travel as false.
    return new OpenSplashAction();
  }

  @NonNull
  public static NavDirections openWelcomeAction() {
    return new ActionOnlyNavDirections(R.id.openWelcomeAction);
  }

  @NonNull
  public static NavDirections openAccountDeletedDialog() {
    return new ActionOnlyNavDirections(R.id.openAccountDeletedDialog);
  }

  @NonNull
  public static OpenMfaLoginScreen openMfaLoginScreen(boolean isSMSMfa, @Nullable String phoneNumber,
      @NonNull String username, @NonNull String password) {
    // Every argument is taken up front, and phoneNumber is the only one allowed to be null.
    return new OpenMfaLoginScreen(isSMSMfa, phoneNumber, username, password);
  }

  public static class OpenSplashAction implements NavDirections {
    /**
     * Keys are the exact Bundle keys the destination reads. Booleans are stored boxed, and no
     * entry is ever removed.
     */
    private final HashMap arguments = new HashMap();

    private OpenSplashAction() {
    }

    @NonNull
    public OpenSplashAction setLoginResult(boolean loginResult) {
      this.arguments.put("loginResult", loginResult);
      // Returning this allows chaining, e.g.
      // openSplashAction().setLoginResult(true).setPasscodeUnlockResult(false).
      return this;
    }

    @NonNull
    public OpenSplashAction setPasscodeUnlockResult(boolean passcodeUnlockResult) {
      this.arguments.put("passcodeUnlockResult", passcodeUnlockResult);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Absent keys are filled with false, so the Bundle always has both entries. With only
      // setLoginResult(true) called, it holds loginResult=true and passcodeUnlockResult=false.
      if (arguments.containsKey("loginResult")) {
        boolean loginResult = (boolean) arguments.get("loginResult");
        __result.putBoolean("loginResult", loginResult);
      } else {
        __result.putBoolean("loginResult", false);
      }
      if (arguments.containsKey("passcodeUnlockResult")) {
        boolean passcodeUnlockResult = (boolean) arguments.get("passcodeUnlockResult");
        __result.putBoolean("passcodeUnlockResult", passcodeUnlockResult);
      } else {
        __result.putBoolean("passcodeUnlockResult", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.openSplashAction;
    }

    @SuppressWarnings("unchecked")
    public boolean getLoginResult() {
      // For a missing key get() returns null, and Boolean.TRUE.equals(null) is false, so an unset
      // flag reads false without an unboxing cast.
      return Boolean.TRUE.equals(arguments.get("loginResult"));
    }

    @SuppressWarnings("unchecked")
    public boolean getPasscodeUnlockResult() {
      return Boolean.TRUE.equals(arguments.get("passcodeUnlockResult"));
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OpenSplashAction that = (OpenSplashAction) object;
      // Presence is compared before value. An action with loginResult explicitly set to false is
      // therefore unequal to one where it was never set, although both produce the same Bundle.
      if (arguments.containsKey("loginResult") != that.arguments.containsKey("loginResult")) {
        return false;
      }
      if (getLoginResult() != that.getLoginResult()) {
        return false;
      }
      if (arguments.containsKey("passcodeUnlockResult") != that.arguments.containsKey("passcodeUnlockResult")) {
        return false;
      }
      if (getPasscodeUnlockResult() != that.getPasscodeUnlockResult()) {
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
      // Uses only values, not presence, so the two unequal actions above share a hash, which the
      // equals/hashCode contract allows. With both flags false the result is 31*31*31 + actionId,
      // i.e. 29791 + actionId.
      result = 31 * result + (getLoginResult() ? 1 : 0);
      result = 31 * result + (getPasscodeUnlockResult() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints getter values, so unset flags appear as false.
      return "OpenSplashAction(actionId=" + getActionId() + "){"
          + "loginResult=" + getLoginResult()
          + ", passcodeUnlockResult=" + getPasscodeUnlockResult()
          + "}";
    }
  }

  public static class OpenMfaLoginScreen implements NavDirections {
    /**
     * The constructor fills this with all four keys and nothing removes them, so every containsKey
     * check below is true.
     */
    private final HashMap arguments = new HashMap();

    private OpenMfaLoginScreen(boolean isSMSMfa, @Nullable String phoneNumber,
        @NonNull String username, @NonNull String password) {
      // phoneNumber may be stored as a null value, and the key still counts as present.
      this.arguments.put("isSMSMfa", isSMSMfa);
      this.arguments.put("phoneNumber", phoneNumber);
      this.arguments.put("username", username);
      this.arguments.put("password", password);
    }

    @NonNull
    public OpenMfaLoginScreen setIsSMSMfa(boolean isSMSMfa) {
      this.arguments.put("isSMSMfa", isSMSMfa);
      return this;
    }

    @NonNull
    public OpenMfaLoginScreen setPhoneNumber(@Nullable String phoneNumber) {
      this.arguments.put("phoneNumber", phoneNumber);
      return this;
    }

    @NonNull
    public OpenMfaLoginScreen setUsername(@NonNull String username) {
      this.arguments.put("username", username);
      return this;
    }

    @NonNull
    public OpenMfaLoginScreen setPassword(@NonNull String password) {
      this.arguments.put("password", password);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each present key is copied, so a null phoneNumber goes into the Bundle as a null string
      // entry rather than being skipped.
      if (arguments.containsKey("isSMSMfa")) {
        boolean isSMSMfa = (boolean) arguments.get("isSMSMfa");
        __result.putBoolean("isSMSMfa", isSMSMfa);
      }
      if (arguments.containsKey("phoneNumber")) {
        String phoneNumber = (String) arguments.get("phoneNumber");
        __result.putString("phoneNumber", phoneNumber);
      }
      if (arguments.containsKey("username")) {
        String username = (String) arguments.get("username");
        __result.putString("username", username);
      }
      if (arguments.containsKey("password")) {
        String password = (String) arguments.get("password");
        __result.putString("password", password);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.openMfaLoginScreen;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsSMSMfa() {
      // The cast unboxes the stored Boolean. Both the constructor and setIsSMSMfa store a
      // primitive, so a value is present.
      return (boolean) arguments.get("isSMSMfa");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getPhoneNumber() {
      return (String) arguments.get("phoneNumber");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getUsername() {
      return (String) arguments.get("username");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getPassword() {
      return (String) arguments.get("password");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OpenMfaLoginScreen that = (OpenMfaLoginScreen) object;
      if (arguments.containsKey("isSMSMfa") != that.arguments.containsKey("isSMSMfa")) {
        return false;
      }
      if (getIsSMSMfa() != that.getIsSMSMfa()) {
        return false;
      }
      if (arguments.containsKey("phoneNumber") != that.arguments.containsKey("phoneNumber")) {
        return false;
      }
      // Null-safe comparison: two null phone numbers count as equal, while a null and a non-null
      // do not.
      if (getPhoneNumber() != null ? !getPhoneNumber().equals(that.getPhoneNumber()) : that.getPhoneNumber() != null) {
        return false;
      }
      if (arguments.containsKey("username") != that.arguments.containsKey("username")) {
        return false;
      }
      if (getUsername() != null ? !getUsername().equals(that.getUsername()) : that.getUsername() != null) {
        return false;
      }
      if (arguments.containsKey("password") != that.arguments.containsKey("password")) {
        return false;
      }
      if (getPassword() != null ? !getPassword().equals(that.getPassword()) : that.getPassword() != null) {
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
      result = 31 * result + (getIsSMSMfa() ? 1 : 0);
      // A null string adds 0 to the hash, which matches the null handling in equals.
      result = 31 * result + (getPhoneNumber() != null ? getPhoneNumber().hashCode() : 0);
      result = 31 * result + (getUsername() != null ? getUsername().hashCode() : 0);
      result = 31 * result + (getPassword() != null ? getPassword().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenMfaLoginScreen(actionId=" + getActionId() + "){"
          + "isSMSMfa=" + getIsSMSMfa()
          + ", phoneNumber=" + getPhoneNumber()
          + ", username=" + getUsername()
          + ", password=" + getPassword()
          + "}";
    }
  }
}
