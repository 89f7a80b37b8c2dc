/*
 * Converts geofence shapes between map points and the coordinate lists exchanged with the server,
 * and finds the vehicles that currently report being inside a geofence. Server coordinates become
 * LatLng lists by shape, and polygon outlines are first thinned of points lying midway along an
 * edge, using the great-circle midpoint. The reverse conversion builds float pairs and picks the
 * rectangle corners by the index order getPointsFromGeofence produces.
 */
package com.calvabex.droneapp.settings.geofences.helpers;

import com.google.android.gms.maps.model.LatLng;
import com.calvabex.droneapp.ApiHelpers.GeofenceResponse;
import com.calvabex.droneapp.models.VehicleResponse;
import com.calvabex.droneapp.settings.geofences.GeofenceType;

import java.util.ArrayList;
import java.util.List;

public class GeofenceUtils {
    /**
     * Returns the centre point from two given points.
     */
    public static LatLng midPoint(double lat1,double lon1,double lat2,double lon2){
        // Computes the spherical midpoint by projecting the second point into the first point's
        // frame (Bx, By) and using atan2. For (0,0) and (0,90): dLon = π/2, Bx = 0, By = 1, lat3 =
        // atan2(0, √2) = 0, lon3 = atan2(1, 1) = π/4, giving (0, 45).
        double dLon = Math.toRadians(lon2 - lon1);
        //convert to radians
        double _lat1 = Math.toRadians(lat1);
        double _lat2 = Math.toRadians(lat2);
        double _lon1 = Math.toRadians(lon1);

        double Bx = Math.cos(_lat2) * Math.cos(dLon);
        double By = Math.cos(_lat2) * Math.sin(dLon);
        double lat3 = Math.atan2(Math.sin(_lat1) + Math.sin(_lat2), Math.sqrt((Math.cos(_lat1) + Bx) * (Math.cos(_lat1) + Bx) + By * By));
        double lon3 = _lon1 + Math.atan2(By, Math.cos(_lat1) + Bx);

        return new LatLng(Math.toDegrees(lat3), Math.toDegrees(lon3));
   }

    /**
     * Returns Object because the shape differs: a flat [lat, lon] for POI and circle, and a list
     * of [lat, lon] pairs otherwise. The float casts keep roughly seven significant digits.
     */
    public static Object convertCoordinatesForServer(GeofenceType type, List<LatLng> points) {
        if (type == GeofenceType.POI || type == GeofenceType.CIRCLE) {
            List<Float> coordinateList = new ArrayList<>();
            coordinateList.add((float) points.get(0).latitude);
            coordinateList.add((float) points.get(0).longitude);
            return coordinateList;
        } else {
            List<List<Float>> coordinateListList = new ArrayList<>();
            if (type == GeofenceType.RECTANGLE) {
                // Send two opposite corners, picked by marker index
                List<Float> northWest = new ArrayList<>();
                // Index 2 is north-west and index 0 is south-east in the order
                // getPointsFromGeofence builds, so a loaded rectangle converts back to its two
                // stored corners.
                northWest.add((float) points.get(2).latitude);
                northWest.add((float) points.get(2).longitude);
                coordinateListList.add(northWest);

                List<Float> southEast = new ArrayList<>();
                southEast.add((float) points.get(0).latitude);
                southEast.add((float) points.get(0).longitude);
                coordinateListList.add(southEast);
            } else {
                for (LatLng point : points) {
                    List<Float> coordinates = new ArrayList<>();
                    coordinates.add((float) point.latitude);
                    coordinates.add((float) point.longitude);
                    coordinateListList.add(coordinates);
                }
            }
            return coordinateListList;
        }
    }

