/*
 * Runs the firmware update flow for the Commuter vehicle, from the home banner through the notes
 * and the update command to the system card. The update is confirmed in two places: the success
 * text on screen and the fota_status flag in the service store. The system card then shows version
 * 3.0.1 with the same notes.
 */
package com.calvabex.droneapp.features.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvabex.droneapp.R;

import org.junit.Test;

/** The firmware banner opens the update screen (notes, update command, progress); the system card opens the notes. */
public class FirmwareTest extends HomeTestSupport {

    @Test
    public void updateRunsUntilTheDeviceReportsIt() {
        // The pending flag is set before sign-in, so the first home load already shows the update
        // banner.
        vehicle(COMMUTER).getAsJsonObject("last_known_state").getAsJsonObject("i_o_status").addProperty("fota_status", true);
        signIn();
        assertTrue(screen(), screen().contains(string(R.string.firmware_update_title)));
        driver.tap("hav_firmware_update");
        assertTrue(screen(), screen().contains("\u2022 Improves night recording."));
        driver.find("btn_update_firmware").performClick();
        driver.settle(1000);
        assertTrue(screen(), screen().contains(string(R.string.firmware_update_message_success)));
        // The update has to reach the store as well: the flag the test set to true now reads
        // false.
        assertFalse(vehicle(COMMUTER).getAsJsonObject("last_known_state").getAsJsonObject("i_o_status").get("fota_status").getAsBoolean());
        driver.settle(3000);

        driver.click("tv_home_system_firmware_text");
        String s = screen();
        assertTrue(s, s.contains(string(R.string.firmware_version, "3.0.1")) && s.contains("Improves night recording."));
    }
}
