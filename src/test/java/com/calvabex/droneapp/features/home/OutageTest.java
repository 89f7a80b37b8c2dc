/*
 * Each test turns on an outage or maintenance flag on the service, then checks that home shows the
 * matching banner and that tapping it opens that state's details text. The details helper signs
 * in, asserts the banner title and taps the banner, so each test must set its service flag before
 * calling it. The outage test goes further and checks that the controls tab and a lock command are
 * both held behind the same details.
 */
package com.calvabex.droneapp.features.home;

import static com.calvabex.droneapp.features.controls.v2.ControlsCommandType.LOCK;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvabex.droneapp.R;

import org.junit.Test;

/** The status page's outage or maintenance shows as a banner on home that opens its details. */
public class OutageTest extends HomeTestSupport {

    /**
     * Returns the whole screen text after the tap, so callers can assert on the details body. The
     * title assertion passes the screen as its message, so a failure prints what home actually
     * rendered.
     */
    private String details(String banner, int title) {
        signIn();
        assertTrue(screen(), screen().contains(string(title)));
        driver.tap(banner);
        return screen();
    }

    @Test
    public void outageHoldsCommandsBack() {
        service.setOutage(true);
        assertTrue(details("hav_widget_outage", R.string.home_alert_outage_title).contains("We are investigating failures of vehicle commands."));
        // the controls tab opens on the outage's details; closed, a command brings them back unsent
        driver.click("nav_controls");
        assertTrue(screen().contains("We are investigating failures of vehicle commands."));
        driver.current().onBackPressed();
        driver.settle();
        assertFalse(screen().contains("We are investigating failures of vehicle commands."));
        // The lock is tapped while the outage is on: the details come back, and the controller
        // must still report armed as true afterwards.
        tap(LOCK);
        assertTrue(screen().contains("We are investigating failures of vehicle commands."));
        assertTrue(controller(COMMUTER).get("armed").getAsBoolean());
    }

    @Test
    public void maintenanceInProgress() {
        // setMaintenance takes two flags. Here it is (true, false) for in progress, and the next
        // test uses (false, true) for scheduled; each leads to its own banner id and title.
        service.setMaintenance(true, false);
        assertTrue(details("hav_widget_active_maintenance", R.string.home_alert_active_maintenance_title).contains("Maintenance is in progress."));
    }

    @Test
    public void maintenanceScheduled() {
        service.setMaintenance(false, true);
        assertTrue(details("hav_widget_maintenance", R.string.home_alert_maintenance_title).contains("Maintenance is scheduled."));
    }
}
