/*
 * Turns a JSON object holding a "results" array into GeofenceResponse objects. A "radius" type,
 * matched case-insensitively, gives one coordinate pair plus a radius. Any other non-empty type
 * reads "coordinates" as a list of pairs, for example [[1,2],[3,4]] gives two pairs. An empty or
 * missing type gives no coordinates and radius 0.
 */
package com.calvabex.droneapp.utils;

import com.calvabex.droneapp.ApiHelpers.GeofenceResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class JSONParser {
    private static final String TAG = "JSONParser";

    public static ArrayList<GeofenceResponse> parseGeofenceListResponse(JSONObject jsonObject) {
        ArrayList<GeofenceResponse> geofenceList = new ArrayList<>();
        float radius = 0;
        try {
            JSONArray results = jsonObject.getJSONArray("results");
            for (int i=0;i< results.length();i++) {
                List<List<Double>> geofenceCoordList = new ArrayList<>();
                // The radius is reset for each item, so a non-radius item never inherits the
                // previous item's value.
                radius = 0;
                JSONObject item = results.getJSONObject(i);
                String geofenceType = item.optString("type","");
                if (!geofenceType.isEmpty() && geofenceType.equalsIgnoreCase("radius")) {
                    List<Double> coord = new ArrayList<>();
                    // Only the first two numbers of "coordinates" are read, as one pair.
                    coord.add(item.getJSONArray("coordinates").getDouble(0));
                    coord.add(item.getJSONArray("coordinates").getDouble(1));
                    geofenceCoordList.add(coord);
                    radius = (float) item.optDouble("radius",0.00);
                } else if (!geofenceType.isEmpty() && !geofenceType.equalsIgnoreCase("radius")){
                    JSONArray coordArray = item.getJSONArray("coordinates");
                    for (int j=0; j<coordArray.length();j++) {
                        List<Double> coord = new ArrayList<>();
                        JSONArray geoCoord = coordArray.getJSONArray(j);
                        coord.add(geoCoord.getDouble(0));
                        coord.add(geoCoord.getDouble(1));
                        geofenceCoordList.add(coord);
                    }
                }
                // A missing id becomes -1 and missing strings become "".
                Integer id = item.optInt("id", -1);
                String name = item.optString("name", "");
                String address = item.optString("address", "");
                String city = item.optString("city", "");
                String state = item.optString("state", "");
                String postalCode = item.optString("postal_code", "");
                String image = item.optString("image", "");
                // optInt without a default gives 0 when creator_id is absent.
                Integer creatorId = item.optInt("creator_id");

                GeofenceResponse geofenceResponse = new GeofenceResponse();
                geofenceResponse.setId(id);
                geofenceResponse.setName(name);
                geofenceResponse.setType(geofenceType);
                geofenceResponse.setRadius(radius);
                geofenceResponse.setCoordinates(geofenceCoordList);
                geofenceResponse.setAddress(address);
                geofenceResponse.setCity(city);
                geofenceResponse.setState(state);
                geofenceResponse.setPostalCode(postalCode);
                geofenceResponse.setImage(image);
                geofenceResponse.setCreatorId(creatorId);

                geofenceList.add(geofenceResponse);
            }
        } catch (JSONException e) {
            // A missing "results" array or a malformed item stops parsing. Items built before that
            // point are still returned.
            Timber.i(e.getMessage());
        }

        return geofenceList;
    }
}
