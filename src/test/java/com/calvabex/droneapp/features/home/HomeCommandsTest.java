/*
 * Sends commands by tapping the controls buttons' icons. Each tap is followed by one second of app
 * work, and the test then checks both the controller fields in the service store and the status
 * texts on screen. The first test covers unlock and start from the home widget, the fifteen-second
 * hold-back on the controls tab, and a command sent while the device is offline. The second test
 * switches to Family SUV, then checks trunk, aux and panic, and finally the confirmation prompt
 * for unlock.
 */
package com.calvabex.droneapp.features.home;

import static com.calvabex.droneapp.features.controls.v2.ControlsCommandType.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvabex.droneapp.AppPreferences;
import com.calvabex.droneapp.R;
import com.calvabex.standin.VehicleServiceStandIn;

import android.widget.ListView;

import com.calvabex.droneapp.models.VehicleResponse;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Commands from the home controls widget and the controls tab reach the vehicle; cooldown and failure. */
public class HomeCommandsTest extends HomeTestSupport {

    @Test
    public void commandsChangeTheVehicle() {
        signIn();
        tap(UNLOCK);
        // Unlocked shows up in the store as armed set to false.
        assertFalse(controller(COMMUTER).get("armed").getAsBoolean());
        assertTrue(screen().contains(string(R.string.unlocked)));
        tap(REMOTE_START);
        assertTrue(controller(COMMUTER).get("engine_on").getAsBoolean());
        assertTrue(screen().contains(string(R.string.home_status_engine_on)));

        // the widget's View all opens the controls tab: a second start within the device's 15 seconds is held back
        driver.click("tvViewAll");
        // Reading the bottom navigation's selected item proves that View all actually changed the
        // tab.
        assertEquals(R.id.nav_controls, ((com.google.android.material.bottomnavigation.BottomNavigationView)
                driver.find("bottom_navigation")).getSelectedItemId());
        tap(REMOTE_START);
        assertTrue(screen().contains(string(R.string.fifteen_seconds_delay_title)));
        // After the full fifteen seconds have passed, the same command is allowed through again.
        driver.settle(15000);
        tap(REMOTE_START);
        // Once the hold-back is over, the second start reaches the vehicle and the engine reads
        // off.
        assertFalse(controller(COMMUTER).get("engine_on").getAsBoolean());

        service.setDeviceOnline(COMMUTER, false);
        tap(LOCK);
        assertTrue(screen().contains(VehicleServiceStandIn.DEVICE_NOT_RESPONDING));
        // The failed lock leaves armed at false, so nothing changed on the vehicle.
        assertFalse(controller(COMMUTER).get("armed").getAsBoolean());
    }

    @Test
    public void familySuvLayoutAndConfirmation() {
        signIn();
        driver.click("switch_vehicle");
        ListView list = (ListView) driver.find("vehicleList");
        // The loop does not stop at the first match, so every list row named Family SUV gets
        // clicked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((VehicleResponse) list.getAdapter().getItem(i)).getVehicleName().equals("Family SUV")) list.performItemClick(null, i, i);
        }
        driver.settle();
        driver.click("nav_controls");
        // The store's vehicle with id 101 is the one whose fields and log entries are checked
        // below.
        JsonObject suv = service.find("vehicles", "id", 101);
        tap(TRUNK);
        tap(AUX1);
        tap(PANIC);
        assertTrue(suv.getAsJsonObject("last_known_state").getAsJsonObject("controller").get("trunk_open").getAsBoolean());
        assertTrue(suv.get("panic_status").getAsBoolean());
        // The log collection is matched as JSON text, so the two fields have to appear in exactly
        // this order.
        assertTrue(service.collection("device_logs").toString().contains("\"event_name\":\"Aux 1\",\"vehicle_id\":101"));

        // with command confirmation turned on (preferences), unlock asks first
        AppPreferences.getInstance().setPreferenceString(102, "true");
        tap(UNLOCK);
        assertTrue(screen().contains(string(R.string.buttonconfirmation_areyousure) + " " + string(R.string.unlock)));
        // The vehicle stays armed while the prompt waits, and only tapping yes unlocks it.
        assertTrue(controller("GG1000001").get("armed").getAsBoolean());
        driver.tapText(string(R.string.buttonconfirmation_yes));
        assertFalse(controller("GG1000001").get("armed").getAsBoolean());
    }
}
