/*
 * Lists the navigation actions leaving the vehicle settings screen, each returned as a
 * NavDirections that pairs an R.id action with an argument Bundle. Most actions carry no arguments
 * and use ActionOnlyNavDirections. The two nested classes keep their arguments in a map and write
 * them into a Bundle when navigation calls getArguments. OpenVehicleInfo writes the same keys and
 * defaults that VehicleInfoFragmentArgs.fromBundle reads, and OpenDashcamSettings requires a
 * non-null device key. The dialog action is delegated to the shared vehicles graph directions.
 */
package com.calvabex.droneapp.settings.vehicles;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavVehiclesDirections;
import com.calvabex.droneapp.R;

import java.util.HashMap;

public class VehicleSettingsFragmentDirections {
    private VehicleSettingsFragmentDirections() {
    }

    @NonNull
    public static OpenVehicleInfo openVehicleInfo() {
        // Starts with an empty map; arguments left unset become false and null when getArguments
        // builds the Bundle.
        return new OpenVehicleInfo();
    }

    @NonNull
    public static NavDirections openControlsSettings() {
        // Actions like this one pass only the id, so navigation receives an empty argument Bundle.
        return new ActionOnlyNavDirections(R.id.openControlsSettings);
    }

    @NonNull
    public static NavDirections openAlerts() {
        return new ActionOnlyNavDirections(R.id.openAlerts);
    }

    @NonNull
    public static NavDirections openSystem() {
        return new ActionOnlyNavDirections(R.id.openSystem);
    }

    @NonNull
    public static NavDirections openVehiclePendingTransfer() {
        return new ActionOnlyNavDirections(R.id.openVehiclePendingTransfer);
    }

    @NonNull
    public static NavDirections openVehicleTransfer() {
        return new ActionOnlyNavDirections(R.id.openVehicleTransfer);
    }

    @NonNull
    public static NavDirections openPendingTransfer() {
        return new ActionOnlyNavDirections(R.id.openPendingTransfer);
    }

    @NonNull
    public static NavDirections openKeylocker() {
        return new ActionOnlyNavDirections(R.id.openKeylocker);
    }

    @NonNull
    public static NavDirections openServiceMode() {
        return new ActionOnlyNavDirections(R.id.openServiceMode);
    }

    @NonNull
    public static NavDirections openOutageDetailsDialog() {
        return new ActionOnlyNavDirections(R.id.openOutageDetailsDialog);
    }

    @NonNull
    public static NavDirections openMaintenanceDetailsDialog() {
        return new ActionOnlyNavDirections(R.id.openMaintenanceDetailsDialog);
    }

    @NonNull
    public static OpenDashcamSettings openDashcamSettings(@NonNull String deviceKey) {
        // The key has to be supplied up front because the constructor rejects null.
        return new OpenDashcamSettings(deviceKey);
    }

    @NonNull
    public static NavVehiclesDirections.OpenDialog openDialog(
            @Nullable String title, @Nullable String message) {
        // Returns the same shared dialog action as the other vehicle screens' directions.
        return NavVehiclesDirections.openDialog(title, message);
    }

    /**
     * Action to the vehicle info screen with the two optional arguments that
     * VehicleInfoFragmentArgs reads back.
     */
    public static class OpenVehicleInfo implements NavDirections {
        @SuppressWarnings("unchecked")
        private final HashMap arguments = new HashMap();

        private OpenVehicleInfo() {
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public OpenVehicleInfo setShowDealerInfo(boolean showDealerInfo) {
            // Overwrites any earlier value and returns this for chaining, e.g.
            // openVehicleInfo().setShowDealerInfo(true).setScannedSerialNumber(serial).
            this.arguments.put("showDealerInfo", showDealerInfo);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public OpenVehicleInfo setScannedSerialNumber(@Nullable String scannedSerialNumber) {
            this.arguments.put("scanned_serial_number", scannedSerialNumber);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public int getActionId() {
            return R.id.openVehicleInfo;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Both keys are always written, defaulting to false and null, so the target's
            // fromBundle finds them even if no setter was called; setting only the flag to true
            // gives showDealerInfo=true and scanned_serial_number=null.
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
        public boolean getShowDealerInfo() {
            // Reads the raw map rather than the Bundle defaults, so it reflects only what a setter
            // stored.
            return (boolean) arguments.get("showDealerInfo");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getScannedSerialNumber() {
            return (String) arguments.get("scanned_serial_number");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            OpenVehicleInfo that = (OpenVehicleInfo) object;
            // Presence is compared before value, so a serial explicitly set to null differs from
            // one that was never set.
            if (arguments.containsKey("showDealerInfo") != that.arguments.containsKey("showDealerInfo")) {
                return false;
            }
            if (getShowDealerInfo() != that.getShowDealerInfo()) {
                return false;
            }
            if (arguments.containsKey("scanned_serial_number") != that.arguments.containsKey("scanned_serial_number")) {
                return false;
            }
            if (getScannedSerialNumber() != null ? !getScannedSerialNumber().equals(that.getScannedSerialNumber()) : that.getScannedSerialNumber() != null) {
                return false;
            }
            // Compares the action id as well, to match hashCode, which also mixes it in.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getShowDealerInfo() ? 1 : 0);
            result = 31 * result + (getScannedSerialNumber() != null ? getScannedSerialNumber().hashCode() : 0);
            // With flag false and no serial, the hash works out to 31*961 plus the action id.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "OpenVehicleInfo(actionId=" + getActionId() + "){"
                    + "showDealerInfo=" + getShowDealerInfo()
                    + ", scannedSerialNumber=" + getScannedSerialNumber()
                    + "}";
        }
    }

    /**
     * Action to dashcam settings that identifies the device by a required string key.
     */
    public static class OpenDashcamSettings implements NavDirections {
        @SuppressWarnings("unchecked")
        private final HashMap arguments = new HashMap();

        private OpenDashcamSettings(@NonNull String deviceKey) {
            // The annotation alone does not stop a null at run time; this check throws
            // IllegalArgumentException before anything is stored.
            if (deviceKey == null) {
                throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
            }
            // Because the constructor stores it, the map holds a non-null deviceKey from the
            // moment the action is created.
            this.arguments.put("deviceKey", deviceKey);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public OpenDashcamSettings setDeviceKey(@NonNull String deviceKey) {
            if (deviceKey == null) {
                throw new IllegalArgumentException("Argument \"deviceKey\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceKey", deviceKey);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public int getActionId() {
            return R.id.openDashcamSettings;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The key is present from construction, so no default branch is needed here, unlike in
            // OpenVehicleInfo.
            if (arguments.containsKey("deviceKey")) {
                String deviceKey = (String) arguments.get("deviceKey");
                __result.putString("deviceKey", deviceKey);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getDeviceKey() {
            return (String) arguments.get("deviceKey");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            OpenDashcamSettings that = (OpenDashcamSettings) object;
            if (arguments.containsKey("deviceKey") != that.arguments.containsKey("deviceKey")) {
                return false;
            }
            // Null-safe equality of the two device keys.
            if (getDeviceKey() != null ? !getDeviceKey().equals(that.getDeviceKey()) : that.getDeviceKey() != null) {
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
            // Equals 31*(31*1 + deviceKey.hashCode()) + action id.
            result = 31 * result + (getDeviceKey() != null ? getDeviceKey().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "OpenDashcamSettings(actionId=" + getActionId() + "){"
                    + "deviceKey=" + getDeviceKey()
                    + "}";
        }
    }
}
