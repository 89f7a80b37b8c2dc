/*
 * Carries one navigation argument, an int under "geofence_id", in a raw HashMap. Instances come
 * from a Bundle, a SavedStateHandle or the Builder, and convert back to either form under the same
 * key. Both factory methods reject input lacking the key, and the Builder's constructors fill it,
 * so every instance created holds a value. equals, hashCode and toString all read that value.
 */
package com.calvabex.droneapp.features.tracking;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MapGeofenceVehiclesFragmentArgs implements NavArgs {
    /**
     * Keys map to boxed values, and the getter unboxes them with a cast, so reading requires the
     * key to be present.
     */
    private final HashMap arguments = new HashMap();

    private MapGeofenceVehiclesFragmentArgs() {
    }

    private MapGeofenceVehiclesFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static MapGeofenceVehiclesFragmentArgs fromBundle(@NonNull Bundle bundle) {
        MapGeofenceVehiclesFragmentArgs __result = new MapGeofenceVehiclesFragmentArgs();
        // The class loader is set on the bundle before any value is read from it.
        bundle.setClassLoader(MapGeofenceVehiclesFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("geofence_id")) {
            int geofenceId;
            geofenceId = bundle.getInt("geofence_id");
            __result.arguments.put("geofence_id", geofenceId);
        } else {
            // No default exists for this argument, so its absence stops creation with
            // IllegalArgumentException.
            throw new IllegalArgumentException("Required argument \"geofence_id\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public static MapGeofenceVehiclesFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        MapGeofenceVehiclesFragmentArgs __result = new MapGeofenceVehiclesFragmentArgs();
        if (savedStateHandle.contains("geofence_id")) {
            int geofenceId;
            // The handle returns the stored object, which is unboxed here to int.
            geofenceId = savedStateHandle.get("geofence_id");
            __result.arguments.put("geofence_id", geofenceId);
        } else {
            throw new IllegalArgumentException("Required argument \"geofence_id\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings({"unchecked", "InfiniteRecursion"})
    public int getGeofenceId() {
        return (int) arguments.get("geofence_id");
    }

    @SuppressWarnings({"unchecked", "InfiniteRecursion"})
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Only a present key is written, so a round trip through toBundle and fromBundle keeps the
        // same id.
        if (arguments.containsKey("geofence_id")) {
            int geofenceId = (int) arguments.get("geofence_id");
            __result.putInt("geofence_id", geofenceId);
        }
        return __result;
    }

    @SuppressWarnings({"unchecked", "InfiniteRecursion"})
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("geofence_id")) {
            int geofenceId = (int) arguments.get("geofence_id");
            __result.set("geofence_id", geofenceId);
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
        MapGeofenceVehiclesFragmentArgs that = (MapGeofenceVehiclesFragmentArgs) object;
        // Presence of the key is compared first, then the ids.
        if (arguments.containsKey("geofence_id") != that.arguments.containsKey("geofence_id")) {
            return false;
        }
        if (getGeofenceId() != that.getGeofenceId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Seeded with 1, so an id of 5 hashes to 31 * 1 + 5 = 36.
        result = 31 * result + getGeofenceId();
        return result;
    }

    @Override
    public String toString() {
        return "MapGeofenceVehiclesFragmentArgs{"
                + "geofenceId=" + getGeofenceId()
                + "}";
    }

    /**
     * Creates or copies args. The constructors require an id or an existing instance, so build
     * never yields an instance without one.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(int geofenceId) {
            this.arguments.put("geofence_id", geofenceId);
        }

        public Builder(@NonNull MapGeofenceVehiclesFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public MapGeofenceVehiclesFragmentArgs build() {
            // The new instance copies the builder's entries into its own map, so later
            // setGeofenceId calls on this builder do not change args already built.
            MapGeofenceVehiclesFragmentArgs result = new MapGeofenceVehiclesFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setGeofenceId(int geofenceId) {
            this.arguments.put("geofence_id", geofenceId);
            return this;
        }

        @SuppressWarnings({"unchecked", "InfiniteRecursion"})
        public int getGeofenceId() {
            return (int) arguments.get("geofence_id");
        }
    }
}
