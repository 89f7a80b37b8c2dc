/*
 * Tests the main screen after a real sign-in through the app. It covers the bottom bar's five tabs
 * and their order, a reload after server-side changes, a user list answered through
 * ServerCommunication, a launch extra that picks the screen, and a settings screen that refuses a
 * tab change while edits are unsaved. Unqualified SignedIn here is the imported settings helper,
 * and the qualified name is the same-package one. Tests that edit server data take a snapshot and
 * hand it to restore in finally, even if an assertion fails.
 */
package com.calvabex.droneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.Menu;

import com.calvabex.droneapp.settings.SignedIn;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen after sign-in: its tabs, the screen a launch asks for, and tab changes the shown screen may refuse. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void signInOpensTheHomeTabOverFiveGraphsWithTheUsersVehicles() {
        AppDriver driver = new AppDriver();
        driver.signIn("driver@example.com");
        // The wait ends only when "Commuter" is in the screen text, so the checks run after
        // content has loaded, not just after launch.
        driver.settleUntil(() -> driver.screenText().contains("Commuter"));
        assertEquals(MainActivity.class, driver.current().getClass());
        Menu tabs = ((BottomNavigationView) driver.find("bottom_navigation")).getMenu();
        // Order matters: the item at each position must carry the graph ID at that index, home
        // first and settings last.
        int[] graphs = {R.id.nav_home, R.id.nav_activity, R.id.nav_controls, R.id.nav_tracking, R.id.nav_settings};
        assertEquals(graphs.length, tabs.size());
        for (int i = 0; i < graphs.length; i++) assertEquals(graphs[i], tabs.getItem(i).getItemId());
        assertEquals(R.id.nav_home, SignedIn.nav(driver).getGraph().getId());
        assertEquals(3, ((DroneMobileApplication) driver.app).getVehicles().size());
    }

    @Test
    public void reloadingVehiclesShowsTheServersCurrentList() {
        com.google.gson.JsonObject saved = SignedIn.snapshot();
        try {
            DroneMobileApplication app = com.calvabex.droneapp.SignedIn.as("driver@example.com");
            // Renamed elsewhere (another phone, the web) after this app loaded its vehicles.
            com.calvabex.standin.StandIns.vehicleService().update(db -> db.getAsJsonArray("vehicles").get(0)
                    .getAsJsonObject().addProperty("vehicle_name", "Family Van"));
            // This reloads from the server. Still three vehicles, with one named "Family Van",
            // shows the rename replaced an entry and added none.
            app.requestVehiclesAndUsers();
            com.calvabex.droneapp.SignedIn.waitFor(app::isAppInitialized);
            assertEquals(3, app.getVehicles().size());
            assertTrue(app.getVehicles().stream().anyMatch(v -> "Family Van".equals(v.getVehicleName())));
        } finally {
            SignedIn.restore(saved);
        }
    }

    @Test
    public void aUserListAnsweredToServerCommunicationFillsTheSignedInUser() {
        com.google.gson.JsonObject saved = SignedIn.snapshot();
        try {
            DroneMobileApplication app = com.calvabex.droneapp.SignedIn.as("driver@example.com");
            // Only one field of the first user changes, so the wait below can tell this answer
            // apart from the one loaded at sign-in.
            com.calvabex.standin.StandIns.vehicleService().update(db -> db.getAsJsonArray("users").get(0)
                    .getAsJsonObject().addProperty("first_name", "Dee"));
            // ServerCommunication's singleton is the task's second argument, so its handling of
            // the answer is what fills UserInformation. The five nulls leave the remaining
            // arguments unset.
            new com.calvabex.droneapp.api.ApiCallTask(com.calvabex.droneapp.api.ApiService.create(com.calvabex.droneapp.api.ApiService.ApiGetUser.class),
                    ServerCommunication.getInstance(), null, null, null, null, null).execute();
            // The new first name appears only once the answer has been handled, so this marks the
            // task done.
            com.calvabex.droneapp.SignedIn.waitFor(() -> "Dee".equals(UserInformation.getInstance().getFirstName()));
            // The signed-in user's own email must not be among getUsers after the answer.
            assertTrue(app.getUsers().stream().noneMatch(u -> "driver@example.com".equals(u.getLoginEmail())));
        } finally {
            SignedIn.restore(saved);
        }
    }

    @Test
    public void signedInStartGoesStraightToTheScreenTheLaunchAsksFor() {
        com.calvabex.droneapp.SignedIn.as("driver@example.com");
        AppDriver driver = new AppDriver();
        Bundle extras = new Bundle();
        // display_fragment_id names the screen to open. Signing in first lets the launch go on
        // past sign-in.
        extras.putString("display_fragment_id", "OPEN_VEHICLE_SELECTION_SCREEN");
        driver.launch(new android.content.Intent().putExtras(extras));
        // The first wait covers the hop to MainActivity. The extra settle lets navigation to the
        // requested destination finish before it is read.
        driver.settleUntil(() -> driver.current() instanceof MainActivity);
        driver.settle();
        assertEquals(MainActivity.class, driver.current().getClass());
        assertEquals(R.id.vehicleSelectionFragment, SignedIn.destination(driver));
    }

    @Test
    public void aScreenWithUnsavedChangesKeepsTheUserOnItsTab() {
        AppDriver driver = SignedIn.settingsTab("driver@example.com");
        SignedIn.tapRow(driver, "tniAccount");
        // The edited last name is left unsaved, so the tap on the home tab that follows is
        // refused.
        driver.type("et_user_details_lastname", "Changed");
        driver.click("nav_home");
        assertEquals(R.id.nav_settings, ((BottomNavigationView) driver.find("bottom_navigation")).getSelectedItemId());
        assertEquals(R.id.accountChangesNotSavedDialogFragment, SignedIn.destination(driver));
        // Popping to settingsFragment, not inclusive, closes the dialog and the account screen
        // above it before the tab is changed in code.
        SignedIn.nav(driver).popBackStack(R.id.settingsFragment, false);
        driver.settle();
        ((MainActivity) driver.current()).openControlsScreen();
        driver.settle();
        // With the edit screen gone, openControlsScreen switches the graph to controls.
        assertEquals(R.id.nav_controls, SignedIn.nav(driver).getGraph().getId());
        assertTrue(MainActivity.class.isInstance(driver.current()));
    }
}
