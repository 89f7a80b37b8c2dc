/*
 * Holds the three navigation arguments of TripDetailsEventFragment (vehicleId, tripId and eventId)
 * in a map and converts them to and from a Bundle. fromBundle and toBundle each write all three
 * keys, using 0 for any that is absent. Builder collects values one setter at a time, and build
 * copies them into a new instance. equals, hashCode and toString read the values through the typed
 * getters.
 */
package com.calvabex.droneapp.features.trips;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TripDetailsEventFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name. The getters cast and unbox its values, so calling a getter
     * for a key that was never put throws NullPointerException.
     */
    private final HashMap arguments = new HashMap();

    private TripDetailsEventFragmentArgs() {
    }

    private TripDetailsEventFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static TripDetailsEventFragmentArgs fromBundle(Bundle bundle) {
        TripDetailsEventFragmentArgs __result = new TripDetailsEventFragmentArgs();
        bundle.setClassLoader(TripDetailsEventFragmentArgs.class.getClassLoader());
        // A missing key defaults to 0 rather than failing. For example, a bundle with only tripId
        // 7 gives vehicleId 0, tripId 7 and eventId 0.
        if (bundle.containsKey("vehicleId")) {
            int vehicleId;
            vehicleId = bundle.getInt("vehicleId");
            __result.arguments.put("vehicleId", vehicleId);
        } else {
            __result.arguments.put("vehicleId", 0);
        }
        if (bundle.containsKey("tripId")) {
            long tripId;
            tripId = bundle.getLong("tripId");
            __result.arguments.put("tripId", tripId);
        } else {
            // The default is 0L so the map holds a Long; getTripId's (long) cast would throw
            // ClassCastException on an Integer.
            __result.arguments.put("tripId", 0L);
        }
        if (bundle.containsKey("eventId")) {
            int eventId;
            eventId = bundle.getInt("eventId");
            __result.arguments.put("eventId", eventId);
        } else {
            __result.arguments.put("eventId", 0);
        }
        return __result;
    }

    public int getVehicleId() {
        return (int) arguments.get("vehicleId");
    }

    public long getTripId() {
        return (long) arguments.get("tripId");
    }

    public int getEventId() {
        return (int) arguments.get("eventId");
    }

    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // A key absent from the map is written as 0, so the resulting Bundle always carries all
        // three keys.
        if (arguments.containsKey("vehicleId")) {
            int vehicleId = (int) arguments.get("vehicleId");
            __result.putInt("vehicleId", vehicleId);
        } else {
            __result.putInt("vehicleId", 0);
        }
        if (arguments.containsKey("tripId")) {
            long tripId = (long) arguments.get("tripId");
            __result.putLong("tripId", tripId);
        } else {
            __result.putLong("tripId", 0L);
        }
        if (arguments.containsKey("eventId")) {
            int eventId = (int) arguments.get("eventId");
            __result.putInt("eventId", eventId);
        } else {
            __result.putInt("eventId", 0);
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
        TripDetailsEventFragmentArgs that = (TripDetailsEventFragmentArgs) object;
        // Two instances are equal only if each key is present in both or in neither and the values
        // match.
        if (arguments.containsKey("vehicleId") != that.arguments.containsKey("vehicleId")) {
            return false;
        }
        if (getVehicleId() != that.getVehicleId()) {
            return false;
        }
        if (arguments.containsKey("tripId") != that.arguments.containsKey("tripId")) {
            return false;
        }
        if (getTripId() != that.getTripId()) {
            return false;
        }
        if (arguments.containsKey("eventId") != that.arguments.containsKey("eventId")) {
            return false;
        }
        if (getEventId() != that.getEventId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getVehicleId();
        // The long tripId is folded to an int by XORing its high and low halves. With vehicleId 2,
        // tripId 1 and eventId 3, the result is ((31 + 2) * 31 + 1) * 31 + 3 = 31747.
        result = 31 * result + (int) (getTripId() ^ (getTripId() >>> 32));
        result = 31 * result + getEventId();
        return result;
    }

    @Override
    public String toString() {
        return "TripDetailsEventFragmentArgs{"
                + "vehicleId=" + getVehicleId()
                + ", tripId=" + getTripId()
                + ", eventId=" + getEventId()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        /**
         * Starts from a copy of original's map, so later setters leave original unchanged.
         */
        public Builder(TripDetailsEventFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public TripDetailsEventFragmentArgs build() {
            // The new instance copies the builder's map, so setter calls after build do not affect
            // it.
            TripDetailsEventFragmentArgs result = new TripDetailsEventFragmentArgs(arguments);
            return result;
        }

        public Builder setVehicleId(int vehicleId) {
            this.arguments.put("vehicleId", vehicleId);
            return this;
        }

        public Builder setTripId(long tripId) {
            this.arguments.put("tripId", tripId);
            return this;
        }

        public Builder setEventId(int eventId) {
            this.arguments.put("eventId", eventId);
            return this;
        }

        public int getVehicleId() {
            return (int) arguments.get("vehicleId");
        }

        public long getTripId() {
            return (long) arguments.get("tripId");
        }

        public int getEventId() {
            return (int) arguments.get("eventId");
        }
    }
}
