package com.calvabex.droneapp.settings.geofences;

import android.net.Uri;

import com.calvabex.droneapp.models.AlertRuleResponse;
import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The geofence being created or edited, shared by the steps of the nav_geofences graph.
 */
public class GeofenceEdit {
    public boolean editMode;
    public int id;
    public String name;
    public String fullAddress;
    public String address;
    public String city;
    public String state;
    public String postalCode;
    public Uri imagePath;
    public int imageId;
    public GeofenceType type;
    public LatLng position;
    /** Meters; negative while no circle radius is set. */
    public double radius;
    public List<LatLng> points;
    /** Vehicle id to alert rule (0 none, 1 enter, 2 exit, 3 both). */
    public Map<Integer, Integer> alertRules;
    /** Null until the alert rules are loaded. */
    public List<AlertRuleResponse> alertRuleResponseList;

    public GeofenceEdit() {
        clean();
    }

    public void clean() {
        editMode = false;
        id = -1;
        name = null;
        fullAddress = null;
        address = null;
        city = null;
        state = null;
        postalCode = null;
        imagePath = null;
        imageId = -1;
        type = null;
        position = null;
        radius = -1;
        points = null;
        alertRules = new HashMap<>();
        alertRuleResponseList = null;
    }
}
