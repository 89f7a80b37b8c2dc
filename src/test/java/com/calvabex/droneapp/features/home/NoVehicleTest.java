package com.calvabex.droneapp.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calvabex.droneapp.AppPreferences;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.features.onboarding.OnboardingActivity;
import com.calvabex.droneapp.settings.SignedIn;

import org.junit.Test;

/** A driver without a vehicle is asked to add one; an old device's owner is offered the upgrade. */
public class NoVehicleTest extends HomeTestSupport {

    @Test
    public void noVehicleAsksToAddOne() {
        // a new owner without a vehicle: home opens on the add-vehicle screen, which says why
        driver.signIn("newowner@example.com");
        driver.settle(8000);
        assertEquals(R.id.nav_home, SignedIn.nav(driver).getGraph().getId());
        assertEquals(R.id.addInitialVehicleFragment, SignedIn.destination(driver));
        assertEquals(string(R.string.no_vehicles_on_account), driver.text("tvCurrentlyNoVehicles"));
        assertEquals(string(R.string.addavehiclebody), driver.text("tvPleaseAddVehicle"));
        // the vehicle added there goes on to its onboarding
        driver.click("btnAddInitialVehicle");
        driver.type("et_serial_number", "GG2000004").type("et_vehicle_name", "Weekend Car").click("btn_add");
        driver.settle(5000);
        assertEquals(OnboardingActivity.class, driver.current().getClass());
    }

    @Test
    public void oldDeviceOffersTheUpgrade() {
        vehicle(COMMUTER).getAsJsonObject("last_known_state").addProperty("controller_model", "DR3100");
        service.find("users", "id", 1).addProperty("country", "US");
        signIn();
        assertTrue(screen(), screen().contains(string(R.string.home_alert_device_upgrade_title)));
        driver.tap("hav_device_upgrade");
        driver.click("btn_device_upgrade_dismiss_widget");
        assertNotNull(AppPreferences.getInstance().getPreferenceString(183));
        driver.click("nav_settings");
        driver.click("nav_home");
        View banner = driver.current().findViewById(R.id.hav_device_upgrade);
        assertTrue(banner == null || !banner.isShown());
    }
}
