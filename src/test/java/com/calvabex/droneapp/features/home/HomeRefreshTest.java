package com.calvabex.droneapp.features.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvabex.droneapp.R;

import org.junit.Test;

import java.time.LocalDateTime;
import java.time.ZoneOffset;

/** The refresh button on home sends DEVICE_STATUS and the card shows the state the server returned. */
public class HomeRefreshTest extends HomeTestSupport {

    @Test
    public void refreshShowsTheReportedState() {
        // the last report is two hours old, so home offers its refresh button
        vehicle(COMMUTER).getAsJsonObject("last_known_state").addProperty("timestamp",
                LocalDateTime.now(ZoneOffset.UTC).minusHours(2).withNano(0) + "Z");
        signIn();
        assertTrue(screen().contains(string(R.string.home_status_engine_off)));
        // the vehicle was started with its key meanwhile
        controller(COMMUTER).addProperty("engine_on", true);
        int logs = service.collection("device_logs").size();

        driver.click("btn_refresh_home");

        String s = screen();
        assertTrue(s, s.contains(string(R.string.home_status_engine_on)));
        assertFalse(s, s.contains(string(R.string.home_status_engine_off)));
        assertTrue(service.collection("device_logs").get(logs).toString().contains("\"_event\":\"A30\""));
    }
}
