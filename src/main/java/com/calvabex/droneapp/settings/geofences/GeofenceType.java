/*
 * Maps a server geofence description to a shape kind, with the shape's server type code stored on
 * each constant.
 */
package com.calvabex.droneapp.settings.geofences;

import com.calvabex.droneapp.ApiHelpers.GeofenceResponse;

public enum GeofenceType {
    CIRCLE("radius"),
    RECTANGLE("rectangle"),
    POLYGON("polygon"),
    POI("radius");

    public String code;
    GeofenceType(String code) {
        this.code = code;
    }

    /**
     * Checks polygon, then rectangle, then "radius" with a positive radius. A "radius" geofence
     * with radius 0, or any unrecognised type, falls back to POI. getType() must not return null.
     */
    public static GeofenceType getType(GeofenceResponse response) {
        if( response.getType().equalsIgnoreCase(GeofenceType.POLYGON.code) ) {
            return GeofenceType.POLYGON;
        }
        if( response.getType().equalsIgnoreCase(GeofenceType.RECTANGLE.code) ) {
            return GeofenceType.RECTANGLE;
        }
        if( response.getType().equalsIgnoreCase(GeofenceType.CIRCLE.code) && response.getRadius() > 0 ) {
            return GeofenceType.CIRCLE;
        }
        return GeofenceType.POI;
    }
}
