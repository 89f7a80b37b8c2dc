/*
 * Holds the two navigation arguments of the vehicle info screen, a dealer-info flag and an
 * optional scanned serial number, in a map keyed by argument name, and converts them to and from a
 * Bundle and a SavedStateHandle. The two static factories always store both keys, using false and
 * null when a key is absent, so every instance they return carries both entries. The Builder fills
 * its own map and passes it to the private constructor, which copies it. The key strings must
 * match the ones VehicleSettingsFragmentDirections.OpenVehicleInfo writes.
 */
package com.calvabex.droneapp.settings.vehicles;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class VehicleInfoFragmentArgs implements NavArgs {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    private VehicleInfoFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private VehicleInfoFragmentArgs(HashMap argumentsMap) {
        // Copies the entries instead of sharing the builder's map, so changing the builder after
        // build() leaves this object unchanged.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static VehicleInfoFragmentArgs fromBundle(@NonNull Bundle bundle) {
        VehicleInfoFragmentArgs __result = new VehicleInfoFragmentArgs();
        // Gives the bundle this class's loader before any value is read from it.
        bundle.setClassLoader(VehicleInfoFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("showDealerInfo")) {
            boolean showDealerInfo;
            showDealerInfo = bundle.getBoolean("showDealerInfo");
            __result.arguments.put("showDealerInfo", showDealerInfo);
        } else {
            // A missing flag defaults to false, so an empty Bundle yields showDealerInfo=false and
            // scannedSerialNumber=null.
            __result.arguments.put("showDealerInfo", false);
        }
        if (bundle.containsKey("scanned_serial_number")) {
            String scannedSerialNumber;
            scannedSerialNumber = bundle.getString("scanned_serial_number");
            __result.arguments.put("scanned_serial_number", scannedSerialNumber);
        } else {
            // A missing serial is stored as an explicit null entry, so containsKey stays true and
            // equals treats it like a bundle that held null.
            __result.arguments.put("scanned_serial_number", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static VehicleInfoFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        VehicleInfoFragmentArgs __result = new VehicleInfoFragmentArgs();
        // Uses the same defaults as fromBundle, but reads from a SavedStateHandle, so the args can
        // be rebuilt from saved state.
        if (savedStateHandle.contains("showDealerInfo")) {
            boolean showDealerInfo;
            showDealerInfo = savedStateHandle.get("showDealerInfo");
            __result.arguments.put("showDealerInfo", showDealerInfo);
        } else {
            __result.arguments.put("showDealerInfo", false);
        }
        if (savedStateHandle.contains("scanned_serial_number")) {
            String scannedSerialNumber;
            scannedSerialNumber = savedStateHandle.get("scanned_serial_number");
            __result.arguments.put("scanned_serial_number", scannedSerialNumber);
        } else {
            __result.arguments.put("scanned_serial_number", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowDealerInfo() {
        // Unboxes the stored Boolean; instances made by the factories always hold it.
        return (boolean) arguments.get("showDealerInfo");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getScannedSerialNumber() {
        return (String) arguments.get("scanned_serial_number");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // The else branches here run only for args built from a Builder with nothing set;
        // instances made by the factories hold both keys.
        if (arguments.containsKey("showDealerInfo")) {
            boolean showDealerInfo = (boolean) arguments.get("showDealerInfo");
            __result.putBoolean("showDealerInfo", showDealerInfo);
        } else {
            __result.putBoolean("showDealerInfo", false);
        }
        if (arguments.containsKey("scanned_serial_number")) {
            String scannedSerialNumber = (String) arguments.get("scanned_serial_number");
            __result.putString("scanned_serial_number", scannedSerialNumber);
        } else {
            __result.putString("scanned_serial_number", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        // Mirrors toBundle key for key, so reading back through fromSavedStateHandle returns equal
        // args.
        if (arguments.containsKey("showDealerInfo")) {
            boolean showDealerInfo = (boolean) arguments.get("showDealerInfo");
            __result.set("showDealerInfo", showDealerInfo);
        } else {
            __result.set("showDealerInfo", false);
        }
        if (arguments.containsKey("scanned_serial_number")) {
            String scannedSerialNumber = (String) arguments.get("scanned_serial_number");
            __result.set("scanned_serial_number", scannedSerialNumber);
        } else {
            __result.set("scanned_serial_number", null);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        VehicleInfoFragmentArgs that = (VehicleInfoFragmentArgs) object;
        // Key presence is compared first, so args with an explicit null serial differ from args
        // that lack the key, even though both getters return null.
        if (arguments.containsKey("showDealerInfo") != that.arguments.containsKey("showDealerInfo")) {
            return false;
        }
        if (getShowDealerInfo() != that.getShowDealerInfo()) {
            return false;
        }
        if (arguments.containsKey("scanned_serial_number") != that.arguments.containsKey("scanned_serial_number")) {
            return false;
        }
        // Null-safe string comparison: two nulls are equal, and null against a non-null value is
        // not.
        if (getScannedSerialNumber() != null ? !getScannedSerialNumber().equals(that.getScannedSerialNumber()) : that.getScannedSerialNumber() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Mixes in the flag as 1 or 0 and the serial's hash with a multiplier of 31; for example,
        // true with a null serial gives 31*(31*1+1)+0 = 992.
        result = 31 * result + (getShowDealerInfo() ? 1 : 0);
        result = 31 * result + (getScannedSerialNumber() != null ? getScannedSerialNumber().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VehicleInfoFragmentArgs{"
                + "showDealerInfo=" + getShowDealerInfo()
                + ", scannedSerialNumber=" + getScannedSerialNumber()
                + "}";
    }

    /**
     * Mutable builder whose setters return this for chaining; build() can be called repeatedly,
     * and each call copies the current entries.
     */
    public static final class Builder {
        @SuppressWarnings("unchecked")
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull VehicleInfoFragmentArgs original) {
            // Copies the original's entries, so edits on the builder never reach the original.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public VehicleInfoFragmentArgs build() {
            VehicleInfoFragmentArgs result = new VehicleInfoFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setShowDealerInfo(boolean showDealerInfo) {
            this.arguments.put("showDealerInfo", showDealerInfo);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setScannedSerialNumber(@Nullable String scannedSerialNumber) {
            this.arguments.put("scanned_serial_number", scannedSerialNumber);
            return this;
        }

        @SuppressWarnings("unchecked")
        public boolean getShowDealerInfo() {
            return (boolean) arguments.get("showDealerInfo");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getScannedSerialNumber() {
            return (String) arguments.get("scanned_serial_number");
        }
    }
}
