package com.calvabex.droneapp.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calvabex.droneapp.R;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The dashcam widget's snapshot opens live view, which sets up the LTE stream a device would then send. */
public class LiveViewTest extends HomeTestSupport {

    /** Taps the widget's snapshot once home has shown it (its vehicle details may come a little later). */
    private void openLiveView(boolean wifi) {
        for (int i = 0; i < 20 && !snapshotShown(); i++) driver.settle(500);
        if (wifi) driver.find("llDashcamConnectionSwitch").performClick();
        driver.find("ivLastSnapshot").performClick();
    }

    private boolean snapshotShown() {
        View v = driver.current().findViewById(R.id.ivLastSnapshot);
        return v != null && v.isShown();
    }

    @Test
    public void lteStreamIsSetUp() {
        signIn();
        openLiveView(false);
        waitForStream();
        assertTrue(service.find("devices", "device_key", COMMUTER).has("_stream"));
        assertEquals(View.VISIBLE, driver.find("tvRecordingLabel").getVisibility());
        // ending it stops the stream on the service
        driver.click("btnEndLiveView");
        assertFalse(service.find("devices", "device_key", COMMUTER).has("_stream"));
    }

    @Test
    public void usedUpDataPlanShowsItsState() {
        vehicle(COMMUTER).getAsJsonObject("pricing_plan").getAsJsonObject("plan_add_on_usage").addProperty("cellular_percentage_used", 100.0);
        signIn();
        openLiveView(false);
        driver.settle();
        assertEquals(string(R.string.live_view_lte_failed_data_used_desc, "Commuter"), driver.text("tvSubtitle"));
        assertFalse(service.find("devices", "device_key", COMMUTER).has("_stream"));
    }

    @Test
    public void offlineDeviceShowsNotResponding() {
        signIn();
        service.setDeviceOnline(COMMUTER, false);
        openLiveView(false);
        driver.settle();
        driver.find("btnCancel"); // the not-responding state: try again, cancel, still need help
    }

    @Test
    public void wifiStreamJoinsTheDashcamNetwork() {
        signIn();
        openLiveView(true);
        driver.settle();
        // not on the dashcam's Wi-Fi yet: the instructions, then the phone joins the network the app asks for
        driver.click("btnWiFiConnect");
        waitForStream();
        assertEquals(View.GONE, driver.find("videoPlayerView").getRootView().findViewById(R.id.tvRecordingLabel).getVisibility());
    }

    /** The stream ends on the service while watching: the next ping finds it gone; try again starts a new one. */
    @Test
    public void endedStreamShowsFailedAndTryAgainRestartsIt() {
        signIn();
        openLiveView(false);
        waitForStream();
        service.update(db -> {
            JsonObject d = service.find("devices", "device_key", COMMUTER);
            d.remove("_stream");
            d.add("stream_status", JsonNull.INSTANCE);
        });
        driver.find("btnTryAgain"); // the stream-failed layout (not-responding's has a cancel too)
        assertFalse(shown(R.id.btnCancel));
        driver.click("btnTryAgain");
        waitForStream();
        assertTrue(service.find("devices", "device_key", COMMUTER).has("_stream"));
    }

    /** Five minutes into an LTE stream the timeout dialog asks; ending it stops the stream, and home says it was saved. */
    @Test
    public void timeoutDialogEndsTheStreamAndHomeSaysItWasSaved() {
        signIn();
        openLiveView(false);
        waitForStream();
        ShadowLooper.idleMainLooper(4, TimeUnit.MINUTES);
        assertFalse(shown(R.id.tvEnd));
        for (int i = 0; i < 40 && !shown(R.id.tvEnd); i++) ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        driver.click("tvEnd");
        assertFalse(service.find("devices", "device_key", COMMUTER).has("_stream"));
        driver.find("tvDontShowAgain");
        assertFalse(shown(R.id.videoPlayerView)); // the sheet is closed
    }

    /** Waits for the streaming state: the sheet hides its state layouts over the video. */
    private void waitForStream() {
        View sheet = driver.find("videoPlayerView").getRootView();
        driver.settleUntil(() -> !sheet.findViewById(R.id.flStateLayoutContainer).isShown());
        assertFalse(sheet.findViewById(R.id.flStateLayoutContainer).isShown());
    }

    private boolean shown(int id) {
        for (View root : driver.windows()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) return true;
        }
        return false;
    }
}
