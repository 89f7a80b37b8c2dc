/*
 * Runs onboarding end to end for a new owner and for a driver whose offline dashcam needs
 * onboarding. It also covers refused saves, year limits and leaving the finish screen early.
 * SignedIn.snapshot() is taken before each test and handed to SignedIn.restore after it, since
 * tests add and remove vehicles and change flags. Steps go through click(), which clicks and then
 * writes a numbered screenshot under target/onboarding. Results are read back with stored(), which
 * scans a collection of the vehicle service's store for a matching field.
 */
package com.calvabex.droneapp.features.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;

import com.calvabex.droneapp.AlertDialogActivity;
import com.calvabex.droneapp.AppDriver;
import com.calvabex.droneapp.MainActivity;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.settings.SignedIn;
import com.calvabex.standin.StandIns;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** A new owner (needs_onboarding, no vehicle yet) signed in from the launcher, then onboarding as the app starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OnboardingTest {
    private final AppDriver driver = new AppDriver();
    private JsonObject saved;
    /**
     * Numbers screenshots in order. JUnit makes a new instance for each test, so numbering
     * restarts at 1 in every test.
     */
    private int shot;

    @Before
    public void save() {
        saved = SignedIn.snapshot();
    }

    private void signIn(String email) {
        driver.signIn(email);
        // The eight-second settle lets sign-in and the landing screen finish before the caller
        // checks the current activity.
        driver.settle(8000);
    }

    /** No vehicle yet, so nothing in the app starts onboarding for this user: the test starts it as the app does. */
    private void newOwnerStartsOnboarding() {
        signIn("newowner@example.com");
        assertEquals(MainActivity.class, driver.current().getClass());
        // As HomeFragment, ControlsFragment and the vehicle settings start it: a new task in place of the main screen.
        driver.current().finish();
        // The main screen was finished by hand first, because the new-task flags are not applied
        // by the host, as the offline-dashcam test notes.
        driver.app.startActivity(new Intent(driver.app, OnboardingActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        driver.settle();
        snap("welcome");
    }

    @After
    public void restore() {
        SignedIn.restore(saved);
    }

    private void snap(String name) {
        try {
            // Any failure to write the image is rethrown unchecked, so the test stops at that
            // step.
            driver.screenshot(new File("target/onboarding/" + (++shot) + "-" + name + ".png"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void click(String id) {
        driver.click(id);
        snap(id);
    }

    @Test
    public void newOwnerAddsADashcamVehicleAndFinishesOnTheMainScreen() {
        newOwnerStartsOnboarding();
        click("start_onboarding");
        // Serial 9600500005 is accepted by the service, unlike ZZ9999999 in the refused-input
        // test.
        driver.type("dtivSerialNumber", "9600500005").type("dtivVehicleName", "Dash Car");
        driver.click("btnAddVehicle");
        driver.settle(5000);
        snap("added");
        click("skip");
        // 1800 is below the minimum year of 1865 named in the error. The 1.5 s settle gives the
        // field time before continue_on is tapped.
        driver.type("dtivVehicleYear", "1800");
        driver.settle(1500);
        click("continue_on");
        assertTrue(driver.screenText().contains(driver.app.getString(R.string.year_min_input_length_error, 1865)));
        driver.type("dtivVehicleYear", "2021");
        driver.settle(1500);
        click("continue_on");
        // Location not yet allowed and notifications off: both permission steps come.
        shadowOf(driver.app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        click("skip");
        // Location is granted just before its step's button is tapped.
        shadowOf(driver.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click("enable_location_services");
        click("continue_on");
        // The user turned notifications on in the system settings the push step opened.
        shadowOf(driver.app.getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
        // Speeding alerts are ticked before the alerts step is saved.
        click("cb_onboard_speeding");
        click("save_alerts");
        click("btnEnableAnalytics");
        click("btn_connect_dash_cam");
        click("btn_continue");
        driver.settle(8000);
        snap("dashcam");
        // Low power-saving mode is chosen and enabled, then btn_continue leads to the finish
        // screen, which goes on to MainActivity within the eight-second settle.
        click("rb_power_saving_mode_low");
        click("btn_enable_power_saving_mode");
        click("btn_continue");
        driver.settle(8000);
        snap("finished");
        assertEquals(MainActivity.class, driver.current().getClass());
        // The store must hold the year as the string 2021, both onboarding flags cleared, and
        // analytics allowed through btnEnableAnalytics.
        JsonObject vehicle = stored("vehicles", "device_key", "9600500005");
        assertEquals("2021", vehicle.get("vehicle_year").getAsString());
        assertFalse(vehicle.get("needs_vehicle_onboarding").getAsBoolean());
        JsonObject user = stored("users", "email", "newowner@example.com");
        assertFalse(user.get("needs_onboarding").getAsBoolean());
        assertTrue(user.get("allow_app_analytics").getAsBoolean());
    }

    @Test
    public void anOfflineDashcamThatNeedsOnboardingEndsUnableToConnect() {
        // Every vehicle is marked as needing onboarding and every device as offline before
        // sign-in, so home starts onboarding and the dashcam cannot be reached.
        StandIns.vehicleService().update(db -> {
            for (JsonElement v : db.getAsJsonArray("vehicles")) v.getAsJsonObject().addProperty("needs_vehicle_onboarding", true);
            for (JsonElement d : db.getAsJsonArray("devices")) d.getAsJsonObject().addProperty("_online", false);
        });
        // The home screen starts it for the selected vehicle (the dashcam); standard pages are done for this user.
        List<Activity> opened = new ArrayList<>();
        // Every activity created from here on is recorded, so any that the new-task start would
        // have cleared can be finished below.
        driver.app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { opened.add(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
        signIn("driver@example.com");
        assertEquals(OnboardingActivity.class, driver.current().getClass());
        // Onboarding starts as a new task (CLEAR_TASK), which the host does not apply: close what it clears.
        for (Activity a : opened) if (a != driver.current()) a.finish();
        driver.settle();
        snap("from-home");
        // With the standard pages already done for this user, the steps lead straight through to
        // the dashcam connection.
        click("skip");
        click("continue_on");
        click("save_alerts");
        click("btn_connect_dash_cam");
        click("btn_continue");
        driver.settle(5000);
        snap("unable-to-connect");
        // The unable-to-connect screen must offer both try again and skip.
        driver.find("btn_try_again");
        driver.find("btn_skip");
    }

    @Test
    public void aVehicleSaveTheServerRefusesStopsTheSpinnerAndSaysSo() {
        newOwnerStartsOnboarding();
        click("start_onboarding");
        driver.type("dtivSerialNumber", "9600500005").type("dtivVehicleName", "Dash Car");
        driver.click("btnAddVehicle");
        driver.settle(5000);
        click("skip");
        // The spinner is captured before the refused save, so its state can still be checked after
        // the dialog activity takes over.
        View spinner = driver.current().findViewById(R.id.vehiclePicProgressBar);
        // Removed elsewhere (the web) meanwhile: the service refuses the update.
        StandIns.vehicleService().update(db -> db.getAsJsonArray("vehicles").remove(stored("vehicles", "device_key", "9600500005")));
        click("continue_on");
        // The refusal opens AlertDialogActivity, and the spinner must end GONE.
        assertEquals(AlertDialogActivity.class, driver.current().getClass());
        assertEquals(View.GONE, spinner.getVisibility());
    }

    @Test
    public void leavingWhileTheFinishedScreenWaitsOpensNothing() {
        // Built directly with Robolectric, with no sign-in, and sent straight to the finish
        // destination.
        ActivityController<OnboardingActivity> onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup();
        onboarding.get().getNavController().navigate(R.id.onboard_finished);
        // The welcome text settles after about 1.6 s; the main screen follows 1.5 s later.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        // At 2 s the welcome text has settled (about 1.6 s) but the main screen is not due until
        // about 3.1 s, and the activity is torn down then. Two more seconds take the clock to 4 s,
        // past that point, and no activity start may have been recorded.
        onboarding.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(driver.app).getNextStartedActivity());
    }

    /**
     * Returns the first element whose field, read as a string, equals value, or null when none
     * does. An element without the key makes getAsString throw.
     */
    private static JsonObject stored(String collection, String key, String value) {
        for (JsonElement e : StandIns.vehicleService().store().getAsJsonArray(collection)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void unknownSerialAndFutureYearAreRefused() {
        newOwnerStartsOnboarding();
        click("start_onboarding");
        // ZZ9999999 brings the not-installed message, the add button stays, and no vehicle is
        // stored under that serial.
        driver.type("dtivSerialNumber", "ZZ9999999").type("dtivVehicleName", "Ghost");
        driver.click("btnAddVehicle");
        driver.settle(3000);
        snap("unknown-serial");
        assertTrue(driver.screenText().contains(driver.app.getString(R.string.devicenotinstalled)));
        driver.find("btnAddVehicle");
        assertNull(stored("vehicles", "device_key", "ZZ9999999"));
        driver.type("dtivSerialNumber", "9600500005");
        driver.click("btnAddVehicle");
        driver.settle(3000);
        click("skip");
        // 3001 exceeds the maximum of 3000 named in the error. The year field stays on screen, and
        // the stored vehicle still has no vehicle_year.
        driver.type("dtivVehicleYear", "3001");
        driver.settle(1500);
        click("continue_on");
        assertTrue(driver.screenText().contains(driver.app.getString(R.string.year_max_input_length_error, 3000)));
        driver.find("dtivVehicleYear");
        assertFalse(stored("vehicles", "device_key", "9600500005").has("vehicle_year"));
    }
}
