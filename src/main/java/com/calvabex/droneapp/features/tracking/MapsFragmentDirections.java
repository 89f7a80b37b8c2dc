/*
 * Builds typed navigation actions for the maps screen: two argument-free actions wrapped in
 * ActionOnlyNavDirections, and one that carries a geofence id. Instances come only from the static
 * factory methods, since both classes hide their constructors. ShowVehiclesInGeofence keeps its
 * argument in a map under "geofence_id" and copies it into a Bundle under that same key when the
 * navigation component asks for arguments.
 */
package com.calvabex.droneapp.features.tracking;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

import java.util.HashMap;

public class MapsFragmentDirections {
    private MapsFragmentDirections() {
    }

    @NonNull
    public static NavDirections openTrackingSettings() {
        return new ActionOnlyNavDirections(R.id.openTrackingSettings);
    }

    @NonNull
    public static NavDirections searchVehicles() {
        return new ActionOnlyNavDirections(R.id.searchVehicles);
    }

    @NonNull
    public static ShowVehiclesInGeofence showVehiclesInGeofence(int geofenceId) {
        return new ShowVehiclesInGeofence(geofenceId);
    }

    public static class ShowVehiclesInGeofence implements NavDirections {
        /**
         * Raw map keyed by argument name; the constructor always sets "geofence_id", so the key is
         * present on every instance and the getters below can unbox it.
         */
        private final HashMap arguments = new HashMap();

        private ShowVehiclesInGeofence(int geofenceId) {
            this.arguments.put("geofence_id", geofenceId);
        }

        @NonNull
        public MapsFragmentDirections.ShowVehiclesInGeofence setGeofenceId(int geofenceId) {
            this.arguments.put("geofence_id", geofenceId);
            return this;
        }

        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The key check guards the unboxing; the value goes into the Bundle as a primitive int
            // under the same key name.
            if (this.arguments.containsKey("geofence_id")) {
                int geofenceId = (Integer) this.arguments.get("geofence_id");
                __result.putInt("geofence_id", geofenceId);
            }

            return __result;
        }

        public int getActionId() {
            return R.id.showVehiclesInGeofence;
        }

        public int getGeofenceId() {
            return (Integer) this.arguments.get("geofence_id");
        }

        /**
         * Two directions are equal when they are the same class, agree on whether the id is set,
         * and share both geofence id and action id.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                MapsFragmentDirections.ShowVehiclesInGeofence that = (MapsFragmentDirections.ShowVehiclesInGeofence) object;
                if (this.arguments.containsKey("geofence_id") != that.arguments.containsKey("geofence_id")) {
                    return false;
                } else if (this.getGeofenceId() != that.getGeofenceId()) {
                    return false;
                } else {
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        /**
         * Hashes the same two values that equals compares, so equal directions hash alike; for
         * geofence id 5 the result is (31*1+5)*31 plus the action id.
         */
        public int hashCode() {
            int result = 1;
            result = 31 * result + this.getGeofenceId();
            result = 31 * result + this.getActionId();
            return result;
        }

        public String toString() {
            return "ShowVehiclesInGeofence(actionId=" + this.getActionId() + "){geofenceId=" + this.getGeofenceId() + "}";
        }
    }
}
