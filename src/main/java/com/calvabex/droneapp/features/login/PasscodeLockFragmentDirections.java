/*
 * Builds the navigation request that moves from the passcode lock screen to the splash screen.
 * openSplashAction returns a fresh OpenSplashAction whose chained setters record two booleans.
 * Navigation then reads getActionId and getArguments, and getArguments supplies false for any
 * value that was never set.
 */
package com.calvabex.droneapp.features.login;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

import java.util.HashMap;

public class PasscodeLockFragmentDirections {
    private PasscodeLockFragmentDirections() {
    }

    @NonNull
    public static OpenSplashAction openSplashAction() {
        return new OpenSplashAction();
    }

    public static class OpenSplashAction implements NavDirections {
        /**
         * Holds only the values passed to the setters; defaults are applied later, when
         * getArguments builds the bundle.
         */
        private final HashMap arguments = new HashMap();

        private OpenSplashAction() {
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public OpenSplashAction setPasscodeUnlockResult(boolean passcodeUnlockResult) {
            this.arguments.put("passcodeUnlockResult", passcodeUnlockResult);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public OpenSplashAction setLoginResult(boolean loginResult) {
            this.arguments.put("loginResult", loginResult);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Unset values become false here, so a reader of this bundle always finds both keys.
            if (arguments.containsKey("passcodeUnlockResult")) {
                boolean passcodeUnlockResult = (boolean) arguments.get("passcodeUnlockResult");
                __result.putBoolean("passcodeUnlockResult", passcodeUnlockResult);
            } else {
                __result.putBoolean("passcodeUnlockResult", false);
            }
            if (arguments.containsKey("loginResult")) {
                boolean loginResult = (boolean) arguments.get("loginResult");
                __result.putBoolean("loginResult", loginResult);
            } else {
                __result.putBoolean("loginResult", false);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.openSplashAction;
        }

        @SuppressWarnings("unchecked")
        public boolean getPasscodeUnlockResult() {
            // Reads the map directly without the false default, so calling it before
            // setPasscodeUnlockResult unboxes null and throws NullPointerException.
            return (boolean) arguments.get("passcodeUnlockResult");
        }

        @SuppressWarnings("unchecked")
        public boolean getLoginResult() {
            return (boolean) arguments.get("loginResult");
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
            OpenSplashAction that = (OpenSplashAction) object;
            // Compares key presence, then each value, then the action id, so two equal actions
            // lead to the same destination with the same arguments.
            if (arguments.containsKey("passcodeUnlockResult") != that.arguments.containsKey("passcodeUnlockResult")) {
                return false;
            }
            if (getPasscodeUnlockResult() != that.getPasscodeUnlockResult()) {
                return false;
            }
            if (arguments.containsKey("loginResult") != that.arguments.containsKey("loginResult")) {
                return false;
            }
            if (getLoginResult() != that.getLoginResult()) {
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
            // With both flags false the running value is 31*1+0 = 31, then 31*31+0 = 961, then
            // 961*31 plus the action id.
            result = 31 * result + (getPasscodeUnlockResult() ? 1 : 0);
            result = 31 * result + (getLoginResult() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "OpenSplashAction(actionId=" + getActionId() + "){"
                    + "passcodeUnlockResult=" + getPasscodeUnlockResult()
                    + ", loginResult=" + getLoginResult()
                    + "}";
        }
    }
}
