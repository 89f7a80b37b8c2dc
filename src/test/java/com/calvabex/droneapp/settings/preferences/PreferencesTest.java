package com.calvabex.droneapp.settings.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calvabex.droneapp.AppDriver;
import com.calvabex.droneapp.AppPreferences;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.settings.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    private final com.google.gson.JsonObject saved = SignedIn.snapshot();

    @org.junit.After
    public void putBackData() {
        SignedIn.restore(saved);
    }

    @Test
    public void switchUnitsAndReleaseNotes() {
        AppDriver driver = SignedIn.settingsTab("driver@example.com");
        SignedIn.tapRow(driver, "tniPreferences");
        String before = AppPreferences.getInstance().getPreferenceString(102);
        ((ViewGroup) driver.find("tsw_command_confirm")).getChildAt(1).performClick();
        // Child 1 of the command-confirm row is the control that gets clicked. The expected value
        // is the negation of the earlier string, so "true" becomes "false" and anything else, null
        // included, becomes "true".
        assertEquals(String.valueOf(!"true".equals(before)), AppPreferences.getInstance().getPreferenceString(102));
        driver.click("cl_app_appearance");
        assertEquals(driver.app.getString(R.string.settings_dark_mode_enable_option), driver.text("rb_appearance_dark"));
        assertEquals(driver.app.getString(R.string.settings_dark_mode_disable_option), driver.text("rb_appearance_light"));
        SignedIn.navigateUp(driver);
        driver.click("cl_units");
        assertEquals(driver.app.getString(R.string.preference_units_imperial), driver.text("rb_imperial"));
        driver.click("rb_metric"); // imperial is the default
        driver.settle(2000);
        assertEquals("false", AppPreferences.getInstance().getPreferenceString(117));
        // Choosing metric must also reach the device with key 9600300003, whose recording overlay
        // units become kilometers_per_hour.
        assertEquals("kilometers_per_hour", com.calvabex.standin.StandIns.vehicleService().find("devices", "device_key", "9600300003")
                .getAsJsonObject("camera_settings").getAsJsonObject("recording").get("speed_overlay_units").getAsString());
        SignedIn.navigateUp(driver);
        // Back on Preferences, the units row now shows the metric label.
        assertEquals(driver.app.getString(R.string.preference_units_metric), driver.text("tv_preferences_units"));
        driver.click("cl_release_notes");
        driver.settle(2000);
        assertTrue(((RecyclerView) driver.find("rv_release_notes")).getAdapter().getItemCount() > 0);
    }
}
