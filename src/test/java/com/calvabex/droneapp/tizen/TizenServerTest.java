/*
 * Drives the app's watch-facing agent the way a watch would: a WatchLink connected to a signed-in
 * app sends JSON requests, and each reply is read from the link's received list. The first test
 * asks for credentials, then the vehicle list, then a command. It then signs out and expects a
 * fourth message that arrives without any request. The second test takes a device offline in
 * StandIns.vehicleService() and expects the command to report failure, putting the device back
 * online in a finally block.
 */
package com.calvabex.droneapp.tizen;

import static org.junit.Assert.assertTrue;

import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.SignedIn;
import com.calvabex.standin.StandIns;
import com.samsung.android.sdk.accessory.WatchLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** A Samsung watch's part, on a Samsung phone: connects to the app's agent and sends it requests. */
@RunWith(RobolectricTestRunner.class)
public class TizenServerTest {

    /**
     * Replies are matched by position, so the received count is read before sending and the reply
     * is the entry at that index; if several messages arrive, only the first of them is returned.
     */
    private static String ask(WatchLink watch, String request) {
        int before = watch.received.size();
        watch.send(request);
        SignedIn.waitFor(() -> watch.received.size() > before);
        return watch.received.get(before);
    }

    @Test
    public void watchGetsCredentialsVehiclesAndCommandsAndIsSignedOut() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        DroneMobileApplication app = SignedIn.as("driver@example.com");
        WatchLink watch = WatchLink.connect(app);

        assertTrue(ask(watch, "{\"type\":\"REQUEST_CREDENTIALS\"}").contains("\"request\":\"REQUEST_CREDENTIALS\""));
        String vehicles = ask(watch, "{\"type\":\"REQUEST_VEHICLES\"}");
        assertTrue(vehicles.contains("Family SUV") && vehicles.contains("Work Truck") && vehicles.contains("Commuter"));
        String command = ask(watch, "{\"type\":\"REQUEST_COMMAND\",\"command\":{\"device_key\":\"GG1000001\",\"command\":\"A01,0\"}}");
        assertTrue(command.contains("\"success\":true") && command.contains("\"armed\":false"));

        app.logOut();
        // No request is sent here, so the sign-out message can only be the entry after the three
        // replies, at index 3.
        SignedIn.waitFor(() -> watch.received.size() == 4);
        assertTrue(watch.received.get(3).contains("REQUEST_SIGN_OUT"));
    }

    @Test
    public void commandToAnOfflineDeviceFails() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        WatchLink watch = WatchLink.connect(SignedIn.as("driver@example.com"));
        // The offline flag is kept in shared service state, so the finally block restores it even
        // when the assertion fails.
        StandIns.vehicleService().setDeviceOnline("GG1000001", false);
        try {
            String command = ask(watch, "{\"type\":\"REQUEST_COMMAND\",\"command\":{\"device_key\":\"GG1000001\",\"command\":\"A01,0\"}}");
            assertTrue(command, command.contains("\"success\":false"));
        } finally {
            StandIns.vehicleService().setDeviceOnline("GG1000001", true);
        }
    }
}
