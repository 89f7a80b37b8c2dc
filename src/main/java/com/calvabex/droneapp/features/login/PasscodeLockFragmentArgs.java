/*
 * Holds the two navigation arguments of the passcode lock screen, an int request code and a
 * boolean login flag, in a raw key-to-value map. Instances come only from fromBundle,
 * fromSavedStateHandle or the nested Builder, because both constructors are private. Both readers
 * fill a missing key with its default (11 for the request code, false for the flag), so what they
 * return always holds both keys. A Builder result holds only the keys that were set. toBundle and
 * toSavedStateHandle write the map back out and apply the same defaults, so a read followed by a
 * write keeps the values unchanged.
 */
package com.calvabex.droneapp.features.login;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PasscodeLockFragmentArgs implements NavArgs {
    /**
     * Untyped map keyed by argument name; values are stored as boxed Integer and Boolean, and the
     * getters cast and unbox them.
     */
    private final HashMap arguments = new HashMap();

    private PasscodeLockFragmentArgs() {
    }

    /**
     * Copies the entries, so later setter calls on the Builder's map do not reach this instance.
     */
    private PasscodeLockFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static PasscodeLockFragmentArgs fromBundle(Bundle bundle) {
        PasscodeLockFragmentArgs __result = new PasscodeLockFragmentArgs();
        // Set before any read so the bundle can unparcel values with this app's class loader.
        bundle.setClassLoader(PasscodeLockFragmentArgs.class.getClassLoader());
        // An absent key falls back to 11, the same value toBundle writes when the map lacks it.
        if (bundle.containsKey("passcodeRequest")) {
            int passcodeRequest;
            passcodeRequest = bundle.getInt("passcodeRequest");
            __result.arguments.put("passcodeRequest", passcodeRequest);
        } else {
            __result.arguments.put("passcodeRequest", 11);
        }
        if (bundle.containsKey("loginRequestState")) {
            boolean loginRequestState;
            loginRequestState = bundle.getBoolean("loginRequestState");
            __result.arguments.put("loginRequestState", loginRequestState);
        } else {
            __result.arguments.put("loginRequestState", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public static PasscodeLockFragmentArgs fromSavedStateHandle(
            SavedStateHandle savedStateHandle) {
        PasscodeLockFragmentArgs __result = new PasscodeLockFragmentArgs();
        if (savedStateHandle.contains("passcodeRequest")) {
            int passcodeRequest;
            //noinspection ConstantConditions
            passcodeRequest = savedStateHandle.get("passcodeRequest");
            __result.arguments.put("passcodeRequest", passcodeRequest);
        } else {
            __result.arguments.put("passcodeRequest", 11);
        }
        if (savedStateHandle.contains("loginRequestState")) {
            boolean loginRequestState;
            //noinspection ConstantConditions
            loginRequestState = savedStateHandle.get("loginRequestState");
            __result.arguments.put("loginRequestState", loginRequestState);
        } else {
            __result.arguments.put("loginRequestState", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getPasscodeRequest() {
        // Expects the key to be present, as it is in every fromBundle or fromSavedStateHandle
        // result; an absent entry unboxes null and throws NullPointerException.
        return (int) arguments.get("passcodeRequest");
    }

    @SuppressWarnings("unchecked")
    public boolean getLoginRequestState() {
        return (boolean) arguments.get("loginRequestState");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // The else branch runs only for a Builder-built instance whose setter was never called, so
        // the returned bundle always holds both keys.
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

    @SuppressWarnings("unchecked")
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("passcodeRequest")) {
            int passcodeRequest = (int) arguments.get("passcodeRequest");
            __result.set("passcodeRequest", passcodeRequest);
        } else {
            __result.set("passcodeRequest", 11);
        }
        if (arguments.containsKey("loginRequestState")) {
            boolean loginRequestState = (boolean) arguments.get("loginRequestState");
            __result.set("loginRequestState", loginRequestState);
        } else {
            __result.set("loginRequestState", false);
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
        PasscodeLockFragmentArgs that = (PasscodeLockFragmentArgs) object;
        // Key presence is compared before the value, so an instance with the key set and one
        // without it are unequal even when the default would match.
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
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds both values with multiplier 31: request 11 and flag true give 31*1+11 = 42, then
        // 31*42+1 = 1303.
        result = 31 * result + getPasscodeRequest();
        result = 31 * result + (getLoginRequestState() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PasscodeLockFragmentArgs{"
                + "passcodeRequest=" + getPasscodeRequest()
                + ", loginRequestState=" + getLoginRequestState()
                + "}";
    }

    /**
     * Mutable staging map for an instance built from scratch, or from a copy of an existing
     * instance's entries.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        @SuppressWarnings("unchecked")
        public Builder(PasscodeLockFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public PasscodeLockFragmentArgs build() {
            // The constructor copies the map, so setter calls made on this Builder afterwards
            // don't change the returned instance.
            PasscodeLockFragmentArgs result = new PasscodeLockFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public PasscodeLockFragmentArgs.Builder setPasscodeRequest(int passcodeRequest) {
            this.arguments.put("passcodeRequest", passcodeRequest);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public PasscodeLockFragmentArgs.Builder setLoginRequestState(boolean loginRequestState) {
            this.arguments.put("loginRequestState", loginRequestState);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getPasscodeRequest() {
            // Follows the same unboxing rule as the outer getter: call it only after
            // setPasscodeRequest, or after copying an instance that holds the key.
            return (int) arguments.get("passcodeRequest");
        }

        @SuppressWarnings("unchecked")
        public boolean getLoginRequestState() {
            return (boolean) arguments.get("loginRequestState");
        }
    }
}
