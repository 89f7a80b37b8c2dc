package com.calvabex.droneapp.features.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Home settings hide a section and drag another one up; home shows them so after Done. */
public class HomeSettingsTest extends HomeTestSupport {

    @Test
    public void homeFollowsTheSavedSections() {
        signIn();
        String before = screen();
        assertTrue(before, before.indexOf("12.5") < before.indexOf("68\n° F"));
        driver.click("tv_home_edit");
        driver.click("iv_home_settings_drivers_visible_or_hidden");
        // temperature's handle dragged one row up, above battery
        touch(driver.find("iv_home_settings_temperature_move"), -driver.find("rl_home_settings_battery").getHeight(), 0);
        driver.settle();
        driver.click("btn_home_settings_done");

        String s = screen();
        assertTrue(s, s.indexOf("68\n° F") < s.indexOf("12.5"));
        assertFalse(s, s.contains("Sasha"));
    }
}
