/*
 * Plays the watch side against the phone app. Each request builds a DataMap and delivers it as a
 * data change to the listener service that the app's manifest resolves. It then keeps creating and
 * starting any services queued by the app until a reply shows up in WearDataLayer.sent. One test
 * signs in and walks through login, the vehicle list, one vehicle and a command. The other asks
 * while signed out and expects a refusal and the sign-in screen.
 */
package com.calvabex.droneapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;

import com.calvabex.droneapp.features.login.SplashActivity;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.WearableListenerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A Wear OS watch's part: puts requests on /wtohcommand and reads the phone's replies on /htowcommand. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WearDataLayer.class)
public class HandheldWearableTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void clear() {
        // sent is static and outlives a test. Emptying it means the first reply a test reads is
        // one that test caused.
        WearDataLayer.sent.clear();
    }

    /** Hands the watch's request to the listener the manifest declares, then runs the services it starts. */
    @SuppressWarnings("unchecked")
    private DataMap request(String category, String... parameters) throws Exception {
        DataMap map = new DataMap();
        map.putString("datacategory", category);
        // Parameters fill these keys in order. A fifth parameter would index past the array and
        // throw.
        String[] keys = {"dataparameter", "dataparametertwo", "dataparameterthree", "dataparameterfour"};
        for (int i = 0; i < parameters.length; i++) map.putString(keys[i], parameters[i]);
        Intent event = new Intent("com.google.android.gms.wearable.DATA_CHANGED", Uri.parse("wear://watch/wtohcommand"))
                .setPackage(driver.app.getPackageName());
        // The service is found through the manifest's intent filter for this action and path, not
        // by class name. If nothing matches, get(0) throws and the test fails.
        String listener = driver.app.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name;
        Robolectric.buildService((Class<WearableListenerService>) Class.forName(listener)).create().get()
                .onDataChanged(WearDataLayer.changed("/wtohcommand", map));
        // Each pass starts at most one queued service, with one start command, and then checks for
        // a reply. Repeating while the main looper advances also runs services that other services
        // start in turn.
        SignedIn.waitFor(() -> {
            Intent started = shadowOf(driver.app).getNextStartedService();
            if (started != null) {
                try {
                    Robolectric.buildService((Class<Service>) Class.forName(started.getComponent().getClassName()), started)
                            .create().startCommand(0, 1);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            return !WearDataLayer.sent.isEmpty();
        });
        // The reply must be on /htowcommand. It is removed so that a later request in the same
        // test reads its own reply.
        assertEquals("/htowcommand", WearDataLayer.sent.get(0).getKey());
        return WearDataLayer.sent.remove(0).getValue();
    }

    @Test
    public void watchRequestsAreAnsweredFromTheService() throws Exception {
        SignedIn.as("driver@example.com");
        assertEquals("SUCCESS", request("LOGIN_REQUEST").getString("STATUS"));

        DataMap all = request("GET_ALL_VEHICLES_REQUEST");
        assertEquals(3, all.getInt("VehicleCount"));
        assertEquals("SUCCESS", all.getString("STATUS"));

        DataMap one = request("GET_VEHICLE_BY_ID_REQUEST", "102");
        assertEquals("Work Truck", one.getString("VehicleName"));

        // All four parameter keys are filled here. The locked state comes back as the string
        // "true".
        DataMap command = request("SEND_VEHICLE_COMMAND_REQUEST", "A01,1", "101", "GG1000001", "1");
        assertEquals("SUCCESS", command.getString("STATUS"));
        assertEquals("true", command.getString("LockedStatus"));
    }

    @Test
    public void signedOutWatchIsToldAndThePhoneOpensSignIn() throws Exception {
        // The refusal is carried in the reply's datacategory.
        assertEquals("USER_NOT_LOGGED_IN", request("GET_ALL_VEHICLES_REQUEST").getString("datacategory"));
        // The phone opens SplashActivity on its own, so there is a 500 ms settle before the check.
        driver.settle(500);
        assertEquals(SplashActivity.class, driver.current().getClass());
    }
}
