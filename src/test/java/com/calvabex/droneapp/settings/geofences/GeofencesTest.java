/*
 * Covers geofence creation, editing and deletion from Settings and the alert rules each save
 * writes, reading results from the vehicle service's geofences and alert_rules collections.
 * newGeofenceName() opens the list and the create flow, leaving it on the name step; pickAddress()
 * searches and taps a suggestion by its full text. Each test instance snapshots the store and
 * @After puts it back, since every test here writes to it or may.
 */
package com.calvabex.droneapp.settings.geofences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvabex.droneapp.AppDriver;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.settings.SignedIn;
import com.calvabex.standin.StandIns;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeofencesTest {

    private final JsonObject saved = SignedIn.snapshot();

    @After
    public void putBackData() {
        SignedIn.restore(saved);
    }

    private static AppDriver newGeofenceName() {
        AppDriver driver = SignedIn.settingsTab("driver@example.com");
        SignedIn.tapRow(driver, "tniGeofences");
        // Leaves the flow on the name step, where both the create test and the error test begin.
        return driver.click("action_add").click("btnGeofenceCreate");
    }

    private static JsonObject geofence(String name) {
        return StandIns.vehicleService().find("geofences", "name", name);
    }

    private static RecyclerView list(AppDriver driver) {
        return (RecyclerView) driver.find("rv_geofence_list");
    }

    private static void pickAddress(AppDriver driver, String search, String result) {
        driver.type("etGeofenceAddress", search).click("btnGeofenceAddressSearch");
        driver.tapText(result);
    }

    @Test
    public void createCircleWithEnterAlertRenameThenDelete() {
        AppDriver driver = newGeofenceName();
        driver.type("tietGeofenceName", "Parking").click("btn_geofence_next");
        pickAddress(driver, "100 Main Street", "100 Main Street, Montreal, QC H2X 1Y4");
        // No shape is chosen, so the circle stays, stored below with type radius.
        driver.click("btn_next").click("btn_skip");
        // Only the enter box is ticked, which the rule stores as geofence_rule_type 1.
        driver.click("cb_add_edit_poi_enter").click("btn_next");
        driver.click("btn_create");
        driver.settle(3000);
        JsonObject created = geofence("Parking");
        assertEquals("radius", created.get("type").getAsString());
        JsonObject rule = null;
        // Keeps the last rule whose parameters name the new geofence's id.
        for (com.google.gson.JsonElement r : StandIns.vehicleService().collection("alert_rules")) {
            JsonObject params = r.getAsJsonObject().getAsJsonObject("parameters");
            if (created.get("id").equals(params.get("geofence_id"))) rule = r.getAsJsonObject();
        }
        assertEquals(103, rule.get("vehicle_id").getAsInt()); // Commuter, alert on enter only
        assertEquals(1, rule.getAsJsonObject("parameters").get("geofence_rule_type").getAsInt());
        // Two seeded geofences plus Parking.
        assertEquals(3, list(driver).getAdapter().getItemCount());

        // Typing Park filters the list, so child 0 is the new geofence.
        driver.type("etInput", "Park");
        assertTrue(driver.screenText().contains("Parking"));
        list(driver).getChildAt(0).performClick();
        driver.settle();
        assertEquals(R.id.geofenceEditFragment, SignedIn.destination(driver));
        driver.click("iv_geofence_address_edit");
        pickAddress(driver, "300 Harbour Street", "300 Harbour Street, Montreal, QC H2Y 1C6");
        driver.type("tietGeofenceName", "Parking 2").click("btn_save");
        driver.settle(3000);
        JsonObject renamed = geofence("Parking 2");
        // Same id: the edit updated the record rather than creating another.
        assertEquals(created.get("id"), renamed.get("id"));
        // The circle moved with its new address.
        com.google.gson.JsonArray centre = renamed.getAsJsonArray("coordinates").get(0).getAsJsonArray();
        // The first pair holds latitude then longitude, each within 1e-4 of the new address.
        assertEquals(45.5088, centre.get(0).getAsDouble(), 1e-4);
        assertEquals(-73.554, centre.get(1).getAsDouble(), 1e-4);
        list(driver).getChildAt(0).performClick();
        driver.settle();
        driver.click("btn_delete");
        driver.settle(3000);
        assertNull(geofence("Parking 2"));
        // After deletion the flow returns to the geofence list.
        assertEquals(R.id.geofenceListFragment, SignedIn.destination(driver));
    }

    @Test
    public void alertOnOneGeofenceLeavesTheOtherGeofencesRule() {
        AppDriver driver = SignedIn.settingsTab("driver@example.com");
        SignedIn.tapRow(driver, "tniGeofences");
        driver.tapText("Office");
        driver.settle(2000);
        View name = AppDriver.findShown(driver.find("rv_geofence_vehicles"),
                v -> v instanceof TextView && "Family SUV".contentEquals(((TextView) v).getText()));
        while (!(name.getParent() instanceof RecyclerView)) name = (View) name.getParent();
        // name was climbed to the row that is a direct child of the RecyclerView, so this checkbox
        // is Family SUV's and no other vehicle's.
        name.findViewById(R.id.cb_add_edit_poi_enter).performClick();
        driver.click("btn_save");
        driver.settle(3000);
        // Rule 3 is Family SUV's alert on Home (geofence 1) in the seed data.
        JsonObject home = StandIns.vehicleService().find("alert_rules", "id", 3);
        // Rule 3 still points at geofence 1 after Office is saved.
        assertEquals(1, home.getAsJsonObject("parameters").get("geofence_id").getAsInt());
        JsonObject office = null;
        for (com.google.gson.JsonElement r : StandIns.vehicleService().collection("alert_rules")) {
            JsonObject params = r.getAsJsonObject().getAsJsonObject("parameters");
            // Rules without parameters or without geofence_id are skipped; the last rule on
            // geofence 2 is kept.
            if (params != null && params.has("geofence_id") && params.get("geofence_id").getAsInt() == 2) office = r.getAsJsonObject();
        }
        // The new Office rule belongs to vehicle 101.
        assertEquals(101, office.get("vehicle_id").getAsInt());
    }

    @Test
    public void nameAddressAndPlanErrors() {
        AppDriver driver = newGeofenceName();
        driver.click("btn_geofence_next");
        assertTrue(driver.screenText().contains(driver.app.getString(R.string.name_cannot_be_empty)));
        // The apostrophe passes the name step; only the confirm screen refuses it.
        driver.type("tietGeofenceName", "Mom's").click("btn_geofence_next");
        driver.type("etGeofenceAddress", "nowhere at all").click("btnGeofenceAddressSearch");
        assertTrue(driver.screenText().contains(driver.app.getString(R.string.geofence_address_not_found)));
        pickAddress(driver, "100 Main Street", "100 Main Street, Montreal, QC H2X 1Y4");
        driver.click("iv_geofence_rect").click("btn_next").click("btn_skip");
        // The rectangle shape is refused for this vehicle's plan, with the message under its name.
        assertTrue(driver.screenText().contains("2023 Honda Civic\n" + driver.app.getString(R.string.plan_does_not_support_geofence_type)));
        driver.click("btn_next");
        driver.type("tietGeofenceName", "Mom's"); // the confirm screen checks the name as it is typed
        assertTrue(driver.screenText().contains(driver.app.getString(R.string.geofence_name_format_error)));
        driver.type("tietGeofenceName", " ");
        // A single space counts as an empty name.
        assertTrue(driver.screenText().contains(driver.app.getString(R.string.required_field)));
    }
}
