/*
 * Adds five copies of vehicle 101, each with its own id and access entry, to the signed-in
 * driver's fleet. The test then filters home's vehicle switcher by a search, picks the single
 * match, and checks that home shows its name and model line.
 */
package com.calvabex.droneapp.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.calvabex.droneapp.models.VehicleResponse;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Switch vehicle from home's menu, finding it with the search a fleet of eight shows; home then shows it. */
public class SwitchVehicleTest extends HomeTestSupport {

    @Test
    public void homeShowsTheChosenVehicle() {
        JsonObject driverUser = service.find("users", "id", 1);
        // The copies get ids 201 to 205 and names Van 1 to Van 5, none of which contains TRUCK, so
        // the search should leave only Work Truck.
        for (int i = 1; i <= 5; i++) {
            JsonObject v = service.find("vehicles", "id", 101).deepCopy();
            v.addProperty("id", 200 + i);
            v.addProperty("vehicle_name", "Van " + i);
            service.collection("vehicles").add(v);
            // Each access entry deep-copies the first one and changes only its vehicle id, so
            // every new vehicle carries the same access settings.
            JsonObject access = driverUser.getAsJsonArray("vehicle_access").get(0).getAsJsonObject().deepCopy();
            access.addProperty("vehicle", 200 + i);
            driverUser.getAsJsonArray("vehicle_access").add(access);
        }
        signIn();
        driver.click("switch_vehicle");
        // The search text TRUCK is upper case yet matches Work Truck.
        driver.type("searchView", "TRUCK");
        ListView list = (ListView) driver.find("vehicleList");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Work Truck", ((VehicleResponse) list.getAdapter().getItem(0)).getVehicleName());
        list.performItemClick(list.getChildAt(0), 0, 0);
        driver.settle();
        assertTrue(screen(), screen().contains("Work Truck\n2019 Ford F-150"));
    }
}
