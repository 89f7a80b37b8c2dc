package com.calvabex.droneapp.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calvabex.droneapp.AppPreferences;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.settings.SignedIn;
import com.google.gson.JsonArray;

import org.junit.Test;

/** Job 9: a driver without a vehicle is asked to add one; an old device's owner is offered the upgrade. */
public class NoVehicleTest extends HomeTestSupport {

    @Test
    public void noVehicleAsksToAddOne() {
        service.find("users", "id", 1).add("vehicle_access", new JsonArray());
        signIn();
        driver.click("nav_settings");
        SignedIn.tapRow(driver, "tniVehicles");
        assertEquals(View.VISIBLE, driver.find("tvCurrentlyNoVehicles").getVisibility());
        assertEquals(View.VISIBLE, driver.find("btnAddInitialVehicle").getVisibility());
    }

    @Test
    public void oldDeviceOffersTheUpgrade() {
        vehicle(COMMUTER).getAsJsonObject("last_known_state").addProperty("controller_model", "DR3100");
        service.find("users", "id", 1).addProperty("country", "US");
        signIn();
        driver.tap("hav_device_upgrade");
        driver.click("btn_device_upgrade_dismiss_widget");
        assertNotNull(AppPreferences.getInstance().getPreferenceString(183));
        driver.click("nav_settings");
        driver.click("nav_home");
        View banner = driver.current().findViewById(R.id.hav_device_upgrade);
        assertTrue(banner == null || !banner.isShown());
    }
}
