/*
 * Creates the navigation requests that leave the splash screen. Three factories return
 * argument-free ActionOnlyNavDirections for login and for two biometric actions with different
 * ids. openPasscodeAction returns an OpenPasscodeAction that records a request code and a login
 * flag through chained setters. Its getArguments applies defaults (11 and false) for unset values.
 * SplashFragment uses openLoginAction, openBiometricAction and openPasscodeAction.
 */
package com.calvabex.droneapp.features.login;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

import java.util.HashMap;

public class SplashFragmentDirections {
    private SplashFragmentDirections() {
    }

    @NonNull
    public static NavDirections openLoginAction() {
        // Carries only the action id; the destination gets no arguments from it.
        return new ActionOnlyNavDirections(R.id.openLoginAction);
    }

    @NonNull
    public static OpenPasscodeAction openPasscodeAction() {
        // Returns a fresh instance so each navigation starts with an empty argument map.
        return new OpenPasscodeAction();
    }

    @NonNull
    public static NavDirections openBiometricAction() {
        return new ActionOnlyNavDirections(R.id.openBiometricAction);
    }

    @NonNull
    public static NavDirections actionSplashFragmentToBiometricFragment() {
        // Uses a different action id from openBiometricAction, so the two can lead to different
        // navigation graph entries.
        return new ActionOnlyNavDirections(R.id.action_splashFragment_to_biometricFragment);
    }

    public static class OpenPasscodeAction implements NavDirections {
        /**
         * Holds only explicitly set values; the defaults exist only in getArguments.
         */
        private final HashMap arguments = new HashMap();

        private OpenPasscodeAction() {
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public OpenPasscodeAction setPasscodeRequest(int passcodeRequest) {
            this.arguments.put("passcodeRequest", passcodeRequest);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public OpenPasscodeAction setLoginRequestState(boolean loginRequestState) {
            this.arguments.put("loginRequestState", loginRequestState);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Both keys are always written, matching what the passcode lock screen's argument
            // reader expects, with 11 and false when unset.
            if (arguments.containsKey("passcodeRequest")) {
                int passcodeRequest = (int) arguments.get("passcodeRequest");
                __result.putInt("passcodeRequest", passcodeRequest);
            } else {
                __result.putInt("passcodeRequest", 11);
            }
            if (arguments.containsKey("loginRequestState")) {
                boolean loginRequestState = (boolean) arguments.get("loginRequestState");
                __result.putBoolean("loginRequestState", loginRequestState);
            } else {
                __result.putBoolean("loginRequestState", false);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.openPasscodeAction;
        }

        @SuppressWarnings("unchecked")
        public int getPasscodeRequest() {
            // Unlike getArguments this applies no default, so it throws NullPointerException if
            // setPasscodeRequest was never called.
            return (int) arguments.get("passcodeRequest");
        }

        @SuppressWarnings("unchecked")
        public boolean getLoginRequestState() {
            return (boolean) arguments.get("loginRequestState");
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
            OpenPasscodeAction that = (OpenPasscodeAction) object;
            // Compares key presence, values, then action id, so equal instances request the same
            // navigation with the same arguments.
            if (arguments.containsKey("passcodeRequest") != that.arguments.containsKey("passcodeRequest")) {
                return false;
            }
            if (getPasscodeRequest() != that.getPasscodeRequest()) {
                return false;
            }
            if (arguments.containsKey("loginRequestState") != that.arguments.containsKey("loginRequestState")) {
                return false;
            }
            if (getLoginRequestState() != that.getLoginRequestState()) {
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
            // A request code of 11 with flag false gives 31*1+11 = 42, then 31*42+0 = 1302, then
            // 31*1302 plus the action id.
            result = 31 * result + getPasscodeRequest();
            result = 31 * result + (getLoginRequestState() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "OpenPasscodeAction(actionId=" + getActionId() + "){"
                    + "passcodeRequest=" + getPasscodeRequest()
                    + ", loginRequestState=" + getLoginRequestState()
                    + "}";
        }
    }
}
