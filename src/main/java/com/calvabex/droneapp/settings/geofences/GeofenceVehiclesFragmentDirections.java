/*
 * Describes the move from the vehicles screen to the geofence edit screen. A static factory makes
 * the action, an optional setter records geofenceId in a map, and getArguments turns that map into
 * a Bundle. Equality and hashing cover the action id and geofenceId, and an unset id differs from
 * any set one.
 */
package com.calvabex.droneapp.settings.geofences;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

import java.util.HashMap;

public class GeofenceVehiclesFragmentDirections {
    private GeofenceVehiclesFragmentDirections() {
    }

    public static ActionGeofenceVehiclesFragmentToGeofenceEditFragment actionGeofenceVehiclesFragmentToGeofenceEditFragment() {
        return new ActionGeofenceVehiclesFragmentToGeofenceEditFragment();
    }

    public static class ActionGeofenceVehiclesFragmentToGeofenceEditFragment implements NavDirections {
        /**
         * The map holds only the geofenceId key, and only after setGeofenceId has been called.
         */
        private final HashMap arguments = new HashMap();

        private ActionGeofenceVehiclesFragmentToGeofenceEditFragment() {
        }

        public ActionGeofenceVehiclesFragmentToGeofenceEditFragment setGeofenceId(int geofenceId) {
            this.arguments.put("geofenceId", geofenceId);
            return this;
        }

        public Bundle getArguments() {
            Bundle result = new Bundle();
            // An unset id goes out as -1, which is what both buttons on the vehicles screen
            // produce.
            if (this.arguments.containsKey("geofenceId")) {
                int geofenceId = (Integer) this.arguments.get("geofenceId");
                result.putInt("geofenceId", geofenceId);
            } else {
                result.putInt("geofenceId", -1);
            }

            return result;
        }

        public int getActionId() {
            return R.id.action_geofenceVehiclesFragment_to_geofenceEditFragment;
        }

        public int getGeofenceId() {
            // Expects setGeofenceId to have been called first.
            return (Integer) this.arguments.get("geofenceId");
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ActionGeofenceVehiclesFragmentToGeofenceEditFragment that = (ActionGeofenceVehiclesFragmentToGeofenceEditFragment) object;
                if (this.arguments.containsKey("geofenceId") != that.arguments.containsKey("geofenceId")) {
                    return false;
                } else if (this.arguments.containsKey("geofenceId") && this.getGeofenceId() != that.getGeofenceId()) {
                    return false;
                } else {
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            // An unset id hashes like an explicit -1. That gives 31 + -1 = 30, then 930 +
            // actionId, which stays consistent because equals is stricter than the hash.
            result = 31 * result + (this.arguments.containsKey("geofenceId") ? this.getGeofenceId() : -1);
            result = 31 * result + this.getActionId();
            return result;
        }

        public String toString() {
            // An unset id prints as null.
            return "ActionGeofenceVehiclesFragmentToGeofenceEditFragment(actionId=" + this.getActionId() + "){geofenceId=" + this.arguments.get("geofenceId") + "}";
        }
    }
}
