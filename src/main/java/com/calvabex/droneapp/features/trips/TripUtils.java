/*
 * Classifies and summarizes the device logs of trips. getTripEventType maps each log's event name
 * to a TripEventType by substring, and isTripEventViolation combines that type with the log's
 * Boolean violation flags; the trip-level and list-level helpers build on these two to answer
 * whether, how many and which violations occur. Other helpers sort trips by their newest log,
 * derive distance and duration from the spread of mileage and timestamps across logs, convert
 * between miles and kilometres, and drop Location events unless preference 170 holds a non-empty
 * value other than "false". All methods are static and keep no state.
 */
package com.calvabex.droneapp.features.trips;

import com.calvabex.droneapp.AppPreferences;
import com.calvabex.droneapp.models.DeviceLogResponse;
import com.calvabex.droneapp.models.TripsResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TripUtils {
    public enum TripEventType {
        TripStart, TripEnd, Location, DeviceReport, ViolationGeofence, ViolationSpeeding, ViolationEngineIdle, ViolationCurfew,
        ViolationHardBraking, ViolationHarshAcceleration, ViolationHardCornering, ViolationCrashDetected, Other
    }

    /**
     * A trip whose own speedViolation flag is set counts at once without scanning its logs; a null
     * trip has no violations.
     */
    public static boolean hasViolations(TripsResponse.Trip trip) {
        if (trip != null) {
            if (trip.speedViolation) {
                return true;
            }

            for (DeviceLogResponse log : trip.logs) {
                if (TripUtils.isTripEventViolation(log)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true as soon as any trip qualifies; an empty list gives false.
     */
    public static boolean hasViolations(List<TripsResponse.Trip> trips) {
        for (TripsResponse.Trip trip : trips) {
            if (TripUtils.hasViolations(trip)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts the four Boolean flags that are true, treating null as false; a log with idle and
     * speed set and the others null or false gives 2. The event name plays no part here.
     */
    public static int getViolationsCount(DeviceLogResponse log) {
        int count = 0;
        if (log != null) {
            if (log.isIdleViolation() != null && log.isIdleViolation()) {
                count++;
            }
            if (log.isCurfewViolation() != null && log.isCurfewViolation()) {
                count++;
            }
            if (log.isSpeedViolation() != null && log.isSpeedViolation()) {
                count++;
            }
            if (log.isGeofenceViolation() != null && log.isGeofenceViolation()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Sums the per-log counts, so a trip whose two logs count 1 and 2 gives 3; a null trip gives
     * 0.
     */
    public static int getViolationsCount(TripsResponse.Trip trip) {
        int count = 0;
        if (trip != null) {
            for (DeviceLogResponse log : trip.logs) {
                count += TripUtils.getViolationsCount(log);
            }
        }
        return count;
    }

    /**
     * The checks run in priority order, so a log flagged for both idle and speed is named "Engine
     * Idle". If no flag is set the raw event name is returned, which also covers violations known
     * only by name, such as hard braking. The log must not be null.
     */
    public static String getViolationName(DeviceLogResponse log) {
        if (log.isIdleViolation() != null && log.isIdleViolation()) {
            return "Engine Idle";
        }

        if (log.isCurfewViolation() != null && log.isCurfewViolation()) {
            return "Curfew";
        }

        if (log.getSpeedViolation() != null && log.getSpeedViolation()) {
            return "Speed Violation";
        }

        if (log.isSpeedViolation() != null && log.isSpeedViolation()) {
            return "Speed Violation";
        }

        if (log.getGeofenceViolation() != null && log.getGeofenceViolation().getViolation()) {
            return "Geo-fence";
        }

        if (log.isGeofenceViolation() != null && log.isGeofenceViolation()) {
            return "Geo-fence";
        }

        return log.getEventName();
    }

    /**
     * Names only the first violating log in log order, and returns "--" for a null trip or one
     * with no violation.
     */
    public static String getViolationName(TripsResponse.Trip trip) {
        if (trip != null) {
            for (DeviceLogResponse log : trip.logs) {
                if (TripUtils.isTripEventViolation(log)) {
                    return TripUtils.getViolationName(log);
                }
            }
        }
        return "--";
    }

    /**
     * The first matching substring wins, so the order of these tests matters: a name containing
     * both "Speed Violation" and "Location" is ViolationSpeeding because speed is tested first.
     * Names matching nothing are Other.
     */
    public static TripEventType getTripEventType(DeviceLogResponse log) {
        if (log.getEventName().contains("Ignition On")) {
            return TripEventType.TripStart;
        }
        else if (log.getEventName().contains("Ignition Off")) {
            return TripEventType.TripEnd;
        }
        else if (log.getEventName().contains("Speed Violation")) {
            return TripEventType.ViolationSpeeding;
        }
        else if (log.getEventName().contains("Device Report")) {
            return TripEventType.DeviceReport;
        }
        else if (log.getEventName().contains("Geo-fence")) {
            return TripEventType.ViolationGeofence;
        }
        else if (log.getEventName().contains("Engine Idle")) {
            return TripEventType.ViolationEngineIdle;
        }
        else if (log.getEventName().contains("Curfew")) {
            return TripEventType.ViolationCurfew;
        }
        else if (log.getEventName().contains("Hard Braking")) {
            return TripEventType.ViolationHardBraking;
        }
        else if (log.getEventName().contains("Harsh Acceleration")) {
            return TripEventType.ViolationHarshAcceleration;
        }
        else if (log.getEventName().contains("Hard Cornering")) {
            return TripEventType.ViolationHardCornering;
        }
        else if (log.getEventName().contains("Crash Detected")) {
            return TripEventType.ViolationCrashDetected;
        }
        else if (log.getEventName().contains("Location")) {
            return TripEventType.Location;
        }

        return TripEventType.Other;
    }

    /**
     * Flags are checked first, then the name-derived type; TripStart, TripEnd, Location,
     * DeviceReport and Other are not violations unless a flag says so.
     */
    public static boolean isTripEventViolation(DeviceLogResponse log) {
        if (log.getGeofenceViolation() != null && log.getGeofenceViolation().getViolation()) {
            return true;
        }

        if (log.isSpeedViolation() != null && log.isSpeedViolation()) {
            return true;
        }

        if (log.isGeofenceViolation() != null && log.isGeofenceViolation()) {
            return true;
        }

        if (log.isCurfewViolation() != null && log.isCurfewViolation()) {
            return true;
        }

        if (log.isIdleViolation() != null && log.isIdleViolation()) {
            return true;
        }

        if (TripUtils.getTripEventType(log) == TripEventType.ViolationSpeeding
                || TripUtils.getTripEventType(log) == TripEventType.ViolationGeofence
                || TripUtils.getTripEventType(log) == TripEventType.ViolationEngineIdle
                || TripUtils.getTripEventType(log) == TripEventType.ViolationCurfew
                || TripUtils.getTripEventType(log) == TripEventType.ViolationHardBraking
                || TripUtils.getTripEventType(log) == TripEventType.ViolationHarshAcceleration
                || TripUtils.getTripEventType(log) == TripEventType.ViolationHardCornering
                || TripUtils.getTripEventType(log) == TripEventType.ViolationCrashDetected) {
            return true;
        }

        return false;
    }

    /**
     * Returns the first log whose id matches, or null if none does; the trip must not be null.
     */
    public static DeviceLogResponse getTripEventById(TripsResponse.Trip trip, long id) {
        for (DeviceLogResponse log : trip.logs) {
            if (log.getId() == id) {
                return log;
            }
        }

        return null;
    }

    /**
     * Returns the first log of that type in log order, or null if none matches.
     */
    public static DeviceLogResponse getEventByType(TripsResponse.Trip trip, TripEventType eventType) {
        for (DeviceLogResponse log : trip.logs) {
            if (TripUtils.getTripEventType(log) == eventType) {
                return log;
            }
        }

        return null;
    }

    public static void sort(List<TripsResponse.Trip> trips) {
        // Each trip's newest log time is computed once up front, so the comparator does map
        // lookups rather than rescanning logs on every comparison.
        final Map<Long, Long> lastRecordTimes = new HashMap<Long, Long>();

        for (TripsResponse.Trip trip : trips) {
            // A trip with no logs keeps Long.MIN_VALUE and so sorts after every trip that has
            // logs.
            long lastRecordTime = Long.MIN_VALUE;
            for (DeviceLogResponse log : trip.logs) {
                if (log.getCreateDate().getTime() > lastRecordTime) {
                    lastRecordTime = log.getCreateDate().getTime();
                }
            }

            lastRecordTimes.put(trip.id, lastRecordTime);
        }

        // Negating Long.compare orders newest first; the negation is exact because Long.compare
        // returns only -1, 0 or 1. The list is sorted in place.
        Collections.sort(trips, (o1, o2) -> -Long.compare(lastRecordTimes.get(o1.id), lastRecordTimes.get(o2.id)));
    }

    /**
     * Distance is the spread between the smallest and largest odometer reading, not a sum of legs:
     * readings 1200, 1250 and 1210 give 50.
     */
    public static int getTripMileage(TripsResponse.Trip trip) {
        int minMileage = Integer.MAX_VALUE;
        int maxMileage = Integer.MIN_VALUE;
        for (DeviceLogResponse log : trip.logs) {
            if (log.getMileage() < minMileage) {
                minMileage = log.getMileage();
            }

            if (log.getMileage() > maxMileage) {
                maxMileage = log.getMileage();
            }
        }

        // With no logs the minimum stays above the maximum, so 0 is returned instead of an
        // overflowing difference.
        return minMileage > maxMileage ? 0 : maxMileage - minMileage;
    }

    public static int getTripTime(TripsResponse.Trip trip) {
        long minTimestamp = Long.MAX_VALUE;
        long maxTimestamp = Long.MIN_VALUE;
        for (DeviceLogResponse log : trip.logs) {
            if (log.getTimestamp().getTime() < minTimestamp) {
                minTimestamp = log.getTimestamp().getTime();
            }

            if (log.getTimestamp().getTime() > maxTimestamp) {
                maxTimestamp = log.getTimestamp().getTime();
            }
        }

        // Duration is newest minus oldest timestamp in whole minutes, truncated: a spread of
        // 150,000 ms gives 2.
        long time = maxTimestamp - minTimestamp;
        return (int)(time / 1000 / 60);
    }

    public static TripsResponse.Trip filterOutLocationEvents(TripsResponse.Trip trip) {
        // The test is on the preference's string form; any value other than null, empty or "false"
        // keeps the trip as it is.
        final String app170Response = AppPreferences.getInstance().getPreferenceString(170);
        if (app170Response == null || app170Response.isEmpty() || app170Response.equals("false")) {
            // Only id, speedViolation, the two addresses and the filtered logs are carried to the
            // copy; the original trip is left unchanged.
            TripsResponse.Trip newTrip = new TripsResponse.Trip();
            newTrip.id = trip.id;
            newTrip.speedViolation = trip.speedViolation;
            newTrip.startAddress = trip.startAddress;
            newTrip.endAddress = trip.endAddress;

            List<DeviceLogResponse> deviceLogs = new ArrayList<>();
            for (DeviceLogResponse log : trip.logs) {
                if (TripUtils.getTripEventType(log) != TripEventType.Location) {
                    deviceLogs.add(log);
                }
            }

            newTrip.logs = deviceLogs.toArray(new DeviceLogResponse[0]);

            return newTrip;
        }

        // Returns the same instance, not a copy.
        return trip;
    }

    public static int milesToKm(int miles) {
        // Rounds to the nearest whole unit: 10 miles gives 16 km.
        return Math.round(miles * 1.609344f);
    }

    public static int kmToMiles(int km) {
        // Rounds the same way: 100 km gives 62 miles.
        return Math.round(km / 1.609344f);
    }

    public static int getEngineHours(TripsResponse response) {
        int totalTime = 0;
        // Per-trip minutes are truncated before summing and the total is truncated again to whole
        // hours: trips of 45 and 50 minutes give 95 minutes, hence 1.
        for (TripsResponse.Trip trip : response.getTrips()) {
            totalTime += TripUtils.getTripTime(trip);
        }

        return totalTime / 60;
    }
}
