/*
 * Opens one vehicle's dashcam settings before each test, then checks the sub-screens: the screen
 * each row opens, values read from the dashcam, changes saved back to the device record in the
 * vehicle service, Wi-Fi name and password rules, the unsaved-changes prompt, storage actions, and
 * commands that reach the dashcam. open snapshots the signed-in store and navigates to the screen,
 * and restore puts the store back and resets the dashcam's recorded state. camera reads the saved
 * values back from the store, so the assertions check what was stored and not what the screen
 * shows. row first pops back to the settings list, which lets one test visit several sub-screens
 * in turn.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.calvabex.droneapp.AppDriver;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.settings.SignedIn;
import com.calvabex.standin.StandIns;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashcamSettingsTest {
    private JsonObject saved;
    private AppDriver driver;

    @Before
    public void open() {
        saved = SignedIn.snapshot();
        // Settings tab, Vehicles, the dashcam vehicle (103, "Commuter"), Dashcam settings.
        driver = SignedIn.settingsTab("driver@example.com");
        SignedIn.tapRow(driver, "tniVehicles");
        // A longer settle, since the vehicle list and its devices must load before the dashcam
        // rows can appear.
        driver.settle(5000); // the list and its devices (which tell a dashcam) load
        driver.tapText("Commuter");
        SignedIn.tapRow(driver, "twn_dashcam_settings");
        assertEquals(R.id.dashcamSettingsFragment, SignedIn.destination(driver));
    }

    @After
    public void restore() {
        SignedIn.restore(saved);
        // Also clears the commands and values the dashcam recorded, so later tests start empty.
        StandIns.dashcam().reset();
    }

    /** The dashcam's settings as the vehicle service keeps them (section: wifi, system, recording). */
    private static JsonObject camera(String section) {
        JsonObject device = StandIns.vehicleService().find("devices", "device_key", "9600300003");
        // "sd" is read from the device's sd_card_usage; every other section comes from
        // camera_settings.
        return section.equals("sd") ? device.getAsJsonObject("sd_card_usage") : device.getAsJsonObject("camera_settings").getAsJsonObject(section);
    }

    private void row(String id) {
        // A non-inclusive pop leaves dashcamSettingsFragment on top, which closes any open
        // sub-screen or dialog and does nothing when the list is already shown.
        SignedIn.nav(driver).popBackStack(R.id.dashcamSettingsFragment, false);
        driver.settle();
        SignedIn.tapRow(driver, id);
    }

    private void save() {
        ((Toolbar) driver.find("toolbar")).getMenu().performIdentifierAction(R.id.action_save, 0);
        driver.settle();
    }

    private void toggle(String id) {
        driver.find(id).findViewById(R.id.sw_action).performClick();
        driver.settle(300);
    }

    /** Drags a TitledSeekBar's bar to the given fraction of its width, as a finger would. */
    private void slide(String id, float fraction) {
        // Child 1 of the TitledSeekBar is taken to be its SeekBar.
        android.widget.SeekBar bar = (android.widget.SeekBar) ((android.view.ViewGroup) driver.find(id)).getChildAt(1);
        // The point is left padding plus the fraction of the track. For example, a width of 300
        // with padding of 16 on each side and a fraction of 0.5 gives 16 + 0.5 × 268 = 150.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long t = android.os.SystemClock.uptimeMillis();
        // Sends a press and release at the same point and time, halfway down the bar, so the bar
        // jumps to that spot as it would for a tap.
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, x, bar.getHeight() / 2f, 0));
        }
        driver.settle(300);
    }

    private void confirm(int button) {
        // The latest dialog can be either a framework AlertDialog or an AppCompat one; they are
        // unrelated classes, so each needs its own cast.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(button)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(button)).performClick();
        driver.settle();
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        Object[][] rows = {{"sniCameraSounds", R.id.dashcamCameraSoundsSettingsFragment},
                {"sniDataOverlay", R.id.dashcamDataOverlaySettingsFragment}, {"sniDataUsage", R.id.dashcamDataUsageSettingsFragment},
                {"sniDrivingSensor", R.id.dashcamDrivingSensorSettingsFragment}, {"sniFrontCameraSettings", R.id.dashcamCameraSettingsFragment},
                {"sniRearCameraSettings", R.id.dashcamCameraSettingsFragment}, {"sniParkingMode", R.id.dashcamParkingModeSettingsFragment},
                {"sniParkingSensors", R.id.dashcamParkingSensorsSettingsFragment}, {"sniPowerSavingMode", R.id.dashcamPowerSavingModeSettingsFragment},
                {"sniStorage", R.id.dashcamStorageSettingsFragment}, {"sniUpdateDashCam", R.id.dashcamUpdateFirmwareFragment},
                {"sniWifiSettings", R.id.dashcamWifiSettingsFragment}};
        for (Object[] r : rows) {
            row((String) r[0]);
            // The row id is the failure message, so a mismatch names the row that failed; both
            // camera rows open the same fragment.
            assertEquals((String) r[0], r[1], SignedIn.destination(driver));
        }
    }

    @Test
    public void cameraPreviewJoinsTheDashcamWiFi() {
        row("sniRearCameraSettings");
        // The rear row sets the toolbar title to the rear-camera string.
        assertEquals(driver.app.getString(R.string.dashcam_settings_rear_camera), ((Toolbar) driver.find("toolbar")).getTitle().toString());
        SignedIn.tapRow(driver, "sni_camera_preview");
        driver.settle(5000);
        assertEquals(R.id.dashcamCameraPreviewFragment, SignedIn.destination(driver));
        // The phone joined the dashcam's Wi-Fi (no connect prompt) and asked the dashcam for its audio setting.
        assertFalse(driver.find("videoPlayerView").getRootView().findViewById(R.id.connectWifiLayoutContainer).isShown());
        // Waits until the dashcam has recorded the command, because the request can arrive after
        // the settle.
        com.calvabex.droneapp.SignedIn.waitFor(() -> StandIns.dashcam().commands.contains("Camera.Menu.*="));
    }

    @Test
    public void settingsLoadForAVehicleWithNoneCachedYet() {
        // An inclusive pop removes the settings screen as well, so tapping the row below builds it
        // again from scratch.
        SignedIn.nav(driver).popBackStack(R.id.dashcamSettingsFragment, true);
        driver.settle();
        com.calvabex.droneapp.DroneMobileApplication app = (com.calvabex.droneapp.DroneMobileApplication) driver.app;
        // Clearing the cached settings makes the reopened screen fetch them; the row text and the
        // non-null system section show that the fetch happened.
        app.getVehicleByDeviceKey("9600300003").setDashcamSettings(null);
        SignedIn.tapRow(driver, "twn_dashcam_settings");
        assertEquals("On", ((android.widget.TextView) driver.find("sniCameraSounds").findViewById(R.id.tv_alt_text)).getText().toString());
        assertTrue(app.getVehicleByDeviceKey("9600300003").getDashcamSettings().getSystem() != null);
    }

    @Test
    public void dashcamReceivesAWiFiPasswordWithQueryDelimiters() throws Exception {
        cameraPreviewJoinsTheDashcamWiFi();
        // runBlocking calls the suspend function from Java by passing its continuation c.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, c) ->
                ((com.calvabex.droneapp.DroneMobileApplication) driver.app).wifiManager.setWiFiSettings(new com.calvabex.droneapp.models.XCWiFiSettings("MyCam-103", "a&b#c"), c));
        // The password containing & and # reaches the dashcam unchanged.
        assertEquals("a&b#c", StandIns.dashcam().value("Net.WIFI_AP.CryptoKey"));
    }

    @Test
    public void wifiNameAndPasswordSaved() {
        row("sniWifiSettings");
        assertEquals("DASHCAM-0003", ((com.google.android.material.textfield.TextInputLayout) driver.find("til_dashcam_wifi_ssid")).getEditText().getText().toString());
        driver.type("til_dashcam_wifi_ssid", "MyCam-103").type("til_dashcam_wifi_password", "Secret12345");
        driver.find("btnSave").performClick(); // no full settle: the confirmation hides after 3 s
        assertEquals(driver.app.getString(R.string.dashcam_settings_wifi_save_settings_success), driver.text("tvMessage"));
        assertEquals("MyCam-103", camera("wifi").get("network_id").getAsString());
        assertEquals("Secret12345", camera("wifi").get("network_password").getAsString());
    }

    @Test
    public void wifiNameAndPasswordRules() {
        row("sniWifiSettings");
        // Each row holds a name, a password and the expected message. From the values: a space or
        // ! is rejected, a 5-character name is too short and a 25-character one is too long, and a
        // 7-character password is too short while 11 characters are accepted.
        String[][] cases = {{"", "Secret12345", driver.app.getString(R.string.empty_field_error)},
                {"My Cam!", "Secret12345", driver.app.getString(R.string.dashcam_settings_wifi_ssid_contains_special_characcters_error)},
                {"Cam-1", "Secret12345", driver.app.getString(R.string.dashcam_settings_wifi_ssid_incorrect_length_error)},
                {"Cam-0123456789-0123456789", "Secret12345", driver.app.getString(R.string.dashcam_settings_wifi_ssid_incorrect_length_error)},
                {"MyCam-103", "", driver.app.getString(R.string.empty_field_error)},
                {"MyCam-103", "pass word", driver.app.getString(R.string.dashcam_settings_wifi_password_contains_special_characcters_error)},
                {"MyCam-103", "Secret1", driver.app.getString(R.string.dashcam_settings_wifi_password_incorrect_length_error)}};
        for (String[] c : cases) {
            driver.type("til_dashcam_wifi_ssid", c[0]).type("til_dashcam_wifi_password", c[1]).click("btnSave");
            assertEquals(c[0] + "/" + c[1], c[2], driver.text("tvMessage"));
            // After each refused save the stored name is still the original one.
            assertEquals("DASHCAM-0003", camera("wifi").get("network_id").getAsString());
        }
    }

    @Test
    public void settingsReadTheDashcamAndSaveChanges() {
        row("sniCameraSounds");
        assertTrue(((com.calvabex.droneapp.widgets.SettingsNavItem) driver.find("sniCameraSounds")).isChecked());
        toggle("sniCameraSounds");
        save();
        // Sound starts on with volume 3, as the unsaved-changes test shows, and switching it off
        // stores 0.
        assertEquals(0, camera("system").get("speaker_volume").getAsInt());
        assertEquals(R.id.dashcamSettingsFragment, SignedIn.destination(driver));

        row("sniDataOverlay");
        toggle("sniDataOverlaySpeed");
        save();
        assertTrue(camera("recording").get("is_speed_overlay_enabled").getAsBoolean());

        row("sniPowerSavingMode");
        toggle("sniPowerSavingMode");
        save();
        assertEquals(11.7, camera("system").get("power_save_voltage").getAsDouble(), 0.001);

        row("sniParkingMode");
        // The row's extra icon opens the details dialog, and after Got it the row itself is tapped
        // to pick motion mode.
        driver.find("sriParkingModeMotion").findViewById(R.id.extraAction).performClick();
        driver.settle();
        assertEquals(R.id.dashcamParkingModeDetailsDialog, SignedIn.destination(driver));
        driver.click("btnGotIt");
        driver.find("sriParkingModeMotion").performClick();
        save();
        assertEquals("on_motion", camera("recording").get("parking_recording_mode").getAsString());

        row("sniDrivingSensor");
        // Dragging to the far right end stores a driving sensitivity of 1.
        slide("tsbDrivingSensitivity", 1f);
        save();
        assertEquals(1, camera("system").get("driving_sensitivity").getAsInt());

        row("sniParkingSensors");
        SignedIn.tapRow(driver, "sniShockSensor");
        assertTrue(((com.calvabex.droneapp.widgets.SettingsNavItem) driver.find("sniShockSensor")).isChecked());
        slide("tsbShockSensor", 0f);
        save();
        JsonObject das = StandIns.vehicleService().find("vehicles", "id", 103).getAsJsonObject("_das");
        // The stored shock level starts at 4, so any other value shows that the left-end slide was
        // saved.
        assertTrue(das.get("shock_1_level").getAsInt() != 4);
    }

    @Test
    public void shockSensitivityMatchingTheStoredRawValueIsSaved() {
        // Stored shock level 4 shows as sensitivity 4; sensitivity 6 is a change and must be sent (level 2).
        row("sniParkingSensors");
        SignedIn.tapRow(driver, "sniShockSensor");
        slide("tsbShockSensor", 5f / 6f);
        // Confirms the bar really reads 6 before saving, so a missed slide cannot pass unnoticed.
        assertEquals(6, ((com.calvabex.droneapp.widgets.TitledSeekBar) driver.find("tsbShockSensor")).getProgress());
        save();
        JsonObject das = StandIns.vehicleService().find("vehicles", "id", 103).getAsJsonObject("_das");
        assertEquals(2, das.get("shock_1_level").getAsInt());
    }

    @Test
    public void leavingWithUnsavedChangesAsksFirst() {
        row("sniCameraSounds");
        toggle("sniCameraSounds");
        SignedIn.navigateUp(driver);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Leave page", org.robolectric.Shadows.shadowOf(ask).getTitle().toString());
        // The positive button discards the change, so the volume stays at 3.
        confirm(AlertDialog.BUTTON_POSITIVE); // discard
        assertEquals(R.id.dashcamSettingsFragment, SignedIn.destination(driver));
        assertEquals(3, camera("system").get("speaker_volume").getAsInt());

        row("sniCameraSounds");
        toggle("sniCameraSounds");
        SignedIn.navigateUp(driver);
        // The negative button saves before leaving, so the change reaches the store.
        confirm(AlertDialog.BUTTON_NEGATIVE); // save
        assertEquals(0, camera("system").get("speaker_volume").getAsInt());
        assertEquals(R.id.dashcamSettingsFragment, SignedIn.destination(driver));

        row("sniCameraSounds");
        SignedIn.navigateUp(driver); // nothing changed: leaves at once
        assertEquals(R.id.dashcamSettingsFragment, SignedIn.destination(driver));
    }

    @Test
    public void storagePartitionAndDataUsage() {
        row("sniStorage");
        assertTrue(driver.screenText().contains("of 64 GB used"));
        SignedIn.tapRow(driver, "sniPartitionSettings");
        driver.find("sriPartitionMode2").performClick();
        save();
        // The new partition mode asks for confirmation first; after confirming, the new allocation
        // is stored and the normal usage goes back to 0.
        confirm(AlertDialog.BUTTON_POSITIVE);
        assertEquals("driving_75_event_15_parking_5", camera("system").get("sd_card_storage_allocation").getAsString());
        assertEquals(0, camera("sd").get("normal_percent").getAsInt());

        row("sniDataUsage");
        assertTrue(driver.screenText().contains("of 1 GB used"));
    }

    @Test
    public void rebootForFirmwareUpdate() {
        row("sniUpdateDashCam");
        driver.find("btnReboot").performClick(); // no full settle: the message hides after 3 s
        assertEquals("Reboot command sent to the dash cam", driver.text("tvMessage"));
    }

    @Test
    public void formatSdCard() {
        row("sniStorage");
        SignedIn.tapRow(driver, "sniFormatSDCard");
        // Confirming the format empties the normal recordings share, which reads back as 0.
        confirm(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, camera("sd").get("normal_percent").getAsInt());
    }
}
