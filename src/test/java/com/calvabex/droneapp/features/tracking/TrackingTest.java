/*
 * Checks the tracking tab after signing in: the pins, circles and polygons handed to MapsStandIn's
 * latest map, its camera target and map type, and the card carousel under the map. trackingTab()
 * signs in, opens Settings, then switches to the tracking tab; card() scrolls the carousel to a
 * position and returns the whole screen's text for matching. Tests that change the vehicle
 * service's store take a snapshot first and restore it in a finally block, as the class has no
 * @After.
 */
package com.calvabex.droneapp.features.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.calvabex.droneapp.AppDriver;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.settings.SignedIn;
import com.calvabex.standin.MapsStandIn;
import com.calvabex.standin.StandIns;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tracking tab after signing in: vehicles, geofences and the dealer on the map and in the card carousel. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    private static AppDriver trackingTab() {
        AppDriver driver = SignedIn.settingsTab("driver@example.com");
        driver.click("nav_tracking");
        return driver;
    }

    private static RecyclerView cards(AppDriver driver) {
        return (RecyclerView) driver.find("rv_vehicle_card");
    }

    /**
     * Scrolling and then settling 500 ms lets the carousel draw the card at that position; the
     * text returned is the whole screen's, not the card's alone.
     */
    private static String card(AppDriver driver, int position) {
        cards(driver).scrollToPosition(position);
        driver.settle(500);
        return driver.screenText();
    }

    @Test
    public void vehiclesGeofencesAndDealerOnMapAndCards() {
        AppDriver driver = trackingTab();
        MapsStandIn.FakeMap map = MapsStandIn.latest();
        // two located vehicles and the dealer are pins; Home is a 0.5 mile circle, Office a rectangle
        assertEquals(3, map.markers.size());
        // 0.5 mile × 1609.34 m per mile = 804.67 m, so the radius is checked in metres to within
        // 0.01.
        assertEquals(804.67, (Double) map.circles.get(0).get("radius"), 0.01);
        assertEquals(1, map.polygons.size());
        // The camera starts on the first card's vehicle, the same point the directions link below
        // carries.
        assertEquals(new LatLng(45.4972, -73.5788), map.camera.target);
        // Five cards against three pins: with geofences hidden the next test sees three, so two of
        // the five are the Home and Office cards, and position 4 is the dealer.
        assertEquals(5, cards(driver).getAdapter().getItemCount());
        String first = card(driver, 0);
        for (String shown : new String[]{"Commuter", "Just now", "200 Park Road", "Engine", "Off", "0 mph"}) {
            assertTrue(first, first.contains(shown));
        }
        cards(driver).getChildAt(0).performClick(); // the card opens its directions and share row
        driver.settle(500);
        driver.find("direction_tv").performClick(); // (read before the driver's settle drops outside intents)
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=45.4972,-73.5788",
                shadowOf(driver.current()).getNextStartedActivity().getDataString());
        driver.find("share_tv").performClick();
        // Share starts a chooser; the share intent itself is its EXTRA_INTENT extra, whose text
        // begins with the vehicle's name.
        android.content.Intent share = shadowOf(driver.current()).getNextStartedActivity().getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(android.content.Intent.EXTRA_TEXT).startsWith("Commuter's "));
        // Position 2 is the Home geofence card; the line after its name is 1.
        assertTrue(card(driver, 2).contains("Home\n1\n"));
        assertTrue(card(driver, 4).contains("Downtown Motors"));
    }

    @Test
    public void settingsSearchAndVehiclesInGeofence() {
        AppDriver driver = trackingTab();
        driver.click("action_maps_view").click("btn_satellite_view").click("btn_hide_geofences").click("btn_apply_filter");
        MapsStandIn.FakeMap map = MapsStandIn.latest();
        // Choosing satellite view gives MAP_TYPE_HYBRID on the map, and hiding geofences leaves it
        // with no circles or polygons.
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.mapType);
        assertTrue(map.circles.isEmpty() && map.polygons.isEmpty());
        assertEquals(3, cards(driver).getAdapter().getItemCount());

        driver.click("action_search").tapText("Family SUV");
        // Picking a search result centres the latest map's camera on that vehicle and brings up
        // its card text.
        assertEquals(new LatLng(45.5017, -73.5673), MapsStandIn.latest().camera.target);
        assertTrue(driver.screenText().contains("Family SUV\n2 hr ago\n100 Main Street"));

        driver.click("action_maps_view").click("btn_show_geofences").click("btn_apply_filter");
        // Geofences are shown again so position 2 is again the Home card, whose vehicle count
        // opens the list of vehicles inside it.
        card(driver, 2);
        driver.click("tv_map_card_geofence_vehicles_number_title");
        assertEquals(R.id.mapGeofenceVehiclesFragment, SignedIn.destination(driver));
        assertTrue(driver.screenText().contains("2021 Toyota RAV4"));
    }

    /** Tapping a vehicle's pin and then refresh locates that vehicle, not the card shown before. */
    @Test
    public void refreshLocatesTheVehicleWhosePinWasTapped() {
        com.google.gson.JsonObject saved = SignedIn.snapshot();
        try {
            AppDriver driver = trackingTab();
            MapsStandIn.FakeMap map = MapsStandIn.latest();
            // The marker's tag is the vehicle id that the resulting device report must carry.
            map.clickMarker(map.markerWithTag("101")); // Family SUV; the carousel opened on Commuter
            driver.settle(500);
            driver.click("fab_map_fragment_refresh_location");
            // The refresh reaches the store asynchronously; 2000 ms lets it land before the last
            // device_logs entry is read.
            driver.settle(2000);
            com.google.gson.JsonArray logs = StandIns.vehicleService().collection("device_logs");
            com.google.gson.JsonObject report = logs.get(logs.size() - 1).getAsJsonObject();
            assertEquals("Device Report", report.get("event_name").getAsString());
            assertEquals(101, report.get("vehicle_id").getAsInt());
        } finally {
            SignedIn.restore(saved);
        }
    }

    @Test
    public void cardSpeedFollowsTheUnitsPreference() {
        com.google.gson.JsonObject saved = SignedIn.snapshot();
        // Changed after the snapshot, so the finally block still puts the original speed back.
        StandIns.vehicleService().find("vehicles", "id", 103).getAsJsonObject("last_known_state").addProperty("speed", 60);
        try {
            AppDriver driver = SignedIn.settingsTab("driver@example.com");
            // Set after sign-in but before the tracking tab opens, so the cards are built with
            // metric units.
            com.calvabex.droneapp.AppPreferences.getInstance().setPreferenceString(117, "false"); // what Preferences > Units saves for metric
            driver.click("nav_tracking");
            // 60 mph × 1.609 = 96.56 km/h, shown as 96.
            assertTrue(driver.screenText(), driver.screenText().contains("Speed\n96 km/h")); // 60 mph, truncated
        } finally {
            SignedIn.restore(saved);
        }
    }

    /** With no vehicle that has location services, unchecking all vehicles in the map settings keeps the screen open. */
    @Test
    public void allVehiclesUncheckedWithoutLocatedVehicles() {
        com.google.gson.JsonObject saved = SignedIn.snapshot();
        // Changed before the tab opens so the app loads vehicles that already lack location
        // services.
        for (int id : new int[]{101, 102, 103}) {
            StandIns.vehicleService().find("vehicles", "id", id).getAsJsonObject("pricing_plan").addProperty("location_services", false);
        }
        try {
            AppDriver driver = trackingTab();
            driver.click("action_maps_view").click("btn_show_all_vehicles");
            // Unchecking every vehicle leaves the tracking settings screen as the current
            // destination.
            assertEquals(R.id.trackingSettingsFragment, SignedIn.destination(driver));
        } finally {
            SignedIn.restore(saved);
        }
    }
}
