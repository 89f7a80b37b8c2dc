/*
 * Delivers push messages to the app's own messaging service and checks what each one changes. The
 * cases are vehicle data and its cache, a shown notification with its channel and sound, a screen
 * opened for a removed shared user, the dashcam stream status, and the registration of a new
 * token. Each message goes through service(), which builds a fresh instance of whatever service
 * the manifest registers; receive then lets the app's work settle. The signed-in data is
 * snapshotted when each test instance is built and restored after the test.
 */
package com.calvabex.droneapp.core.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.calvabex.droneapp.AppDriver;
import com.calvabex.droneapp.AppPreferences;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.SharedUserRemovedActivity;
import com.calvabex.droneapp.SignedIn;
import com.calvabex.droneapp.models.xc.StreamStatus;
import com.calvabex.standin.StandIns;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Firebase Cloud Messaging's part: starts the service the manifest declares for MESSAGING_EVENT and hands it messages. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
    private final AppDriver driver = new AppDriver();
    private final com.google.gson.JsonObject saved = com.calvabex.droneapp.settings.SignedIn.snapshot();

    @After
    public void putBackData() {
        com.calvabex.droneapp.settings.SignedIn.restore(saved);
    }

    @SuppressWarnings("unchecked")
    private FirebaseMessagingService service() throws Exception {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(driver.app.getPackageName());
        // The service is looked up by the intent action rather than by class name, so the test
        // follows the manifest entry. get(0) fails with an index error if no service is declared.
        String name = driver.app.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name;
        // The class name arrives as a string, hence the unchecked cast. create() runs the
        // service's onCreate before any message is delivered.
        return Robolectric.buildService((Class<FirebaseMessagingService>) Class.forName(name)).create().get();
    }

    /** A message as FCM delivers it: the data (json_dump) and, for alerts, a notification. */
    private void receive(String jsonDump, String title) throws Exception {
        Bundle bundle = new Bundle();
        // Every message carries its payload as one JSON string under json_dump.
        bundle.putString("json_dump", jsonDump);
        if (title != null) {
            // Setting gcm.n.e to 1 marks the bundle as carrying a notification, so RemoteMessage
            // exposes the title and body set next. Without a title the message carries data only.
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", title);
            bundle.putString("gcm.n.body", title + " body");
        }
        service().onMessageReceived(new RemoteMessage(bundle));
        // The app gets 500 ms of settling before the assertions run.
        driver.settle(500);
    }

    @Test
    public void messagesUpdateTheAppAndAlertsAreShown() throws Exception {
        DroneMobileApplication app = SignedIn.as("driver@example.com");
        // the vehicle list loaded at sign-in is in (and cached) before the change: a slow machine may still be loading it
        driver.settleUntil(() -> app.getVehicleById(101) != null
                && String.valueOf(AppPreferences.getInstance().getPreferenceString(180)).contains("Family SUV"));
        // the service sends the push after it stored the change, so a later vehicle list agrees with it
        StandIns.vehicleService().find("vehicles", "id", 101).addProperty("vehicle_name", "Weekend SUV");
        receive("{\"entity\":\"Vehicle\",\"action\":\"update\",\"id\":\"101\",\"vehicle_name\":\"Weekend SUV\"}", null);
        // The in-memory vehicle already has the new name after receive's settle, before the cache
        // is written.
        assertEquals("Weekend SUV", app.getVehicleById(101).getVehicleName());
        // the cache is written on a worker thread
        driver.settleUntil(() -> AppPreferences.getInstance().getPreferenceString(180).contains("Weekend SUV"));
        assertTrue(AppPreferences.getInstance().getPreferenceString(180).contains("Weekend SUV"));

        receive("{\"alertType\":\"remote_start_fail\",\"vehicle_id\":\"101\"}", "Remote start failed");
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Remote start failed", shadowOf(shown).getContentTitle().toString());
        // The notification must be posted on the alert channel named in resources.
        assertEquals(app.getString(R.string.alertchannelid), shown.getChannelId());
        // The channel's sound URI ends in a resource id. Parsing that id and asking for its entry
        // name must give the alert sound.
        String sound = manager.getNotificationChannel(shown.getChannelId()).getSound().getLastPathSegment();
        assertEquals("alert", app.getResources().getResourceEntryName(Integer.parseInt(sound)));
    }

    @Test
    public void removedSharedUserAndStreamResultReachTheirScreens() throws Exception {
        DroneMobileApplication app = SignedIn.as("driver@example.com");
        // vehicle_ids is itself a JSON array written as a string, and user_fully_removed is the
        // string true, because every data value in a push is a string.
        receive("{\"removed_user_id\":\"2\",\"subscriber_id\":\"1\",\"vehicle_ids\":\"[101]\",\"user_fully_removed\":\"true\"}", null);
        assertEquals(SharedUserRemovedActivity.class, driver.current().getClass());
        // The message carries only the user id 2, yet the screen shows an email, so the app looks
        // the user up from that id.
        assertEquals("second@example.com", driver.text("tv_removed_user_email"));
        assertTrue(driver.screenText().contains(app.getString(R.string.shared_user_removed_message)));

        receive("{\"trigger\":\"camera_stream_start_failure\"}", null);
        // The stream status is read from the same app's device manager after a message that
        // carries only a trigger.
        assertEquals(StreamStatus.Failed, app.xcDeviceManager.getStreamStatus().getValue().getStatus());
    }

    @Test
    public void newTokenIsRegisteredWithTheUser() throws Exception {
        SignedIn.as("driver@example.com");
        service().onNewToken("fcm-token-1");
        // waitFor polls until the vehicle service's push_tokens table has a row with this exact
        // token.
        SignedIn.waitFor(() -> StandIns.vehicleService().find("push_tokens", "push_notification_token", "fcm-token-1") != null);
    }
}