    public static List<LatLng> getPointsFromGeofence(GeofenceResponse geofence) {
        List<LatLng> points = new ArrayList<>();
        List<List<Double>> coordinates = geofence.getCoordinates();
        GeofenceType geofenceType = GeofenceType.getType(geofence);

        switch (geofenceType) {
            case POLYGON:
                List<List<Double>> editedCoordinates = analyzePolyGeofenceAndRemoveExtraPoints(geofence);
                for (List<Double> coordinate : editedCoordinates) {
                    points.add(new LatLng(coordinate.get(0), coordinate.get(1)));
                }
                break;
            case RECTANGLE:
                // The first pair gives the north-west corner and the second the south-east; the
                // other two corners mix their values. [[10,20],[5,25]] yields SE (5,25), NE
                // (10,25), NW (10,20), SW (5,20), in that order.
                LatLng northWest = new LatLng(coordinates.get(0).get(0), coordinates.get(0).get(1));
                LatLng northEast = new LatLng(coordinates.get(0).get(0), coordinates.get(1).get(1));
                LatLng southEast = new LatLng(coordinates.get(1).get(0), coordinates.get(1).get(1));
                LatLng southWest = new LatLng(coordinates.get(1).get(0), coordinates.get(0).get(1));

                points.add(southEast);
                points.add(northEast);
                points.add(northWest);
                points.add(southWest);
                break;
            case CIRCLE:
            case POI:
                // Uses only the first pair. Types not named in this switch leave the list empty.
                points.add(new LatLng(coordinates.get(0).get(0), coordinates.get(0).get(1)));
                break;
        }
        return points;
    }

    public static List<String> getVehiclesInGeofence(int id, List<VehicleResponse> vehicles) {
        List<String> vehicleIds = new ArrayList<>();
        // A vehicle is added once for each matching entry in its current geofences, and vehicles
        // without that array are skipped.
        for (VehicleResponse vehicle : vehicles) {
            if (vehicle.getCurrentGeofences() != null) {
                GeofenceResponse[] geofenceResponses = vehicle.getCurrentGeofences();
                for (GeofenceResponse geofence : geofenceResponses) {
                    if (geofence.getId() == id) {
                        vehicleIds.add(vehicle.getId());
                    }
                }
            }
        }

        return vehicleIds;
    }

    /**
     * Drops odd-indexed points of a polygon geofence that lie midway between their neighbours.
     * Returns the original coordinates if the geofence is not a polygon or no point was dropped.
     *
     * @param geofence GeofenceResponse
     */
    public static List<List<Double>> analyzePolyGeofenceAndRemoveExtraPoints(GeofenceResponse geofence) {
        List<List<Double>> inputPoints = geofence.getCoordinates();
        List<List<Double>> outputPoints = new ArrayList<>();

        if (!geofence.getType().equals(GeofenceType.POLYGON.code)) {
            return inputPoints;
        }

        if (inputPoints == null || inputPoints.isEmpty()) {
            return inputPoints;
        }

        final int size = inputPoints.size();
        // Only even indices act. Each even point is kept, and the odd point after it is kept
        // unless it sits at the midpoint of its neighbours, wrapping with modulo size. For A,
        // mid(A,C), C, mid(C,E), E, F the result is A, C, E, F; at index 4, F is checked against E
        // and A.
        for (int index = 0; index < inputPoints.size(); index++) {
            List<Double> currentPoint = inputPoints.get(index);
            List<Double> nextPoint = inputPoints.get((index + 1) % size);
            List<Double> nextNextPoint = inputPoints.get((index + 2) % size);

            if (index % 2 == 0) {
                outputPoints.add(currentPoint);
                // For an odd count, the last even index has no next point of its own, so point 0
                // is not added twice.
                if (index + 1 < size && !isMiddlePoint(currentPoint, nextNextPoint, nextPoint)) {
                    outputPoints.add(nextPoint);
                }
            }
        }

        // An unchanged count means no point was dropped.
        if (outputPoints.isEmpty() || outputPoints.size() == inputPoints.size()) {
            return inputPoints;
        }

        return outputPoints;
    }

    /**
     * Checks if the next point is somewhere in the middle of the current and next next point (will be drawn in a straight line if it is).
     *
     * @param currentPoint current point
     * @param nextNextPoint next next point
     * @param nextPoint     next point
     * @return boolean
     */
    private static boolean isMiddlePoint(List<Double> currentPoint, List<Double> nextNextPoint, List<Double> nextPoint) {
        // 0.00001 degrees is about 1.1 m of latitude. Both differences must fall under it.
        double errorMargin = 0.00001;

        LatLng mid = GeofenceUtils.midPoint(currentPoint.get(0), currentPoint.get(1), nextNextPoint.get(0), nextNextPoint.get(1));
        double latDiff = Math.abs(mid.latitude - nextPoint.get(0));
        double longDiff = Math.abs(mid.longitude - nextPoint.get(1));

        return latDiff < errorMargin && longDiff < errorMargin;
    }
}
