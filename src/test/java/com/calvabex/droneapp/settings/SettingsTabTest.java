/*
 * Opens Settings signed in, taps each row in turn and checks where navigation lands, popping back
 * to the settings list each time, then follows a promo card's Learn more into a WebView.
 */
package com.calvabex.droneapp.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.calvabex.droneapp.AppDriver;
import com.calvabex.droneapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {
    @Test
    public void rowsOpenTheirScreensAndPromosShow() {
        AppDriver driver = SignedIn.settingsTab("driver@example.com");
        assertEquals(R.id.settingsFragment, SignedIn.destination(driver));
        assertTrue(((RecyclerView) driver.find("rv_promos")).getAdapter().getItemCount() > 0);
        // Each pair is a row's view id and the destination it should reach; the Sharing, Geofences
        // and Vehicles entries are graph ids.
        int[][] rows = {
                {R.id.tniAccount, R.id.accountFragment},
                {R.id.tniSecurity, R.id.securityFragment}, {R.id.tniPreferences, R.id.preferencesFragment},
                {R.id.tniVoiceAssistants, R.id.voiceAssistantsFragment},
                {R.id.tniSharing, R.id.nav_sharing}, {R.id.tniGeofences, R.id.nav_geofences},
                {R.id.tniVehicles, R.id.nav_vehicles}};
        for (int[] row : rows) {
            SignedIn.tapRow(driver, driver.app.getResources().getResourceEntryName(row[0]));
            int shown = SignedIn.destination(driver);
            int parent = SignedIn.nav(driver).getCurrentDestination().getParent().getId();
            // A row may open a nested graph, so either the destination or its parent graph may
            // match the expected id.
            assertTrue(driver.app.getResources().getResourceEntryName(row[1]), shown == row[1] || parent == row[1]);
            // Popping back to settingsFragment, keeping it, leaves the list shown for the next
            // row.
            SignedIn.nav(driver).popBackStack(R.id.settingsFragment, false);
            driver.settle();
        }
        // A promo card's Learn more opens its page, sent the user's token once.
        driver.tapText(driver.app.getString(R.string.learn_more));
        String auth = org.robolectric.Shadows.shadowOf((android.webkit.WebView) driver.find("webView")).getLastAdditionalHttpHeaders().get("Authorization");
        // Bearer followed by one space and a single token with no spaces, so a doubled or empty
        // token fails.
        assertTrue(auth, auth.matches("Bearer [^ ]+"));
    }
}
