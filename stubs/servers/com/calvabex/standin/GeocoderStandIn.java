/* Stand-in for the platform's geocoding service (test side, not part of the app). */
package com.calvabex.standin;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Android's Geocoder asks a geocoding service this machine lacks. This shadow (named in robolectric.properties)
 * answers from a few places of the stand-ins' city: the REST stand-in's geofences, vehicles and dealer. A name
 * lookup returns the places whose address contains every word asked; a position lookup the nearest place within
 * about 500 m.
 */
@Implements(Geocoder.class)
public class GeocoderStandIn {
    private static final String[][] PLACES = {
            {"100 Main Street", "Montreal", "QC", "H2X 1Y4", "45.5017", "-73.5673"},
            {"1 Business Avenue", "Montreal", "QC", "H3B 2Y5", "45.501", "-73.568"},
            {"300 Harbour Street", "Montreal", "QC", "H2Y 1C6", "45.5088", "-73.554"},
            {"200 Park Road", "Montreal", "QC", "H3G 1M8", "45.4972", "-73.5788"},
            {"500 Commerce Street", "Montreal", "QC", "H3C 1A1", "45.495", "-73.56"},
            {"100 Main Street", "Springfield", "IL", "62701", "39.7817", "-89.6501"},
    };

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        List<Address> out = new ArrayList<>();
        String[] words = locationName.toLowerCase(Locale.US).split("[\\s,]+");
        for (String[] p : PLACES) {
            String line = line(p).toLowerCase(Locale.US);
            boolean all = true;
            for (String w : words) all &= line.contains(w);
            if (all && out.size() < maxResults) out.add(address(p));
        }
        return out;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> out = new ArrayList<>();
        String[] best = null;
        double bestDistance = 0.005;
        for (String[] p : PLACES) {
            double d = Math.hypot(Double.parseDouble(p[4]) - latitude, Double.parseDouble(p[5]) - longitude);
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        if (best != null && maxResults > 0) out.add(address(best));
        return out;
    }

    private static String line(String[] p) {
        return p[0] + ", " + p[1] + ", " + p[2] + " " + p[3];
    }

    private static Address address(String[] p) {
        Address a = new Address(Locale.CANADA);
        String[] street = p[0].split(" ", 2);
        a.setSubThoroughfare(street[0]);
        a.setThoroughfare(street[1]);
        a.setLocality(p[1]);
        a.setAdminArea(p[2]);
        a.setPostalCode(p[3]);
        a.setCountryCode(p[2].equals("IL") ? "US" : "CA");
        a.setAddressLine(0, line(p));
        a.setLatitude(Double.parseDouble(p[4]));
        a.setLongitude(Double.parseDouble(p[5]));
        return a;
    }
}
