/*
 * Checks the home dashboard of the selected Commuter vehicle against values in the service store.
 * Before sign-in, a maintenance rule and an open trunk are seeded into the store. A Robolectric
 * shadow stands in for Geocoder, so the address line is fixed text. The second test flips the
 * units preference and comes back to home to read the temperature in Celsius.
 */
package com.calvabex.droneapp.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Address;
import android.location.Geocoder;
import android.view.View;

import com.calvabex.droneapp.AppPreferences;
import com.calvabex.droneapp.R;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The home dashboard of the selected vehicle, as the REST stand-in stores it. */
@Config(shadows = HomeDashboardTest.PhoneGeocoder.class)
public class HomeDashboardTest extends HomeTestSupport {

    /** The phone's geocoder: the address of the vehicle's position. */
    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        /**
         * Returning true lets code that checks whether a geocoder is available go ahead and look
         * up the address.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // The same street address is returned for every position, and just one entry, whatever
            // max asks for.
            Address a = new Address(Locale.CANADA);
            a.setSubThoroughfare("1200");
            a.setThoroughfare("Peel St");
            a.setLocality("Montreal");
            a.setAdminArea("QC");
            // The postal code depends on latitude, so seeing H3B 2T6 on screen also proves the
            // vehicle's latitude is above 45.49.
            a.setPostalCode(latitude > 45.49 ? "H3B 2T6" : "?");
            return Collections.singletonList(a);
        }
    }

    @Test
    public void dashboardShowsTheSelectedVehicle() {
        // The rule belongs to vehicle 103, sets a 10,000 interval, and has km false, which means
        // miles.
        service.collection("alert_rules").add(JsonParser.parseString("{\"id\": 90, \"vehicle_id\": 103,"
                + " \"type\": \"maintenance_mileage_interval\", \"enabled\": true, \"alert_type_values\": [],"
                + " \"parameters\": {\"maintenance_mileage_interval\": 10000.0, \"km\": false}}"));
        controller(COMMUTER).addProperty("trunk_open", true);
        signIn();
        String s = screen();
        // screen() puts a newline after each TextView, so the name and the model line are two
        // separate views next to each other.
        assertTrue(s, s.contains("Commuter\n2023 Honda Civic"));
        assertEquals(View.VISIBLE, driver.find("iv_home_premium_plan_vehicle_profile").getVisibility());
        assertTrue(s, s.contains(string(R.string.home_status_engine_off)));
        assertTrue(s, s.contains(string(R.string.locked)));
        // the status card's rows are labelled: the open trunk is told apart from the closed hood
        assertTrue(s, s.contains(string(R.string.trunk) + "\n" + string(R.string.opened)));
        assertTrue(s, s.contains(string(R.string.home_status_hood) + "\n" + string(R.string.closed)));
        assertTrue(s, s.contains("12.5"));
        assertTrue(s, s.contains("68\n° F"));
        // The (?s) flag lets the dots match across newlines; the last report has to read between
        // 30 and 49 minutes ago.
        assertTrue(s, s.matches("(?s).*\n[34]\\d min ago\n.*"));
        assertTrue(s, s.contains("1200 Peel St\nMontreal, QC H3B 2T6"));
        // maintenance: 10,000 miles interval, 6,210 driven since the starting mileage of 0
        assertTrue(s, s.contains(String.format(string(R.string.distance_in_miles), "3,790")));
    }

    @Test
    public void temperatureFollowsTheUnitsPreference() {
        signIn();
        // the units are changed in the settings tab, then home is shown again
        AppPreferences.getInstance().setPreferenceString(117, "false");
        driver.click("nav_settings");
        // Leaving home and opening it again shows home after the preference has changed.
        driver.click("nav_home");
        assertTrue(screen(), screen().contains("20\n° C"));
    }
}
