/*
 * Holds the two boolean arguments of the splash screen, the passcode unlock result and the login
 * result, in a raw key-to-value map. Instances come only from fromBundle, fromSavedStateHandle or
 * the nested Builder, because both constructors are private. Both readers store false for a
 * missing key, so what they return always holds both keys, while a Builder result holds only what
 * was set. toBundle and toSavedStateHandle write the map back out with the same false default.
 * SplashFragment reads it through fromBundle and uses only the unlock result.
 */
package com.calvabex.droneapp.features.login;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SplashFragmentArgs implements NavArgs {
    /**
     * Values are stored as boxed Boolean and unboxed by the casts in the getters.
     */
    private final HashMap arguments = new HashMap();

    private SplashFragmentArgs() {
    }

    private SplashFragmentArgs(HashMap argumentsMap) {
        // Copies the entries so this instance is independent of the Builder's map.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static SplashFragmentArgs fromBundle(Bundle bundle) {
        SplashFragmentArgs __result = new SplashFragmentArgs();
        // Set before reading so the bundle can unparcel values with this app's class loader.
        bundle.setClassLoader(SplashFragmentArgs.class.getClassLoader());
        // A bundle from OpenSplashAction always has both keys; this default covers bundles built
        // elsewhere, such as an empty start destination bundle.
        if (bundle.containsKey("passcodeUnlockResult")) {
            boolean passcodeUnlockResult;
            passcodeUnlockResult = bundle.getBoolean("passcodeUnlockResult");
            __result.arguments.put("passcodeUnlockResult", passcodeUnlockResult);
        } else {
            __result.arguments.put("passcodeUnlockResult", false);
        }
        if (bundle.containsKey("loginResult")) {
            boolean loginResult;
            loginResult = bundle.getBoolean("loginResult");
            __result.arguments.put("loginResult", loginResult);
        } else {
            __result.arguments.put("loginResult", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public static SplashFragmentArgs fromSavedStateHandle(
            SavedStateHandle savedStateHandle) {
        SplashFragmentArgs __result = new SplashFragmentArgs();
        if (savedStateHandle.contains("passcodeUnlockResult")) {
            boolean passcodeUnlockResult;
            //noinspection ConstantConditions
            passcodeUnlockResult = savedStateHandle.get("passcodeUnlockResult");
            __result.arguments.put("passcodeUnlockResult", passcodeUnlockResult);
        } else {
            __result.arguments.put("passcodeUnlockResult", false);
        }
        if (savedStateHandle.contains("loginResult")) {
            boolean loginResult;
            //noinspection ConstantConditions
            loginResult = savedStateHandle.get("loginResult");
            __result.arguments.put("loginResult", loginResult);
        } else {
            __result.arguments.put("loginResult", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getPasscodeUnlockResult() {
        // Safe to unbox for any reader-built instance, because both readers always store a value;
        // a Builder instance needs its setter called first, or the cast throws
        // NullPointerException.
        return (boolean) arguments.get("passcodeUnlockResult");
    }

    @SuppressWarnings("unchecked")
    public boolean getLoginResult() {
        return (boolean) arguments.get("loginResult");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Writes false when a Builder-built instance never set this key, so the output always has
        // both entries.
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

    @SuppressWarnings("unchecked")
    public SavedStateHandle toSavedStateHandle() {
        // Produces a new handle holding both keys, using the same defaults as toBundle.
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("passcodeUnlockResult")) {
            boolean passcodeUnlockResult = (boolean) arguments.get("passcodeUnlockResult");
            __result.set("passcodeUnlockResult", passcodeUnlockResult);
        } else {
            __result.set("passcodeUnlockResult", false);
        }
        if (arguments.containsKey("loginResult")) {
            boolean loginResult = (boolean) arguments.get("loginResult");
            __result.set("loginResult", loginResult);
        } else {
            __result.set("loginResult", false);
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
        SplashFragmentArgs that = (SplashFragmentArgs) object;
        // Presence is checked before value, so a set key and a missing key make two instances
        // unequal.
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
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Flags true then false give 31*1+1 = 32, then 31*32+0 = 992.
        result = 31 * result + (getPasscodeUnlockResult() ? 1 : 0);
        result = 31 * result + (getLoginResult() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SplashFragmentArgs{"
                + "passcodeUnlockResult=" + getPasscodeUnlockResult()
                + ", loginResult=" + getLoginResult()
                + "}";
    }

    /**
     * Starts empty or from a copy of another instance's map; build copies the map again.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        @SuppressWarnings("unchecked")
        public Builder(SplashFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public SplashFragmentArgs build() {
            SplashFragmentArgs result = new SplashFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public SplashFragmentArgs.Builder setPasscodeUnlockResult(boolean passcodeUnlockResult) {
            // Returns this so setLoginResult can be chained after it.
            this.arguments.put("passcodeUnlockResult", passcodeUnlockResult);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public SplashFragmentArgs.Builder setLoginResult(boolean loginResult) {
            this.arguments.put("loginResult", loginResult);
            return this;
        }

        @SuppressWarnings("unchecked")
        public boolean getPasscodeUnlockResult() {
            // Reads the staging map without a default, so calling it before
            // setPasscodeUnlockResult throws NullPointerException when the cast unboxes null.
            return (boolean) arguments.get("passcodeUnlockResult");
        }

        @SuppressWarnings("unchecked")
        public boolean getLoginResult() {
            return (boolean) arguments.get("loginResult");
        }
    }
}
