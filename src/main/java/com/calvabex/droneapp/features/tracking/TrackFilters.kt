/*
 * Holds the tracking map's display filters: map type, geofence and dealer visibility, and the
 * chosen vehicle IDs. It converts them to and from string values in AppPreferences under four
 * numeric keys. fromPrefs reads all four and fills in defaults, and savePrefs writes them back in
 * a form fromPrefs parses again.
 */
package com.calvabex.droneapp.features.tracking

import com.calvabex.droneapp.AppPreferences
import com.google.android.gms.maps.GoogleMap
import org.json.JSONArray

data class TrackFilters(
    val mapType: Int,
    val showGeofences: Boolean,
    val showDealers: Boolean,
    val vehicleIds: List<String>
) {
    companion object {
        fun fromPrefs(): TrackFilters {
            // A missing or non-numeric stored value falls back to MAP_TYPE_NORMAL.
            val mapType = AppPreferences
                .getInstance()
                .getPreferenceString(110)
                ?.toIntOrNull() ?: GoogleMap.MAP_TYPE_NORMAL

            // The two flags accept only the exact strings "true" or "false"; any other value, or
            // no value, loads as true.
            return TrackFilters(
                // Any stored map type other than 1 is loaded as 2
                mapType = if (mapType != GoogleMap.MAP_TYPE_NORMAL) GoogleMap.MAP_TYPE_SATELLITE else mapType,
                showGeofences = AppPreferences
                    .getInstance()
                    .getPreferenceString(156)
                    ?.toBooleanStrictOrNull() ?: true,
                showDealers = AppPreferences
                    .getInstance()
                    .getPreferenceString(191)
                    ?.toBooleanStrictOrNull() ?: true,
                vehicleIds = AppPreferences
                    .getInstance()
                    .getPreferenceString(157)
                    ?.let { json ->
                        val arr = JSONArray(json)
                        // A missing value yields an empty list, but stored text that is not a JSON
                        // array makes JSONArray throw, so fromPrefs throws.
                        List(arr.length()) { arr.getString(it) }
                    } ?: emptyList()
            )
        }

        fun savePrefs(filters: TrackFilters) {
            AppPreferences.getInstance().setPreferenceString(110, filters.mapType.toString())
            AppPreferences.getInstance().setPreferenceString(156, filters.showGeofences.toString())
            AppPreferences.getInstance().setPreferenceString(191, filters.showDealers.toString())
            AppPreferences.getInstance().setPreferenceString(157, JSONArray(filters.vehicleIds).toString())
        }
    }
}
