/*
 * Draws and edits geofence shapes on a GoogleMap: circles, rectangles, polygons and
 * point-of-interest pins, with the editable shapes paired with draggable markers that serve as
 * resize handles. A caller seeds state through the setters, then calls an addDefault method to
 * draw the shape and its handles and fit the camera. It then forwards marker drag events to the
 * matching start, resize and finish methods, which move the handles, enforce minimum sizes and
 * redraw the shape. getRadius and getRectPoints need the circle or rectangle created by their
 * addDefault call, and getPolyPoints returns an empty list until addDefaultPolyGeofence has added
 * markers. addGeofenceToMap draws saved geofences without keeping the shapes it adds, and
 * moveCameraToGeofence only moves the camera.
 */
package com.calvabex.droneapp.settings.geofences.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.calvabex.droneapp.ApiHelpers.GeofenceResponse;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.settings.geofences.GeofenceType;
import com.calvabex.droneapp.utils.MapUtils;
import com.calvabex.droneapp.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class GeofenceHelper {
    /**
     * Serves three roles: the starting value of defaultRadius, the floor that finishCircleResize
     * snaps a dragged circle back to, and the miles-to-meters factor in moveCameraToGeofence.
     */
    private static final double MINIMAL_CIRCLE_RADIUS = 1609.34; // 1 mile = 1609.34 meters
    private static final int SCALE_ADJUSTMENT = 12500;
    private static final double MAP_SCALE_RATIO = 591657550.5d;
    /**
     * Smallest gap, in meters as passed to MapUtils.computeOffset, that resizeRect keeps between
     * opposite rectangle sides while a corner is dragged.
     */
    private static final int MIN_RECT_SIZE = 100;
    /**
     * Fallback center for addDefaultCircleGeofence when it gets no address; it is not updated when
     * the circle is drawn at an address instead.
     */
    private LatLng circleCenter;
    // Default to 1 mile.
    private double defaultRadius = MINIMAL_CIRCLE_RADIUS;
    /**
     * The editable circle and its single handle, both assigned only by addDefaultCircleGeofence;
     * resizeCircle derives the radius from the handle's distance to the circle's center.
     */
    private Circle circle;
    private Marker circleResizeMarker;
    /**
     * Corner markers are kept in the same order as the rectangle's points, so index k of
     * rectResizeMarkers always describes point k of the polygon; resizeRect and finishRectResize
     * depend on this pairing.
     */
    private Polygon rectangle;
    private List<Marker> rectResizeMarkers = new ArrayList<>();
    private BitmapDescriptor iconDesc;
    private BitmapDescriptor midPointIconDesc;
    private BitmapDescriptor poiIcon;
    /**
     * polyResizeMarkers alternates vertex markers (even indexes) and edge midpoint markers (odd
     * indexes); getPolyPoints, resizePoly and finishPolyResize all rely on this layout.
     */
    private Polygon polygon;
    private int strokeColor;
    private int fillColor;
    /**
     * Optional saved corners; when set, addDefaultRectGeofence redraws them instead of building a
     * default square around the address.
     */
    private List<LatLng> rectPoints;
    private List<LatLng> polyPoints;
    private List<Marker> polyResizeMarkers = new ArrayList<>();

    /**
     * Resolves the handle icons, the pin icon and the shape colors once, so every shape drawn by
     * this instance shares them.
     */
    public GeofenceHelper(Context context) {
        iconDesc = getBitmapDescriptor(context, R.drawable.geofence_resize_point);
        midPointIconDesc = getBitmapDescriptor(context, R.drawable.geofence_midpoint);
        poiIcon = Utils.bitmapDescriptorFromVector(context, R.drawable.ic_geofence_pin_large_blue);
        fillColor = context.getColor(R.color.geofenceFillColor);
        strokeColor = context.getColor(R.color.geofenceStrokeColor);

    }

    public LatLng getCircleCenter() {
        return circleCenter;
    }

    public void setCircleCenter(LatLng circleCenter) {
        this.circleCenter = circleCenter;
    }

    public void clean() {

    }

    /**
     * Only POI geofences yield a center, built from the first coordinate pair read as latitude
     * then longitude; every other type returns null.
     */
    public static LatLng getGeofenceCenter(GeofenceResponse geofenceResponse) {
        switch (GeofenceType.getType(geofenceResponse)) {
            case POI:
                return new LatLng(geofenceResponse.getCoordinates().get(0).get(0), geofenceResponse.getCoordinates().get(0).get(1));
        }
        return null;

    }

    /**
     * Reads the live circle rather than defaultRadius, so after a drag it returns the radius
     * produced by resizeCircle and finishCircleResize, in meters.
     */
    public double getRadius() {
        return circle.getRadius();
    }


    /**
     * Affects only the next addDefaultCircleGeofence; a circle already on the map keeps its
     * radius.
     */
    public void setRadius(double radius) {
        this.defaultRadius = radius;
    }

    /**
     * Returns the rectangle's current points, which resizeRect replaces on every drag step.
     */
    public List<LatLng> getRectPoints() {
        return rectangle.getPoints();

    }

    public void setRectPoints(List<LatLng> rectPoints) {
        this.rectPoints = rectPoints;
    }

    /**
     * Keeps only the even-index vertex markers and drops the midpoints; for example, 8 markers
     * give the positions at indexes 0, 2, 4 and 6, a four-cornered polygon.
     */
    public List<LatLng> getPolyPoints() {
        List<LatLng> result = new ArrayList<>();
        for (int i = 0; i < polyResizeMarkers.size(); i++) {
            if (i % 2 == 0) {
                result.add(polyResizeMarkers.get(i).getPosition());
            }
        }
        return result;
    }

    public void setPolyPoints(List<LatLng> polyPoints) {
        this.polyPoints = polyPoints;
    }

    /**
     * Draws a circle of defaultRadius with one resize handle due south of the center and frames
     * the whole circle.
     */
    public void addDefaultCircleGeofence(LatLng addressPosition, GoogleMap map) {
        if (addressPosition == null && circleCenter == null) {
            Timber.e("circleCenter is null");
            return;
        }
        // An explicit address wins over the stored circleCenter; the method logs and returns only
        // when both are null.
        LatLng mCircleCenter = addressPosition != null ? addressPosition : circleCenter;
        CircleOptions mCircleOptions = new CircleOptions().center(mCircleCenter).radius(defaultRadius);
        mCircleOptions.fillColor(fillColor);
        mCircleOptions.strokeColor(strokeColor);
        circle = map.addCircle(mCircleOptions);
        // Puts the handle on the circle's edge at heading 180, so with the default radius it sits
        // 1609.34 m south of the center.
        LatLng markerPos = MapUtils.computeOffset(mCircleCenter, defaultRadius, 180);

        circleResizeMarker = map.addMarker(new MarkerOptions().position(markerPos).icon(iconDesc).anchor(0.5f, 0.5f));
        circleResizeMarker.setDraggable(true);
        // The points one radius away at headings 0, 90, 180 and 270 bound the circle, so the
        // camera shows all of it.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(MapUtils.computeOffset(mCircleOptions.getCenter(), mCircleOptions.getRadius(), 0));
        builder.include(MapUtils.computeOffset(mCircleOptions.getCenter(), mCircleOptions.getRadius(), 90));
        builder.include(MapUtils.computeOffset(mCircleOptions.getCenter(), mCircleOptions.getRadius(), 180));
        builder.include(MapUtils.computeOffset(mCircleOptions.getCenter(), mCircleOptions.getRadius(), 270));
        // The 100 px padding keeps the edge handle away from the screen border; the Maps API
        // expects the map view to be laid out before a padded newLatLngBounds update is applied.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 100);
        map.moveCamera(cameraUpdate);
    }

    /**
     * Draws the editable rectangle with one draggable marker per corner and frames it; saved
     * rectPoints take priority over the address, the reverse of the circle's rule.
     */
    public void addDefaultRectGeofence(LatLng addressPosition, GoogleMap map) {
        if (rectPoints == null && addressPosition == null) {
            Timber.e("addressPosition is null");
            return;
        }
        //Default to a square-ish box

        PolygonOptions mPolygonOptions = new PolygonOptions().fillColor(fillColor).strokeColor(strokeColor);
        // Emptying the list before adding markers keeps marker indexes lined up with the new
        // rectangle's points.
        rectResizeMarkers.clear();

        if (rectPoints == null) {
            // Corners lie 1000 m from the address on the four diagonals, giving a square of about
            // 1414 m a side (2 × 1000 × sin 45°). With headings measured from north, the order is
            // SE, NE, NW, SW, which resizeRect assumes for indexes 0 to 3.
            mPolygonOptions.add(
                    MapUtils.computeOffset(addressPosition, 1000 /* meters away */, 135 /* degrees */),
                    MapUtils.computeOffset(addressPosition, 1000 /*meters away*/, 45 /*degrees*/),
                    MapUtils.computeOffset(addressPosition, 1000 /*meters away*/, 315 /*degrees*/),
                    MapUtils.computeOffset(addressPosition, 1000 /*meters away*/, 225 /*degrees*/));
        } else {
            mPolygonOptions.addAll(rectPoints);
        }

        rectangle = map.addPolygon(mPolygonOptions);
        //Add markers to resize rectangle
        for (LatLng ll : mPolygonOptions.getPoints()) {
            // One marker per polygon point, in point order, so rectResizeMarkers index k always
            // handles corner k.
            Marker marker = map.addMarker(new MarkerOptions().position(ll).icon(iconDesc).anchor(0.5f, 0.5f));
            marker.setDraggable(true);
            rectResizeMarkers.add(marker);
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng ll : mPolygonOptions.getPoints()) {
            builder.include(ll);
        }
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 100);
        map.moveCamera(cameraUpdate);
    }

    /**
     * Draws the editable polygon with alternating vertex and midpoint markers and frames it; saved
     * polyPoints take priority over the address.
     */
    public void addDefaultPolyGeofence(LatLng addressPosition, GoogleMap map) {

        if (polyPoints == null && addressPosition == null) {
            Timber.e("Polygon addressPosition is null");
            return;
        }

        //Default to a square-ish box
        PolygonOptions mPolygonOptions = new PolygonOptions().fillColor(fillColor).strokeColor(strokeColor);
        polyResizeMarkers.clear();

        if (polyPoints == null) { // set default polygon
            LatLng p1 = MapUtils.computeOffset(
                    addressPosition,
                    1000 /* meters away */,
                    135 /* degrees */);
            LatLng p2 = MapUtils.computeOffset(
                    addressPosition,
                    1000 /* meters away */,
                    45 /* degrees */);
            // Midpoint of the edge from p2 to p1; each mp value lies between the two vertices it
            // is placed between in the path below.
            LatLng mp1 = GeofenceUtils.midPoint(p2.latitude, p2.longitude, p1.latitude, p1.longitude);
            LatLng p3 = MapUtils.computeOffset(
                    addressPosition,
                    1000 /* meters away */,
                    315 /* degrees */);
            LatLng mp2 = GeofenceUtils.midPoint(p2.latitude, p2.longitude, p3.latitude, p3.longitude);
            LatLng p4 = MapUtils.computeOffset(
                    addressPosition,
                    1000 /* meters away */,
                    225 /* degrees */);
            LatLng mp3 = GeofenceUtils.midPoint(p3.latitude, p3.longitude, p4.latitude, p4.longitude);
            LatLng mp4 = GeofenceUtils.midPoint(p4.latitude, p4.longitude, p1.latitude, p1.longitude);


            // The path lists four vertices with a midpoint after each, then repeats p1 to close
            // the ring, nine points in all.
            mPolygonOptions.add(p1, mp1, p2, mp2, p3, mp3, p4, mp4, p1);

            // Only the first eight path points get markers, since the ninth repeats p1; even
            // indexes get the vertex icon and odd indexes the midpoint icon.
            polyResizeMarkers.add(map.addMarker(new MarkerOptions().position(mPolygonOptions.getPoints().get(0)).icon(iconDesc).anchor(0.5f, 0.5f)));
            polyResizeMarkers.add(map.addMarker(new MarkerOptions().position(mPolygonOptions.getPoints().get(1)).icon(midPointIconDesc).anchor(0.5f, 0.5f)));
            polyResizeMarkers.add(map.addMarker(new MarkerOptions().position(mPolygonOptions.getPoints().get(2)).icon(iconDesc).anchor(0.5f, 0.5f)));
            polyResizeMarkers.add(map.addMarker(new MarkerOptions().position(mPolygonOptions.getPoints().get(3)).icon(midPointIconDesc).anchor(0.5f, 0.5f)));
            polyResizeMarkers.add(map.addMarker(new MarkerOptions().position(mPolygonOptions.getPoints().get(4)).icon(iconDesc).anchor(0.5f, 0.5f)));
            polyResizeMarkers.add(map.addMarker(new MarkerOptions().position(mPolygonOptions.getPoints().get(5)).icon(midPointIconDesc).anchor(0.5f, 0.5f)));
            polyResizeMarkers.add(map.addMarker(new MarkerOptions().position(mPolygonOptions.getPoints().get(6)).icon(iconDesc).anchor(0.5f, 0.5f)));
            polyResizeMarkers.add(map.addMarker(new MarkerOptions().position(mPolygonOptions.getPoints().get(7)).icon(midPointIconDesc).anchor(0.5f, 0.5f)));
        } else { // build from the given points, with a midpoint after each vertex
            // For n saved vertices this makes 2n markers and a 2n-point path, each vertex followed
            // by the midpoint of the edge to the next vertex.
            List<LatLng> markerPoints = new ArrayList<>();
            int size = polyPoints.size();

            for (int i = 0; i < size; i++) {
                LatLng p1 = polyPoints.get(i);
                // The modulo wraps the last vertex back to the first, so the closing edge also
                // gets a midpoint.
                LatLng p2 = polyPoints.get((i + 1) % size);

                LatLng midPoint = GeofenceUtils.midPoint(p1.latitude, p1.longitude, p2.latitude, p2.longitude);
                polyResizeMarkers.add(map.addMarker(new MarkerOptions().position(p1).icon(iconDesc).anchor(0.5f, 0.5f)));
                polyResizeMarkers.add(map.addMarker(new MarkerOptions().position(midPoint).icon(midPointIconDesc).anchor(0.5f, 0.5f)));
                markerPoints.add(p1);
                markerPoints.add(midPoint);
            }
            mPolygonOptions.addAll(markerPoints);
        }

        // Kept in a field because resizePoly removes and replaces this polygon on each drag step.
        polygon = map.addPolygon(mPolygonOptions);
        //Make the resize markers draggable

        for (Marker marker : polyResizeMarkers) {
            // Vertices and midpoints are both draggable: dragging a vertex reshapes the polygon,
            // and dragging a midpoint lets finishPolyResize turn it into a new vertex.
            marker.setDraggable(true);
        }

        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng ll : mPolygonOptions.getPoints()) {
            builder.include(ll);
        }
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 100);
        map.moveCamera(cameraUpdate);
    }

    /**
     * Adds a centered pin only; the marker is not stored and the camera is not moved.
     */
    public void addDefaultPOI(LatLng addressPosition, GoogleMap map) {
        if (addressPosition == null) {
            Timber.e("POI addressPosition is null");
            return;
        }

        map.addMarker(new MarkerOptions().position(addressPosition).icon(poiIcon).anchor(0.5f, 0.5f));
    }


    /**
     * Sets the radius to the distance in meters between the circle's center and the handle's
     * current position, so the circle follows the handle during the drag; no minimum applies until
     * finishCircleResize.
     */
    public void resizeCircle() {
        float[] results = new float[1];
        Location.distanceBetween(
                circle.getCenter().latitude,
                circle.getCenter().longitude,
                circleResizeMarker.getPosition().latitude,
                circleResizeMarker.getPosition().longitude,
                results);
        circle.setRadius(results[0]);
    }

    /**
     * Runs once the drag ends, so the circle may shrink below one mile while dragging and snaps
     * back on release; radii above the minimum are kept as they are.
     */
    public void finishCircleResize() {
        //Lock radius to 1 mile min
        if (circle.getRadius() <= MINIMAL_CIRCLE_RADIUS) {
            circle.setRadius(MINIMAL_CIRCLE_RADIUS);
            // Moves the handle back onto the snapped edge at heading 180, where
            // addDefaultCircleGeofence first placed it.
            LatLng markerPos = MapUtils.computeOffset(circle.getCenter(), MINIMAL_CIRCLE_RADIUS, 180);
            circleResizeMarker.setPosition(markerPos);
        }
    }

    public void startCircleResize() {


    }

    /**
     * The fill stays transparent for the length of the drag and is restored by finishRectResize.
     */
    public void startRectResize(Marker marker) {
        rectangle.setFillColor(Color.TRANSPARENT);
    }

    /**
     * Keeps the shape a rectangle while one corner is dragged by moving the two corners that share
     * its sides, then clamps so that no side gets shorter than MIN_RECT_SIZE. It rebuilds the
     * rectangle from the four marker positions in index order. Corners are indexed as
     * addDefaultRectGeofence placed them: 0 SE, 1 NE, 2 NW, 3 SW.
     */
    public void resizeRect(Marker marker, GoogleMap map) {
        if (rectResizeMarkers.size() > 0) {
//Handle resizing first vertex
            if (marker.getId().equalsIgnoreCase(rectResizeMarkers.get(0).getId())) {
                // Corner 0 (SE) shares its east side with corner 1 and its south side with corner
                // 3, so corner 1 takes its longitude and corner 3 its latitude.
                LatLng pivot = rectResizeMarkers.get(0).getPosition();
                LatLng vertex1 = new LatLng(rectResizeMarkers.get(1).getPosition().latitude, rectResizeMarkers.get(0).getPosition().longitude);
                LatLng vertex3 = new LatLng(rectResizeMarkers.get(0).getPosition().latitude, rectResizeMarkers.get(3).getPosition().longitude);


                // Limits come from the opposite corners: at least MIN_RECT_SIZE east of corner 2
                // (NW) and at least MIN_RECT_SIZE south of corner 1 (NE).
                LatLng limitVertexRight = MapUtils.computeOffset(rectResizeMarkers.get(2).getPosition(), MIN_RECT_SIZE, 90);
                LatLng limitVertexBottom = MapUtils.computeOffset(rectResizeMarkers.get(1).getPosition(), MIN_RECT_SIZE, 180);


                // Crossing a limit pins the dragged corner and its neighbour on that side to the
                // limit, so the rectangle cannot turn inside out or collapse.
                if (marker.getPosition().longitude <= limitVertexRight.longitude) {
                    pivot = new LatLng(pivot.latitude, limitVertexRight.longitude);
                    vertex1 = new LatLng(vertex1.latitude, limitVertexRight.longitude);
                    rectResizeMarkers.get(0).setPosition(pivot);
                }
                if (marker.getPosition().latitude >= limitVertexBottom.latitude) {
                    pivot = new LatLng(limitVertexBottom.latitude, pivot.longitude);
                    vertex3 = new LatLng(limitVertexBottom.latitude, vertex3.longitude);
                    rectResizeMarkers.get(0).setPosition(pivot);
                }
                // The neighbours are written back whether or not a limit was hit, keeping all four
                // corners aligned with the dragged one.
                rectResizeMarkers.get(1).setPosition(vertex1);
                rectResizeMarkers.get(3).setPosition(vertex3);
            }
            //Handle resizing second vertex
            else if (marker.getId().equalsIgnoreCase(rectResizeMarkers.get(1).getId())) {
                // Corner 1 (NE) shares its east side with corner 0 and its north side with corner
                // 2; its limits are east of corner 2 and north of corner 0.
                LatLng pivot = rectResizeMarkers.get(1).getPosition();
                LatLng vertex0 = new LatLng(rectResizeMarkers.get(0).getPosition().latitude, rectResizeMarkers.get(1).getPosition().longitude);
                LatLng vertex2 = new LatLng(rectResizeMarkers.get(1).getPosition().latitude, rectResizeMarkers.get(2).getPosition().longitude);


                LatLng limitVertexRight = MapUtils.computeOffset(rectResizeMarkers.get(2).getPosition(), MIN_RECT_SIZE, 90);
                LatLng limitVertexTop = MapUtils.computeOffset(rectResizeMarkers.get(0).getPosition(), MIN_RECT_SIZE, 0);


                if (marker.getPosition().longitude <= limitVertexRight.longitude) {
                    vertex0 = new LatLng(vertex0.latitude, limitVertexRight.longitude);
                    pivot = new LatLng(pivot.latitude, limitVertexRight.longitude);
                    rectResizeMarkers.get(1).setPosition(pivot);
                }
                if (marker.getPosition().latitude <= limitVertexTop.latitude) {
                    pivot = new LatLng(limitVertexTop.latitude, pivot.longitude);
                    vertex2 = new LatLng(limitVertexTop.latitude, vertex2.longitude);
                    rectResizeMarkers.get(1).setPosition(pivot);
                }
                rectResizeMarkers.get(0).setPosition(vertex0);
                rectResizeMarkers.get(2).setPosition(vertex2);
            }
//Handle resizing third vertex
            else if (marker.getId().equalsIgnoreCase(rectResizeMarkers.get(2).getId())) {
                // Corner 2 (NW) shares its north side with corner 1 and its west side with corner
                // 3; its limits are west of corner 1 and north of corner 3.
                LatLng pivot = rectResizeMarkers.get(2).getPosition();
                //Vertex 0 is no-op
                LatLng vertex1 = new LatLng(rectResizeMarkers.get(2).getPosition().latitude, rectResizeMarkers.get(1).getPosition().longitude);
                LatLng vertex3 = new LatLng(rectResizeMarkers.get(3).getPosition().latitude, rectResizeMarkers.get(2).getPosition().longitude);


                LatLng limitVertexLeft = MapUtils.computeOffset(rectResizeMarkers.get(1).getPosition(), MIN_RECT_SIZE, 270);
                LatLng limitVertexTop = MapUtils.computeOffset(rectResizeMarkers.get(3).getPosition(), MIN_RECT_SIZE, 0);


                if (marker.getPosition().longitude >= limitVertexLeft.longitude) {
                    pivot = new LatLng(pivot.latitude, limitVertexLeft.longitude);
                    vertex3 = new LatLng(vertex3.latitude, limitVertexLeft.longitude);
                    rectResizeMarkers.get(2).setPosition(pivot);
                }
                if (marker.getPosition().latitude <= limitVertexTop.latitude) {
                    pivot = new LatLng(limitVertexTop.latitude, pivot.longitude);
                    vertex1 = new LatLng(limitVertexTop.latitude, vertex1.longitude);
                    rectResizeMarkers.get(2).setPosition(pivot);
                }
                rectResizeMarkers.get(1).setPosition(vertex1);
                rectResizeMarkers.get(3).setPosition(vertex3);
            }
//Handle resizing last vertex
            else if (marker.getId().equalsIgnoreCase(rectResizeMarkers.get(3).getId())) {
                // Corner 3 (SW) shares its south side with corner 0 and its west side with corner
                // 2; its limits are west of corner 0 and south of corner 2.
                LatLng pivot = rectResizeMarkers.get(3).getPosition();
                LatLng vertex0 = new LatLng(rectResizeMarkers.get(3).getPosition().latitude, rectResizeMarkers.get(0).getPosition().longitude);
                LatLng vertex2 = new LatLng(rectResizeMarkers.get(2).getPosition().latitude, rectResizeMarkers.get(3).getPosition().longitude);

                // Here the neighbours move before the limits are computed, so the limits use their
                // updated positions; each limit reads only the coordinate that this move left
                // unchanged.
                rectResizeMarkers.get(2).setPosition(vertex2);
                rectResizeMarkers.get(0).setPosition(vertex0);

                LatLng limitVertexLeft = MapUtils.computeOffset(rectResizeMarkers.get(0).getPosition(), MIN_RECT_SIZE, 270);
                LatLng limitVertexBottom = MapUtils.computeOffset(rectResizeMarkers.get(2).getPosition(), MIN_RECT_SIZE, 180);


                if (marker.getPosition().longitude >= limitVertexLeft.longitude) {
                    pivot = new LatLng(pivot.latitude, limitVertexLeft.longitude);
                    vertex2 = new LatLng(vertex2.latitude, limitVertexLeft.longitude);
                    rectResizeMarkers.get(3).setPosition(pivot);
                }
                if (marker.getPosition().latitude >= limitVertexBottom.latitude) {
                    pivot = new LatLng(limitVertexBottom.latitude, pivot.longitude);
                    vertex0 = new LatLng(limitVertexBottom.latitude, vertex0.longitude);
                    rectResizeMarkers.get(3).setPosition(pivot);
                }
                rectResizeMarkers.get(2).setPosition(vertex2);
                rectResizeMarkers.get(0).setPosition(vertex0);
            }
            // The rectangle is rebuilt from all four markers, so any clamping applied above is
            // reflected in the drawn shape.
            List<LatLng> newPoints = new ArrayList<>();
            newPoints.add(rectResizeMarkers.get(0).getPosition());
            newPoints.add(rectResizeMarkers.get(1).getPosition());
            newPoints.add(rectResizeMarkers.get(2).getPosition());
            newPoints.add(rectResizeMarkers.get(3).getPosition());
            rectangle.setPoints(newPoints);
        }

    }

    /**
     * Restores the fill hidden by startRectResize and snaps the released marker onto its clamped
     * corner, since the drag may have left the marker past the limit that resizeRect applied to
     * the rectangle.
     */
    public void finishRectResize(Marker marker) {
        rectangle.setFillColor(fillColor);
        if (marker.getId().equalsIgnoreCase(rectResizeMarkers.get(0).getId())) {
            marker.setPosition(rectangle.getPoints().get(0));
        } else if (marker.getId().equalsIgnoreCase(rectResizeMarkers.get(1).getId())) {
            marker.setPosition(rectangle.getPoints().get(1));
        } else if (marker.getId().equalsIgnoreCase(rectResizeMarkers.get(2).getId())) {
            marker.setPosition(rectangle.getPoints().get(2));
        } else if (marker.getId().equalsIgnoreCase(rectResizeMarkers.get(3).getId())) {
            marker.setPosition(rectangle.getPoints().get(3));
        }

    }

    /*
     * Vertex markers sit at even indexes, midpoint markers at odd ones. Dragging a
     * vertex moves the two neighbouring midpoints, then the polygon is redrawn.
     * */
    public void resizePoly(GoogleMap map, Marker marker) {

        // A fresh options object is needed because the existing polygon is removed and replaced
        // with one built from the markers' current positions.
        PolygonOptions mPolygonOptions = new PolygonOptions().strokeColor(strokeColor).fillColor(fillColor);

        // A marker missing from the list gives index -1, and -1 % 2 is -1 in Java, so it is
        // treated like a midpoint and only causes a redraw.
        if (polyResizeMarkers.indexOf(marker) % 2 == 0) {
            int size = polyResizeMarkers.size();
            Marker markerCopy;
            for (int i = 0; i < size; i++) {
                if (polyResizeMarkers.get(i).getId().equals(marker.getId())) {
                    // With 8 markers and the vertex at i = 0, the indexes wrap to post 6 and pre 7
                    // before it, and next 1 and afterNext 2 after it: the two adjacent vertices
                    // and the midpoints between.
                    Marker postMarker = polyResizeMarkers.get((i - 2) < 0 ? i - 2 + size : i - 2);
                    Marker preMarker = polyResizeMarkers.get((i - 1) < 0 ? i - 1 + size : i - 1);
                    markerCopy = polyResizeMarkers.get(i);
                    Marker nextMarker = polyResizeMarkers.get((i + 1) % size);
                    Marker afterNextMarker = polyResizeMarkers.get((i + 2) % size);
                    // Each neighbouring midpoint is recomputed between the dragged vertex and the
                    // vertex beyond it, keeping both midpoints on their edges.
                    preMarker.setPosition(GeofenceUtils.midPoint(markerCopy.getPosition().latitude, markerCopy.getPosition().longitude, postMarker.getPosition().latitude, postMarker.getPosition().longitude));
                    nextMarker.setPosition(GeofenceUtils.midPoint(markerCopy.getPosition().latitude, markerCopy.getPosition().longitude, afterNextMarker.getPosition().latitude, afterNextMarker.getPosition().longitude));
                }
            }
        }

        // Every marker, midpoints included, becomes a path point in list order, so the polygon
        // also bends through a midpoint that is being dragged.
        for (Marker resizeMarker : polyResizeMarkers) {
            mPolygonOptions.add(resizeMarker.getPosition());
        }
        // With no markers the old polygon is removed and none is added back.
        polygon.remove();
        if (polyResizeMarkers.size() > 0) {
            // Repeating the first marker's position closes the ring, as the default path does with
            // p1.
            mPolygonOptions.add(polyResizeMarkers.get(0).getPosition());
            polygon = map.addPolygon(mPolygonOptions);
        }

    }

    /**
     * When a dragged midpoint is released it becomes a vertex, and new midpoints are added on both
     * of its edges. Released vertices change nothing here, and nothing changes once the vertex
     * count reaches the cap.
     */
    public void finishPolyResize(GoogleMap map, Marker marker) {
        int MAX_EDGE_COUNT = 25;
        // Half the marker count is the vertex count, so promotion is allowed while fewer than 25
        // vertices exist; for example, 48 markers (24 vertices) still grow to 50.
        if (polyResizeMarkers.size() / 2 < MAX_EDGE_COUNT) {
            // Iterating over a copy lets the loop find the marker while new markers are inserted
            // into polyResizeMarkers.
            List<Marker> tempMarkers = new ArrayList<>(polyResizeMarkers);
            for (Marker marker1 : tempMarkers) {
                if (marker.getId().equalsIgnoreCase(marker1.getId())) {
                    // Released vertices already sit at even indexes and need no change.
                    if (polyResizeMarkers.indexOf(marker1) % 2 == 0) {
                        return;
                    }
                    // A dragged midpoint becomes a vertex; add new midpoints on both sides
                    marker1.setIcon(iconDesc);

                    // The dragged midpoint is at an odd index, so the marker after it is the next
                    // vertex; at the end of the list the next vertex wraps to index 0.
                    int nextIndex = polyResizeMarkers.indexOf(marker1) + 1;
                    Marker nextMarker = nextIndex == polyResizeMarkers.size() ? polyResizeMarkers.get(0) : polyResizeMarkers.get(nextIndex);
                    if (nextMarker != null) {
                        LatLng mid = GeofenceUtils.midPoint(nextMarker.getPosition().latitude, nextMarker.getPosition().longitude, marker.getPosition().latitude, marker.getPosition().longitude);
                        // When the promoted midpoint was last, its new midpoint is appended so
                        // that it lies between the promoted marker and vertex 0 in list order.
                        if (nextIndex == polyResizeMarkers.size()) {
                            polyResizeMarkers.add(map.addMarker(new MarkerOptions().position(mid).icon(midPointIconDesc).anchor(0.5f, 0.5f)));
                            polyResizeMarkers.get(nextIndex).setDraggable(true);
                        } else {
                            polyResizeMarkers.add(nextIndex, map.addMarker(new MarkerOptions().position(mid).icon(midPointIconDesc).anchor(0.5f, 0.5f)));
                            polyResizeMarkers.get(nextIndex).setDraggable(true);
                        }
                    }
                    // The first insertion leaves an odd count whose half is unchanged, so this
                    // check passes whenever the first one did.
                    if (polyResizeMarkers.size() / 2 < MAX_EDGE_COUNT) {

                        int index = polyResizeMarkers.indexOf(marker1);
                        // A midpoint's index is odd and so at least 1; previousIndex is then the
                        // promoted marker's own index, and the vertex before it is read at
                        // previousIndex - 1.
                        int previousIndex = index - 1 == -1 ? polyResizeMarkers.size() : index;
                        Marker previousMarker = polyResizeMarkers.get((previousIndex) - 1);
                        if (previousMarker != null) {
                            LatLng prevMid = GeofenceUtils.midPoint(previousMarker.getPosition().latitude, previousMarker.getPosition().longitude, marker.getPosition().latitude, marker.getPosition().longitude);
                            // Inserting at the promoted marker's old index shifts it one place
                            // right. In the default layout, promoting index 3 gives V2, new,
                            // promoted, new, V4, so the promoted marker lands at even index 4 and
                            // the alternation holds.
                            polyResizeMarkers.add(previousIndex, map.addMarker(new MarkerOptions().position(prevMid).icon(midPointIconDesc).anchor(0.5f, 0.5f)));
                            polyResizeMarkers.get(previousIndex).setDraggable(true);
                        }
                        return;
                    }
                }
            }
        }

    }

    /**
     * Draws a saved geofence as a fixed shape, using 25 px of camera padding instead of the 100 px
     * of the editable shapes. Points are used as given, and CIRCLE and POI read only the first
     * point, so an empty list makes points.get(0) throw.
     */
    public void addGeofenceToMap(GeofenceType geofenceType, List<LatLng> points, double radius, GoogleMap map, boolean shouldChangeCamera) {
        if (geofenceType == GeofenceType.POLYGON) {
            PolygonOptions mPolygonOptions = new PolygonOptions().fillColor(fillColor).strokeColor(strokeColor);
            mPolygonOptions.addAll(points);
            map.addPolygon(mPolygonOptions);
            if (shouldChangeCamera) {
                LatLngBounds.Builder builder = LatLngBounds.builder();
                for (LatLng ll : mPolygonOptions.getPoints()) {
                    builder.include(ll);
                }
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 25);
                map.moveCamera(cameraUpdate);
            }
        } else if (geofenceType == GeofenceType.RECTANGLE) {
            PolygonOptions mPolygonOptions = new PolygonOptions().fillColor(fillColor).strokeColor(strokeColor);
            mPolygonOptions.addAll(points);
            map.addPolygon(mPolygonOptions);
            if (shouldChangeCamera) {
                LatLngBounds.Builder builder = LatLngBounds.builder();
                for (LatLng ll : mPolygonOptions.getPoints()) {
                    builder.include(ll);
                }
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 25);
                map.moveCamera(cameraUpdate);
            }
        } else if (geofenceType == GeofenceType.CIRCLE) {
            // The radius goes to CircleOptions as given, which the Maps API treats as meters;
            // moveCameraToGeofence converts miles first, so callers must pass meters here.
            CircleOptions mCircleOptions = new CircleOptions();
            mCircleOptions.center(points.get(0));
            mCircleOptions.radius(radius);
            mCircleOptions.fillColor(fillColor);
            mCircleOptions.strokeColor(strokeColor);
            map.addCircle(mCircleOptions);
            if (shouldChangeCamera) {
                LatLngBounds.Builder builder = LatLngBounds.builder();
                builder.include(MapUtils.computeOffset(mCircleOptions.getCenter(), mCircleOptions.getRadius(), 0));
                builder.include(MapUtils.computeOffset(mCircleOptions.getCenter(), mCircleOptions.getRadius(), 90));
                builder.include(MapUtils.computeOffset(mCircleOptions.getCenter(), mCircleOptions.getRadius(), 180));
                builder.include(MapUtils.computeOffset(mCircleOptions.getCenter(), mCircleOptions.getRadius(), 270));
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 25);
                map.moveCamera(cameraUpdate);
            }
        } else if (geofenceType == GeofenceType.POI) {
            // Unlike addDefaultPOI, the pin keeps the default marker anchor instead of being
            // centered on the point.
            map.addMarker(new MarkerOptions().position(points.get(0)).icon(poiIcon));
            if (shouldChangeCamera) {
                // A pin has no extent to fit, so the camera centers on it at zoom 15.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(points.get(0), 15));
            }
        }
    }


    public void startPolyResize() {


    }


    public void resizePOI() {


    }

    public void startPOIResize() {

    }

    public void finishPOIResize() {

    }

    /**
     * Draws the drawable into a 24dp-square ARGB_8888 bitmap and wraps it as a marker icon, so
     * vector resources can serve as handle icons.
     */
    private BitmapDescriptor getBitmapDescriptor(Context context, int id) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, id);
        int h = (int) Utils.convertDpToPixel(24, context);
        int w = (int) Utils.convertDpToPixel(24, context);
        vectorDrawable.setBounds(0, 0, w, h);
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bm);
    }

    /**
     * Frames a saved geofence without drawing it, using the same points as
     * GeofenceUtils.getPointsFromGeofence and the same 25 px padding as addGeofenceToMap.
     */
    public void moveCameraToGeofence(GeofenceResponse geofenceResponse, GoogleMap map) {
        GeofenceType geofenceType = GeofenceType.getType(geofenceResponse);
        List<LatLng> points = GeofenceUtils.getPointsFromGeofence(geofenceResponse);
        double radius = 0d;
        // For a circle stored as 2 miles, the radius becomes 2 × 1609.34 = 3218.68 m; other types
        // keep 0, which only the circle branch reads.
        if (geofenceType == GeofenceType.CIRCLE) {
            // radius is given in miles
            radius = geofenceResponse.getRadius() * GeofenceHelper.MINIMAL_CIRCLE_RADIUS;
        }
        if (geofenceType == GeofenceType.POLYGON) {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (LatLng ll : points) {
                builder.include(ll);
            }
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 25);
            map.moveCamera(cameraUpdate);
        } else if (geofenceType == GeofenceType.RECTANGLE) {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (LatLng ll : points) {
                builder.include(ll);
            }
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 25);
            map.moveCamera(cameraUpdate);
        } else if (geofenceType == GeofenceType.CIRCLE) {
            // The camera moves only for exactly one center point; any other count leaves it where
            // it is.
            if (points.size() == 1) {
                LatLng pivot = points.get(0);
                LatLngBounds.Builder builder = LatLngBounds.builder();

                builder.include(MapUtils.computeOffset(pivot, radius, 0));
                builder.include(MapUtils.computeOffset(pivot, radius, 90));
                builder.include(MapUtils.computeOffset(pivot, radius, 180));
                builder.include(MapUtils.computeOffset(pivot, radius, 270));
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 25);
                map.moveCamera(cameraUpdate);
            }
        } else if (geofenceType == GeofenceType.POI) {
            // As with circles, a POI moves the camera only when exactly one point is present, and
            // then zooms to 15 on it.
            if (points.size() == 1) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(points.get(0), 15));
            }
        }
    }


}
