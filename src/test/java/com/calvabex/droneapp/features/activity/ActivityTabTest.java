/*
 * Drives the Activity tab the way a user would, through AppDriver: sign in, open the tab, then
 * work the Feed, Trips and Gallery pages with their filters, detail screens, media players and
 * downloads. Most tests first edit the vehicle service's data with update so the screens load a
 * chosen case, and the signed-in data is snapshotted and restored around each test. Screen text is
 * read through texts, which flattens a row's TextViews. shot saves PNGs under target/activity.
 * settle and settleUntil give the app's background work time between steps.
 */
package com.calvabex.droneapp.features.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvabex.droneapp.AppDriver;
import com.calvabex.droneapp.settings.SignedIn;
import com.calvabex.standin.StandIns;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The activity tab, run as a user: sign in from the launcher, open the Activity tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActivityTabTest {
    private final AppDriver driver = new AppDriver();
    private JsonObject saved;

    @Before
    public void save() {
        // Taken before anything a test changes, and put back in restore after the test.
        saved = SignedIn.snapshot();
    }

    @After
    public void restore() {
        SignedIn.restore(saved);
    }

    private void openActivityTab() {
        driver.signIn("driver@example.com");
        driver.settle(3000);
        // settle(3000) is a fixed wait. waitFor then polls until the app reports itself
        // initialized, so the navigation click below does not race start-up.
        com.calvabex.droneapp.SignedIn.waitFor(((com.calvabex.droneapp.DroneMobileApplication) driver.app)::isAppInitialized);
        driver.click("nav_activity");
        driver.settle(3000);
    }

    private void openFeed() {
        openActivityTab();
        // Index 1 is Feed only when Gallery comes first, as it does with a dashcam in the default
        // data. Without a dashcam, index 1 would be Trips.
        selectTab(1);
    }

    private void selectTab(int index) {
        TabLayout tl = (TabLayout) driver.find("tlActivity");
        // A negative index picks the last tab; for example, -1 with three tabs selects index 2.
        // That is Trips in both layouts.
        tl.getTabAt(index < 0 ? tl.getTabCount() - 1 : index).select();
        driver.settle(3000);
    }

    private void shot(String name) throws Exception {
        driver.screenshot(new File("target/activity/" + name + ".png"));
    }

    private String tabs() {
        TabLayout tl = (TabLayout) driver.find("tlActivity");
        StringBuilder sb = new StringBuilder();
        // Each tab title is followed by '|', for example Gallery|Feed|Trips|, so even an empty
        // last title would still show.
        for (int i = 0; i < tl.getTabCount(); i++) sb.append(tl.getTabAt(i).getText()).append('|');
        return sb.toString();
    }

    @Test
    public void tabHostHasGalleryWithADashcam() throws Exception {
        openActivityTab();
        shot("1-tabs-dashcam");
        assertEquals("Gallery|Feed|Trips|", tabs());
        // With a Gallery tab present, the tab host opens on Feed, at position 1.
        assertEquals(1, ((TabLayout) driver.find("tlActivity")).getSelectedTabPosition());
    }

    @Test
    public void tabHostWithoutDashcamHasNoGallery() throws Exception {
        StandIns.vehicleService().update(db -> {
            // Every device gets this product name, which drops the Gallery tab from the tab host.
            for (var d : db.getAsJsonArray("devices")) d.getAsJsonObject().addProperty("product_name", "DR5400");
        });
        openActivityTab();
        shot("1-tabs-no-dashcam");
        assertEquals("Feed|Trips|", tabs());
    }

    @Test
    public void feedPagesThroughEvents() throws Exception {
        StandIns.vehicleService().update(db -> {
            JsonArray logs = db.getAsJsonArray("device_logs");
            // Log 4 is the template. 130 copies with ids 1000 to 1129 give more events than one
            // page holds, so reaching the end has to load more.
            JsonObject report = logs.get(4).getAsJsonObject();
            for (int i = 0; i < 130; i++) {
                JsonObject o = report.deepCopy();
                o.addProperty("id", 1000 + i);
                logs.add(o);
            }
        });
        openFeed();
        shot("2-feed");
        RecyclerView rv = (RecyclerView) driver.find("rvFeed");
        int firstPage = rv.getAdapter().getItemCount();
        // The last row is scrolled to twice, with a settle in between. The first scroll may load
        // more rows, and the second goes to the end of whatever is loaded by then.
        rv.scrollToPosition(firstPage - 1);
        driver.settle(3000);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        driver.settle(3000);
        assertTrue(rv.getAdapter().getItemCount() > firstPage);
    }

    @Test
    public void feedFirstOpenListsEachEventOnce() throws Exception {
        openFeed();
        java.util.List<?> rows = ((androidx.recyclerview.widget.ListAdapter<?, ?>) ((RecyclerView) driver.find("rvFeed")).getAdapter()).getCurrentList();
        // A set drops rows that are equal, so equal sizes mean no event was listed twice.
        assertEquals(new java.util.HashSet<>(rows).size(), rows.size());
    }

    @Test
    public void feedListsAnAlertAndALogThatShareAnId() throws Exception {
        // Alert 0 is given id 1, which a device log also has, since the feed is expected to show
        // two rows with that id. Both rows must be kept rather than merged by id.
        StandIns.vehicleService().update(db -> db.getAsJsonArray("alert_events").get(0).getAsJsonObject().addProperty("id", 1));
        openFeed();
        java.util.List<com.calvabex.droneapp.features.activity.feed.model.FeedEntry> rows = ((androidx.recyclerview.widget.ListAdapter<com.calvabex.droneapp.features.activity.feed.model.FeedEntry, ?>) ((RecyclerView) driver.find("rvFeed")).getAdapter()).getCurrentList();
        assertEquals(2, rows.stream().filter(e -> e.getId() == 1).count());
    }

    @Test
    public void feedWithoutEventsShowsEmptyState() throws Exception {
        StandIns.vehicleService().update(db -> {
            // Both sources are emptied: device logs and alert events.
            db.add("device_logs", new JsonArray());
            db.add("alert_events", new JsonArray());
        });
        openFeed();
        shot("2-feed-empty");
        assertEquals("No activity for these filters", driver.text("tvActivityFeedEmpty"));
    }

    @Test
    public void feedFilterAppliesAndClears() throws Exception {
        openFeed();
        // The first quick-bar button opens the vehicle filter.
        quickBar(0);
        driver.tapText("Family SUV");
        driver.click("btn_apply_filter");
        driver.settle(3000);
        shot("3-filter-vehicles");
        assertTrue(driver.screenText().contains("Geofence"));
        // Captured with only the vehicle filter applied. This is the baseline the cleared state is
        // compared with below.
        String all = feed();
        driver.tapText("All commands");
        driver.tapText(driver.app.getString(com.calvabex.droneapp.R.string.alerts_remote_start));
        shot("3-filter-commands-sheet");
        driver.click("btn_apply_filter");
        driver.settle(3000);
        shot("3-filter-one-command");
        // Narrowing the feed to one command must change what is visible.
        assertFalse(all.equals(feed()));
        // The third quick-bar button opens the sheet that holds the clear action.
        quickBar(2);
        driver.click("btn_clear_filter");
        driver.click("btn_apply_filter");
        driver.settle(3000);
        shot("3-filter-cleared");
        // After clearing, the visible rows match the baseline exactly, text for text.
        assertEquals(all, feed());
    }

    private String feed() {
        StringBuilder sb = new StringBuilder();
        RecyclerView rv = (RecyclerView) driver.find("rvFeed");
        // Only attached child views are read, so this compares what is on screen, not the whole
        // adapter.
        for (int i = 0; i < rv.getChildCount(); i++) sb.append(texts(rv.getChildAt(i))).append('|');
        return sb.toString();
    }

    private static String texts(View v) {
        // Depth-first: each TextView adds its text and a comma, and any other view adds only its
        // children's text. For example, a row with Ignition On, an empty text and 9:15am reads
        // Ignition On,,9:15am,.
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText() + ",";
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    private void quickBar(int index) {
        ((android.view.ViewGroup) driver.find("llButtonContainer")).getChildAt(index).performClick();
        driver.settle();
    }

    @Test
    public void feedDetailsShowAddress() throws Exception {
        openFeed();
        driver.tapText("Device Report");
        driver.settle(3000);
        shot("4-feed-details");
        assertTrue(driver.text("tvFeedEventAddress").contains("200 Park Road"));
    }

    private RecyclerView openTrip() throws Exception {
        openActivityTab();
        // -1 picks the last tab, Trips.
        selectTab(-1);
        quickBar(0);
        driver.tapText("Family SUV");
        driver.click("btn_apply_filter");
        driver.settle(3000);
        shot("5-trips");
        ExpandableListView list = (ExpandableListView) driver.find("elv_trips_list_view");
        // Expanding group 0 puts its children at flat positions 1 onward. Position 1 is therefore
        // the first trip, not the group header.
        list.expandGroup(0);
        driver.settle();
        shot("5-trips-expanded");
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        driver.settle(3000);
        return (RecyclerView) driver.find("rv_activity_trip_events");
    }

    private static String rows(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) sb.append(texts(rv.getChildAt(i))).append('|');
        return sb.toString();
    }

    @Test
    public void tripsOfAVehicleAndTripDetails() throws Exception {
        RecyclerView events = openTrip();
        shot("5-trip-details");
        assertEquals(com.calvabex.droneapp.R.id.tripDetailsFragment, SignedIn.destination(driver));
        String rows = rows(events);
        // The three trip events must appear in this order. The first row's second text is empty
        // and its third is a time such as 9:05am.
        assertTrue(rows, rows.matches("Ignition On,,\\d+:\\d\\d[ap]m,\\|Speed Violation,,.+\\|Ignition Off,,.+\\|"));
        events.getChildAt(0).performClick();
        driver.settle();
        shot("5-trip-event");
        assertTrue(driver.text("tv_trip_details_event_address").startsWith("100 Main Street\nMontreal"));
        // The event's time comes first, then a comma and the date.
        assertTrue(driver.text("tv_event_details_date_time").matches("\\d+:\\d\\d[ap]m, .+"));
    }

    /** A trip whose logs leave out a false violation flag still opens, with its speed violation shown. */
    @Test
    public void tripLogsWithoutAViolationFlag() throws Exception {
        StandIns.vehicleService().update(db -> {
            for (com.google.gson.JsonElement log : db.getAsJsonArray("trips").get(0).getAsJsonObject().getAsJsonArray("logs")) {
                // The key is removed rather than set to false, to check that a missing flag is
                // read as no geofence violation.
                log.getAsJsonObject().remove("is_geofence_violation");
            }
        });
        String rows = rows(openTrip());
        assertTrue(rows, rows.contains("Speed Violation"));
    }

    @Test
    public void tripFilterShowsMotionUpdates() throws Exception {
        StandIns.vehicleService().update(db -> {
            JsonArray logs = db.getAsJsonArray("trips").get(0).getAsJsonObject().getAsJsonArray("logs");
            // A copy of the first log, renamed Location and given id 104. Motion updates stay
            // hidden until the trip filter turns them on.
            JsonObject location = logs.get(0).getAsJsonObject().deepCopy();
            location.addProperty("id", 104);
            location.addProperty("event_name", "Location");
            logs.add(location);
        });
        assertFalse(rows(openTrip()).contains("Location"));
        driver.click("action_trips_filter");
        driver.click("btn_show_motion_updates");
        shot("5-trip-filter");
        driver.click("btn_apply_trip_filter");
        // Preference 170 stores the motion-updates choice as the string true.
        assertEquals("true", com.calvabex.droneapp.AppPreferences.getInstance().getPreferenceString(170));
        assertTrue(rows((RecyclerView) driver.find("rv_activity_trip_events")).contains("Location"));
    }

    @Test
    public void feedDetailsVideoPlaysInThePlayer() throws Exception {
        StandIns.vehicleService().update(db -> db.getAsJsonArray("device_logs").get(4).getAsJsonObject()
                .add("front_channel", db.getAsJsonArray("media").get(1).deepCopy()));
        openFeed();
        driver.tapText("Device Report");
        // Waits for the media's expiry line, which shows once the media part of the details has
        // loaded.
        driver.settleUntil(() -> driver.screenText().contains("This media expires in 2 days"));
        shot("4-feed-details-media");
        driver.click("frontMediaThumbnailView");
        assertEquals("VideoPlayerActivity", driver.current().getClass().getSimpleName());
        androidx.media3.ui.PlayerView view = (androidx.media3.ui.PlayerView) driver.find("exoPlayerView");
        // The player's current item must point at the front video's own file.
        assertEquals("https://api.vehicle-service.example/media/device/9600300003/front-0002.mp4",
                view.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        // The stand-in serves a placeholder image for the file: the player shows it and ends, with no error.
        driver.settleUntil(() -> view.getPlayer().getPlaybackState() == androidx.media3.common.Player.STATE_ENDED);
        shot("8-video-player");
        assertEquals(androidx.media3.common.Player.STATE_ENDED, view.getPlayer().getPlaybackState());
        assertEquals(null, view.getPlayer().getPlayerError());
    }

    @Test
    public void videoPlayerReportsAMediaItCannotLoad() throws Exception {
        openActivityTab();
        driver.current().startActivity(com.calvabex.droneapp.features.activity.xc.videoplayer.VideoPlayerActivity.Companion
                .createIntentForMediaUploadPushNotification(driver.app, "9600300003", 99));
        driver.settleUntil(() -> driver.screenText().contains("Not found"));
        shot("8-video-player-not-found");
        assertEquals("Not found", driver.text("tvMessage"));
    }

    private void openCloudGallery() throws Exception {
        openActivityTab();
        selectTab(0);
        // The gallery may open on the SD card source. Only in that case is the quick-bar source
        // button used to switch to the cloud.
        if (driver.screenText().contains(driver.app.getString(com.calvabex.droneapp.R.string.gallery_filter_sd_card))) {
            quickBar(1);
            driver.tapText(driver.app.getString(com.calvabex.droneapp.R.string.gallery_filter_cloud_title));
            driver.click("btn_apply_filter");
            driver.settle(3000);
        }
        shot("6-gallery");
    }

    @Test
    public void galleryItemActions() throws Exception {
        openCloudGallery();
        // Opens the options of the first row, which is media 1, as the star check below shows.
        driver.click("ivGalleryItemOptions");
        driver.settle(2000);
        shot("6-gallery-actions");
        assertEquals(com.calvabex.droneapp.R.id.activityGalleryBottomSheetFragment, SignedIn.destination(driver));
        driver.tapText("Remove star");
        driver.settle(2000);
        // The star is cleared in the service's data, not only on screen.
        assertFalse(StandIns.vehicleService().find("media", "id", "1").get("is_favorite").getAsBoolean());
    }

    @Test
    public void galleryRowsShowTheChosenCameraViewsThumbnail() throws Exception {
        // A recording of both cameras: a rear file made in the same second as the front video 2.
        StandIns.vehicleService().update(db -> {
            // A copy of media 2 with id 4, its own rear key, filename and channel, and a rear
            // thumbnail URL.
            JsonObject rear = StandIns.vehicleService().find("media", "id", "2").deepCopy();
            rear.addProperty("id", 4);
            rear.addProperty("key", "9600300003/rear-0002.mp4");
            rear.addProperty("local_filename", "rear-0002.mp4");
            rear.addProperty("camera_channel", "rear");
            rear.getAsJsonArray("thumbnails").get(0).getAsJsonObject().addProperty("url", "https://api.vehicle-service.example/media/device/9600300003/rear-0002-thumb.jpg");
            db.getAsJsonArray("media").add(rear);
        });
        openCloudGallery();
        RecyclerView rv = (RecyclerView) driver.find("rvActivityGallery");
        com.calvabex.droneapp.features.activity.xc.GalleryCloudDataAdapter adapter = (com.calvabex.droneapp.features.activity.xc.GalleryCloudDataAdapter) rv.getAdapter();
        // The same media, now with the rear camera chosen.
        adapter.setData(adapter.getCurrentList(), com.calvabex.droneapp.features.activity.xc.model.CameraChannel.Rear);
        driver.settle();
        StringBuilder thumbnails = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Glide keeps its request on each thumbnail view under this tag. At least one row's
            // tag must name the rear thumbnail.
            thumbnails.append(rv.getChildAt(i).findViewById(com.calvabex.droneapp.R.id.ivMediaThumbnail).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).append('|');
        }
        assertTrue(thumbnails.toString(), thumbnails.toString().contains("rear-0002-thumb"));
    }

    @Test
    public void galleryItemOpensImageViewer() throws Exception {
        openCloudGallery();
        // Tapping the snapshot label opens the photo's viewer directly.
        driver.tapText(driver.app.getString(com.calvabex.droneapp.R.string.gallery_filter_event_type_snapshot));
        driver.settle(2000);
        shot("8-image-viewer");
        assertEquals("ImageViewerActivity", driver.current().getClass().getSimpleName());
    }

    private void download() throws Exception {
        openCloudGallery();
        driver.click("ivGalleryItemOptions");
        driver.click("galleryItemActionDownload");
        driver.settle(1000);
        // Chooses Wi-Fi and cellular, and the long settle lets the download's checks finish before
        // the caller asserts.
        driver.click("tvDownloadWiFiAndCellular");
        driver.settle(8000);
    }

    @Test
    public void downloadWithAFullPhoneShowsItsDialog() throws Exception {
        // No storage stats are registered before this download, and the phone-full dialog is the
        // expected result.
        download();
        shot("6-phone-full");
        assertEquals(com.calvabex.droneapp.R.id.downloadPhoneStorageFullDialog, SignedIn.destination(driver));
    }

    @Test
    public void downloadWithoutInternetShowsItsDialog() throws Exception {
        // 900000 of 1000000 blocks are free and available, which is enough room, so only the
        // network check is left to fail.
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1000000, 900000, 900000);
        download();
        shot("6-no-internet");
        assertEquals(com.calvabex.droneapp.R.id.galleryDownloadNoInternetDialog, SignedIn.destination(driver));
    }

    /** The gallery switched to the SD card, the phone joined to the dashcam's Wi-Fi. */
    private RecyclerView openSdCardGallery() throws Exception {
        openActivityTab();
        selectTab(0);
        quickBar(1);
        driver.tapText(driver.app.getString(com.calvabex.droneapp.R.string.gallery_filter_sd_card));
        driver.click("btn_apply_filter");
        // Joins the dashcam's Wi-Fi from the prompt shown for the SD card source. Rows appear once
        // the camera's files are listed.
        driver.click("btnWiFiConnect");
        RecyclerView rv = (RecyclerView) driver.find("rvActivityGallery");
        driver.settleUntil(() -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    @Test
    public void gallerySdCardSourceListsTheCamerasFiles() throws Exception {
        RecyclerView rv = openSdCardGallery();
        shot("6-sd-card");
        // The camera's card lists exactly four items.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertTrue(driver.screenText().contains(driver.app.getString(com.calvabex.droneapp.R.string.gallery_filter_event_type_snapshot)));
        // The photo's details draw its thumbnail, and the image viewer the photo (Picasso reads the file's rotation).
        driver.tapText(driver.app.getString(com.calvabex.droneapp.R.string.gallery_filter_event_type_snapshot));
        android.widget.ImageView thumbnail = (android.widget.ImageView) driver.find("imageView");
        driver.settleUntil(() -> thumbnail.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        shot("6-sd-card-photo-details");
        assertTrue(thumbnail.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        driver.click("imageView");
        assertEquals("ImageViewerActivity", driver.current().getClass().getSimpleName());
        android.widget.ImageView photo = driver.current().findViewById(com.calvabex.droneapp.R.id.imageView);
        driver.settleUntil(() -> photo.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        shot("8-sd-card-image-viewer");
        assertTrue(photo.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // The loading spinner is hidden once the photo is drawn.
        assertEquals(View.GONE, driver.current().findViewById(com.calvabex.droneapp.R.id.pbFileLoading).getVisibility());
    }

    @Test
    public void galleryDetailsShareAndDelete() throws Exception {
        openCloudGallery();
        driver.click("ivGalleryItemOptions");
        shot("6-gallery-actions-labels");
        driver.tapText("More info");
        shot("6-gallery-details");
        assertEquals(com.calvabex.droneapp.R.id.galleryDetailsFragment, SignedIn.destination(driver));
        driver.click("btnDownload");
        assertEquals(com.calvabex.droneapp.R.id.downloadMediaSettingDialog, SignedIn.destination(driver));
        shot("6-download-setting");
        // Pops back to the activity screen and keeps it (inclusive is false), so the gallery rows
        // are shown again.
        SignedIn.nav(driver).popBackStack(com.calvabex.droneapp.R.id.activityFragment, false);
        driver.settle();
        driver.click("ivGalleryItemOptions");
        driver.tapText("Share with Drone");
        shot("6-gallery-share");
        driver.click("btnShare");
        // Sharing sets the media's shared flag in the service's data.
        assertTrue(StandIns.vehicleService().find("media", "id", "1").get("is_shared_with_firstech").getAsBoolean());
        int before = ((RecyclerView) driver.find("rvActivityGallery")).getAdapter().getItemCount();
        driver.click("ivGalleryItemOptions");
        driver.tapText("Delete");
        shot("6-gallery-delete");
        driver.click("btnDelete");
        driver.settleUntil(() -> StandIns.vehicleService().find("media", "id", "1") == null);
        assertEquals(null, StandIns.vehicleService().find("media", "id", "1"));
        // The gallery drops exactly the deleted row.
        assertEquals(before - 1, ((RecyclerView) driver.find("rvActivityGallery")).getAdapter().getItemCount());
        // The newest item left is a video: deleted, it is gone from the store too (it would come back otherwise).
        driver.click("ivGalleryItemOptions");
        driver.tapText("Delete");
        driver.click("btnDelete");
        driver.settleUntil(() -> StandIns.vehicleService().find("media", "id", "2") == null);
        assertEquals(null, StandIns.vehicleService().find("media", "id", "2"));
    }

    @Test
    public void galleryAsksToEnableEventUploads() throws Exception {
        StandIns.vehicleService().update(db -> StandIns.vehicleService().find("devices", "device_key", "9600300003")
                .getAsJsonObject("camera_settings").getAsJsonObject("recording").addProperty("is_auto_upload_events_enabled", false));
        openActivityTab();
        selectTab(0);
        driver.find("btnEnable");
        shot("6-upload-events");
        driver.click("btnEnable");
        assertTrue(StandIns.vehicleService().find("devices", "device_key", "9600300003").getAsJsonObject("camera_settings")
                .getAsJsonObject("recording").get("is_auto_upload_events_enabled").getAsBoolean());
    }

    /**
     * A download queued while the phone's network is not yet validated, run once it is but with the phone full by
     * then: it fails in the downloads screen.
     */
    private void failedDownload() throws Exception {
        com.calvabex.droneapp.imagecrop.CropImageActivityTest.openJavaIo();
        // There is enough free space when the download is queued.
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1000000, 900000, 900000);
        android.net.ConnectivityManager cm = driver.app.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        org.robolectric.Shadows.shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        org.robolectric.Shadows.shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The network is Wi-Fi with internet but not yet VALIDATED, so the download waits in the
        // queue.
        org.robolectric.Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        download();
        driver.click("action_activity_downloads");
        assertEquals(com.calvabex.droneapp.R.id.galleryDownloadsFragment, SignedIn.destination(driver));
        driver.find("cvDownload");
        shot("7-download-queued");
        // Zero free and available blocks: the phone is full by the time the download runs.
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1000000, 0, 0);
        org.robolectric.Shadows.shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Only WorkManager's callbacks receive the validated capabilities. Its network constraint
        // is then met and the queued work runs.
        for (android.net.ConnectivityManager.NetworkCallback c : org.robolectric.Shadows.shadowOf(cm).getNetworkCallbacks())
            if (c.getClass().getName().startsWith("androidx.work")) c.onCapabilitiesChanged(cm.getActiveNetwork(), caps);
        // The retry button marks the failed state.
        driver.find("ivRetry");
        shot("7-download-failed");
    }

    @Test
    public void failedDownloadRetriedLandsInThePhone() throws Exception {
        failedDownload();
        // Space is freed again before the retry.
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1000000, 900000, 900000);
        driver.click("ivRetry");
        driver.find("ivSuccess");
        shot("7-download-done");
        // The expected bytes are what the vehicle service returns for the photo's path, so the
        // phone's copy must match the served file byte for byte.
        assertLandedInThePhone("front-0001.jpg", StandIns.vehicleService().handle(new com.calvabex.standin.StandInRequest("GET",
                "api.vehicle-service.example", "/media/device/9600300003/front-0001.jpg", null, null, null)).body);
    }

    /** The phone's gallery (MediaStore) holds one picture: this file with these bytes. */
    private void assertLandedInThePhone(String name, byte[] bytes) throws Exception {
        // Images on the primary external volume, where a saved picture is expected to land.
        android.net.Uri images = android.provider.MediaStore.Images.Media.getContentUri(android.provider.MediaStore.VOLUME_EXTERNAL_PRIMARY);
        android.database.Cursor c = driver.app.getContentResolver().query(images, new String[]{"_id", "_display_name"}, null, null, null);
        // Only the first row is checked, against both its name and its bytes.
        assertTrue(c.moveToFirst());
        assertEquals(name, c.getString(1));
        try (java.io.InputStream in = driver.app.getContentResolver().openInputStream(android.content.ContentUris.withAppendedId(images, c.getLong(0)))) {
            org.junit.Assert.assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void cancelledDownloadLeavesTheQueue() throws Exception {
        failedDownload();
        // Cancelling the failed download empties the queue, so the no-downloads text shows.
        driver.click("ivCancel");
        driver.find("tvNoDownloads");
    }

    @Test
    public void sdCardPhotoDownloadsFromItsDetailsIntoThePhone() throws Exception {
        com.calvabex.droneapp.imagecrop.CropImageActivityTest.openJavaIo();
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1000000, 900000, 900000);
        openSdCardGallery();
        driver.tapText(driver.app.getString(com.calvabex.droneapp.R.string.gallery_filter_event_type_snapshot));
        shot("6-sd-card-details");
        assertEquals(com.calvabex.droneapp.R.id.galleryDetailsFragment, SignedIn.destination(driver));
        driver.click("btnDownload");
        SignedIn.nav(driver).popBackStack(com.calvabex.droneapp.R.id.activityFragment, false);
        driver.click("action_activity_downloads");
        ((TabLayout) driver.find("tabLayout")).getTabAt(1).select();
        driver.find("ivSuccess");
        shot("7-sd-card-download-done");
        // The first file in the camera card's Photo folder is the one expected in the phone,
        // compared byte for byte.
        File photo = new File(StandIns.dashcam().sdCard, "Photo").listFiles()[0];
        assertLandedInThePhone(photo.getName(), java.nio.file.Files.readAllBytes(photo.toPath()));
    }
}
