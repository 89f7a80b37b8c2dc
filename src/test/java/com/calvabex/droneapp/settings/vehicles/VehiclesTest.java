package com.calvabex.droneapp.settings.vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.calvabex.droneapp.AppDriver;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.settings.SignedIn;
import com.calvabex.standin.StandIns;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class VehiclesTest {
    private final JsonObject saved = SignedIn.snapshot();

    @After
    public void putBackData() {
        SignedIn.restore(saved);
    }

    /** Signed in, settings tab -> Vehicles, then the named vehicle's settings hub. */
    private static AppDriver hub(String vehicle) {
        return hub("driver@example.com", vehicle);
    }

    private static AppDriver hub(String email, String vehicle) {
        AppDriver driver = SignedIn.settingsTab(email);
        SignedIn.tapRow(driver, "tniVehicles");
        // Typing the name into the search field filters the list first, so the row is on screen
        // when tapText looks for it. The assertion then makes sure the tap opened the hub.
        driver.type("etInput", vehicle).tapText(vehicle);
        assertEquals(R.id.vehicleSettingsFragment, SignedIn.destination(driver));
        return driver;
    }

    private static JsonObject vehicle(int id) {
        return StandIns.vehicleService().find("vehicles", "id", id);
    }

    /** Flips the switch inside the view with this id, as a finger on it would. */
    private static void toggle(AppDriver driver, String id) {
        // Descends through each view's last child until a CompoundButton turns up, so the click
        // lands on the switch itself. A leaf that is not a ViewGroup before then ends in a
        // ClassCastException.
        View v = driver.find(id);
        while (!(v instanceof CompoundButton)) v = ((ViewGroup) v).getChildAt(((ViewGroup) v).getChildCount() - 1);
        v.performClick();
        driver.settle();
    }

    private static void save(AppDriver driver) {
        ((Toolbar) driver.find("toolbar")).getMenu().performIdentifierAction(R.id.action_save, 0);
        driver.settle(2000);
    }

    @Test
    public void listSearchesAndHubRowsFollowTheVehicle() {
        AppDriver driver = SignedIn.settingsTab("driver@example.com");
        SignedIn.tapRow(driver, "tniVehicles");
        RecyclerView list = (RecyclerView) driver.find("rv_vehicles");
        // The default user's list holds three vehicles, and "truck" narrows it to Work Truck
        // alone, so the search ignores case.
        assertEquals(3, list.getAdapter().getItemCount());
        driver.type("etInput", "truck");
        assertEquals(1, list.getAdapter().getItemCount());
        driver.tapText("Work Truck");
        assertEquals(R.id.vehicleSettingsFragment, SignedIn.destination(driver));
        // Work Truck's hub has a transfer row but no Dashcam row, while Commuter's shows Dashcam,
        // so the hub rows follow the vehicle.
        assertTrue(driver.screenText().contains("Transfer vehicle"));
        assertFalse(driver.screenText().contains("Dashcam"));
        driver.current().onBackPressed();
        driver.settle();
        // Clearing the search brings back the full list before Commuter is tapped.
        driver.type("etInput", "");
        driver.tapText("Commuter");
        assertTrue(driver.screenText(), driver.screenText().contains("Dashcam"));
    }

    @Test
    public void sharedDriverSeesNoOwnerOnlyRows() {
        // Adds a keylocker block to vehicle 101, so the only thing hiding the keylocker row below
        // is the user's shared access.
        StandIns.vehicleService().update(db -> vehicle(101).add("keylocker", JsonParser.parseString(
                "{\"keylocker_armed\":true,\"keylocker_button_disabled\":false,\"keylocker_button_is_controllable\":true,\"remote_disarms_keylocker\":false}")));
        AppDriver driver = hub("second@example.com", "Family SUV");
        // Each of these five rows must be visible to the shared driver, and the row id serves as
        // the failure message.
        for (String row : new String[]{"twn_vehicle_info", "twn_vehicle_controls", "twn_vehicle_alerts", "twn_vehicle_system", "twn_vehicle_service_mode"})
            assertEquals(row, View.VISIBLE, driver.find(row).getVisibility());
        String shown = driver.screenText();
        assertFalse(shown, shown.contains(driver.app.getString(R.string.vehicle_row_transfer)));
        assertFalse(shown, shown.contains(driver.app.getString(R.string.vehicle_row_keylocker)));
    }

    @Test
    public void vehicleInfoSavesOnTheServer() throws Exception {
        AppDriver driver = hub("Family SUV");
        SignedIn.tapRow(driver, "twn_vehicle_info");
        driver.type("et_vehicle_name", "Family Van").type("et_vehicle_year", "2022").type("et_vehicle_make", "Kia")
                .type("et_vehicle_model", "Carnival").type("et_vehicle_license", "ABC 123").click("btn_vehicle_save");
        driver.settle(2000);
        JsonObject v = vehicle(101);
        assertEquals("Family Van", v.get("vehicle_name").getAsString());
        assertEquals(2022, v.get("vehicle_year").getAsInt());
        assertEquals("Carnival", v.get("vehicle_model").getAsString());
        assertEquals("ABC 123", v.get("vehicle_license_plate").getAsString());
        driver.click("iv_edit_image");
        // Picks item 1 of the image source dialog, which starts an activity for a result.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        File photo = File.createTempFile("car", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Answers the recorded pick intent with RESULT_OK and the temp file's URI, as a gallery
        // would. The upload then sets the vehicle's image path.
        Intent pick = shadowOf(driver.current()).getNextStartedActivityForResult().intent;
        shadowOf(driver.current()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        driver.settle(3000);
        assertTrue(vehicle(101).get("image").getAsString().contains("/media/images/upload-"));
    }

    @Test
    public void vehicleInfoRejectsYearOutOfRangeAndEmptyName() {
        AppDriver driver = hub("Family SUV");
        SignedIn.tapRow(driver, "twn_vehicle_info");
        // 1865 is refused, and the failure dialog shows its title above the invalid-year message.
        driver.type("et_vehicle_year", "1865").click("btn_vehicle_save");
        driver.settle(1000);
        assertTrue(driver.screenText().contains(driver.app.getString(R.string.failedtoupdate_title) + "\n" + driver.app.getString(R.string.invalidvehicleyear_message)));
        // Back closes the dialog and keeps the form.
        driver.current().onBackPressed();
        driver.settle();
        // With a valid year but an empty name, the form shows the empty-field error. Nothing
        // reaches the server, so the stored name is unchanged.
        driver.type("et_vehicle_year", "2021").type("et_vehicle_name", "").click("btn_vehicle_save");
        driver.settle(1000);
        assertTrue(driver.screenText().contains(driver.app.getString(R.string.empty_field_error)));
        assertEquals("Family SUV", vehicle(101).get("vehicle_name").getAsString());
    }

    /** Vehicles list, its add action, then the serial and name a user types. */
    private static AppDriver addVehicle(String serial, String name) {
        AppDriver driver = SignedIn.settingsTab("driver@example.com");
        SignedIn.tapRow(driver, "tniVehicles");
        ((Toolbar) driver.find("toolbar")).getMenu().performIdentifierAction(R.id.action_add, 0);
        driver.settle();
        // Returns the driver with Add already tapped, so callers only wait and check.
        return driver.type("et_serial_number", serial).type("et_vehicle_name", name).click("btn_add");
    }

    @Test
    public void addVehicleBySerial() {
        // Clears the onboarding flag on the device's vehicle template before adding, and the test
        // then expects the flow to return to the vehicle list.
        StandIns.vehicleService().update(db -> StandIns.vehicleService().find("devices", "device_key", "GG2000004")
                .getAsJsonObject("_vehicle_template").addProperty("needs_vehicle_onboarding", false));
        AppDriver driver = addVehicle("GG2000004", "Weekend Car");
        driver.settle(5000);
        JsonObject added = StandIns.vehicleService().find("vehicles", "device_key", "GG2000004");
        assertNotNull(added);
        assertEquals("Weekend Car", added.get("vehicle_name").getAsString());
        // The new vehicle must be in the service, in the app's own vehicles by device key, and on
        // the list as its fourth row.
        assertNotNull(((com.calvabex.droneapp.DroneMobileApplication) driver.app).getVehicleByDeviceKey("GG2000004"));
        assertEquals(R.id.vehiclesListFragment, SignedIn.destination(driver));
        assertEquals(4, ((RecyclerView) driver.find("rv_vehicles")).getAdapter().getItemCount());
    }

    @Test
    public void leavingTheSerialFieldFillsTheInstallersVehicleName() {
        AppDriver driver = SignedIn.settingsTab("driver@example.com");
        SignedIn.tapRow(driver, "tniVehicles");
        ((Toolbar) driver.find("toolbar")).getMenu().performIdentifierAction(R.id.action_add, 0);
        driver.settle();
        // Focus moves from the serial field to the name field, and leaving the serial field fills
        // in the name "New Car".
        driver.type("et_serial_number", "GG2000004").find("et_serial_number").requestFocus();
        driver.find("et_vehicle_name").requestFocus();
        driver.settle();
        assertEquals("New Car", driver.text("et_vehicle_name"));
    }

    @Test
    public void serialTypedInLowerCaseWithSpacesAroundIsAdded() {
        StandIns.vehicleService().update(db -> StandIns.vehicleService().find("devices", "device_key", "GG2000004")
                .getAsJsonObject("_vehicle_template").addProperty("needs_vehicle_onboarding", false));
        // The serial has surrounding spaces and is in lower case, yet it must be added just as
        // GG2000004 is.
        AppDriver driver = addVehicle(" gg2000004 ", "Weekend Car");
        driver.settle(5000);
        assertEquals(R.id.vehiclesListFragment, SignedIn.destination(driver));
        assertEquals(4, ((RecyclerView) driver.find("rv_vehicles")).getAdapter().getItemCount());
    }

    @Test
    public void unknownSerialIsRefused() {
        AppDriver driver = addVehicle("ZZ9999999", "Ghost");
        driver.settle(3000);
        // An unknown serial brings up AlertDialogActivity with the invalid-state message, and no
        // vehicle is created.
        assertEquals(com.calvabex.droneapp.AlertDialogActivity.class, driver.current().getClass());
        assertTrue(driver.screenText().contains(driver.app.getString(R.string.registration_serial_invalid_state)));
        assertNull(StandIns.vehicleService().find("vehicles", "device_key", "ZZ9999999"));
    }

    @Test
    public void alertSwitchesAndSpeedLimitSaveAsRules() {
        AppDriver driver = hub("Family SUV");
        SignedIn.tapRow(driver, "twn_vehicle_alerts");
        driver.settle(2000);
        // Flipping the alarm switch stores an enabled theft_alarm rule.
        toggle(driver, "tsw_alerts_alarm");
        driver.settle(2000);
        assertTrue(StandIns.vehicleService().find("alert_rules", "type", "theft_alarm").get("enabled").getAsBoolean());
        driver.click("cl_alerts_speed_limit");
        driver.settle(1000);
        // Once the rules are loaded, the stored limit can be edited.
        assertTrue(driver.find("swSpeedLimit").isEnabled() && driver.find("etSpeedLimit").isEnabled());
        // Typing 100 and navigating up saves rule 1 with that limit.
        driver.type("etSpeedLimit", "100");
        driver.settle(1000);
        SignedIn.navigateUp(driver);
        driver.settle(2000);
        JsonObject speed = StandIns.vehicleService().find("alert_rules", "id", 1);
        assertEquals(100, speed.getAsJsonObject("parameters").get("speed_limit").getAsInt());
        // Opened again, the screen does not get the last save's result: no saved banner, and it stays open.
        driver.click("cl_alerts_speed_limit");
        driver.settle(2000);
        assertEquals(R.id.speedLimitFragment, SignedIn.destination(driver));
        assertFalse(driver.screenText().contains(driver.app.getString(R.string.vehicle_settings_saved_alert_title)));
        SignedIn.navigateUp(driver);
        // Curfew hours: the stored hours (UTC seconds of the day, 22:00 to 06:00) show under their labels, start
        // first; turning the alert on keeps them.
        driver.click("cl_alerts_curfew");
        driver.settle(2000);
        // The curfew screen's toolbar title and start hint are checked, and the start field must
        // sit above the end field.
        assertEquals(driver.app.getString(R.string.vehicle_row_curfew), ((Toolbar) driver.find("toolbar")).getTitle());
        TextInputLayout start = (TextInputLayout) driver.find("til_curfew_start_time");
        assertEquals(driver.app.getString(R.string.vehicle_hint_curfew_start_time), start.getHint());
        assertTrue(start.getBottom() <= driver.find("til_curfew_end_time").getTop());
        assertEquals(utcHour(22), driver.text("et_curfew_start_time"));
        assertEquals(utcHour(6), driver.text("et_curfew_end_time"));
        driver.click("sw_curfew_hours");
        driver.settle(2000);
        JsonObject curfew = StandIns.vehicleService().find("alert_rules", "id", 2).getAsJsonObject("parameters");
        // 22:00 is 22 × 3600 = 79200 seconds and 06:00 is 6 × 3600 = 21600, and both are unchanged
        // after the switch.
        assertEquals(79200, curfew.get("curfew_start").getAsInt());
        assertEquals(21600, curfew.get("curfew_end").getAsInt());
    }

    /** A UTC hour as the curfew screen shows it in the phone's time zone, e.g. 10:00pm. */
    private static String utcHour(int hour) {
        // Puts today's date at that UTC hour, moves it to the default time zone and formats it as
        // 12-hour time. For example, hour 22 in a UTC-5 zone gives 05:00PM, which the root locale
        // lowercases to 05:00pm. Using today's date applies the zone's current offset, daylight
        // saving included.
        return ZonedDateTime.of(LocalDate.now(), LocalTime.of(hour, 0), ZoneOffset.UTC).withZoneSameInstant(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("hh:mma")).toLowerCase(Locale.ROOT);
    }

    private AppDriver typeSpeedLimit(String value) {
        AppDriver driver = hub("Family SUV");
        SignedIn.tapRow(driver, "twn_vehicle_alerts");
        // Opens the speed-limit screen for Family SUV and types the value. The 1000 ms settle runs
        // past the typing pause, so the value gets checked.
        driver.settle(2000);
        driver.click("cl_alerts_speed_limit");
        driver.type("etSpeedLimit", value);
        driver.settle(1000);
        return driver;
    }

    @Test
    public void speedOutOfRangeIsRefused() {
        AppDriver driver = typeSpeedLimit("5");
        String shown = driver.screenText();
        // 5 is below the 20 to 150 range, so the error with mph shows. Leaving the screen keeps
        // the stored limit of 120.
        assertTrue(shown, shown.contains(driver.app.getString(R.string.alerts_speed_limit_value_incorrect, "20", "150", driver.app.getString(R.string.mph))));
        SignedIn.navigateUp(driver);
        driver.settle(2000);
        assertEquals(120, StandIns.vehicleService().find("alert_rules", "id", 1).getAsJsonObject("parameters").get("speed_limit").getAsInt());
    }

    @Test
    public void speedCorrectedRightAfterAnErrorIsSaved() {
        AppDriver driver = typeSpeedLimit("5");
        // Corrected and left at once, before the typing pause re-checks it.
        driver.type("etSpeedLimit", "100");
        SignedIn.navigateUp(driver);
        driver.settle(2000);
        assertEquals(100, StandIns.vehicleService().find("alert_rules", "id", 1).getAsJsonObject("parameters").get("speed_limit").getAsInt());
    }

    private AppDriver openKeylocker() {
        // Gives vehicle 102 an armed keylocker block with its button enabled, so Work Truck's hub
        // shows the keylocker row.
        StandIns.vehicleService().update(db -> vehicle(102).add("keylocker", JsonParser.parseString(
                "{\"keylocker_armed\":true,\"keylocker_button_disabled\":false,\"keylocker_button_is_controllable\":true,\"remote_disarms_keylocker\":false}")));
        AppDriver driver = hub("Work Truck");
        SignedIn.tapRow(driver, "twn_vehicle_keylocker");
        driver.settle(2000);
        return driver;
    }

    @Test
    public void keylockerPinChecksLengthThenSaves() {
        AppDriver driver = openKeylocker();
        assertEquals(R.id.keylockerFragment, SignedIn.destination(driver));
        driver.click("fl_master_pin");
        // Opening the master PIN shows the stored 1234.
        assertEquals("1234", driver.text("et_keylocker_settings_master_pin"));
        driver.type("et_keylocker_settings_master_pin", "12");
        // Two digits are too short, so saving opens a dialog with the 4-8 note. The note is
        // compared with its asterisks removed.
        save(driver);
        assertEquals(R.id.droneDialogFragment, SignedIn.destination(driver));
        assertTrue(driver.screenText().contains(driver.app.getString(R.string.keylocker_pin_note, "4-8").replace("*", "")));
        driver.current().onBackPressed();
        driver.settle();
        // Back closes the note. A four-digit PIN then saves, and the touchpad block holds 5432
        // under master_pin_encrypted.
        driver.type("et_keylocker_settings_master_pin", "5432");
        save(driver);
        assertEquals("5432", vehicle(102).getAsJsonObject("touchpad").get("master_pin_encrypted").getAsString());
    }

    @Test
    public void keylockerButtonSwitchIsStored() {
        AppDriver driver = openKeylocker();
        // The button starts enabled because keylocker_button_disabled was seeded as false, so
        // switching it off stores true.
        toggle(driver, "sc_keylocker_settings_button_enabled");
        driver.settle(2000);
        assertTrue(vehicle(102).getAsJsonObject("keylocker").get("keylocker_button_disabled").getAsBoolean());
    }

    @Test
    public void serviceModeAndSystemSettingsSave() {
        AppDriver driver = hub("Family SUV");
        SignedIn.tapRow(driver, "twn_vehicle_service_mode");
        driver.settle(2000);
        // Turning service mode on and saving sets service_mode on device GG1000001, which the test
        // reads for Family SUV.
        toggle(driver, "sc_service_mode_toggle");
        save(driver);
        driver.settle(1000);
        JsonObject device = StandIns.vehicleService().find("devices", "device_key", "GG1000001");
        assertTrue(device.getAsJsonObject("_service_mode").get("service_mode").getAsBoolean());
        SignedIn.tapRow(driver, "twn_vehicle_system");
        driver.settle(2000);
        // The valet switch on the system screen saves into that same device's _features block.
        toggle(driver, "tsw_system_valet");
        save(driver);
        assertTrue(device.getAsJsonObject("_features").get("valet_mode_enabled").getAsBoolean());
    }

    @Test
    public void systemSlidersSaveLevelsInTheirRange() {
        AppDriver driver = hub("Work Truck");
        SignedIn.tapRow(driver, "twn_vehicle_system");
        driver.settle(2000);
        ((android.widget.SeekBar) driver.find("sb_system_x1max_shock_sensor")).setProgress(100);
        ((android.widget.SeekBar) driver.find("sb_controller_x1max_window_sensor")).setProgress(0);
        // Progress 100 on the shock slider and 0 on the window slider are expected to store shock
        // level 1 and window sensor 8, so stored levels run opposite to slider progress.
        save(driver);
        JsonObject das = vehicle(102).getAsJsonObject("_das");
        assertEquals(1, das.get("shock_1_level").getAsInt());
        assertEquals(8, das.get("window_break_sensor").getAsInt());
    }

    @Test
    public void systemSaveLeavesASensorTheControllerDoesNotReportOff() {
        // Seeds window_break_sensor as 0 first. A save after a shock change must keep it at 0
        // instead of writing a slider level.
        StandIns.vehicleService().update(db -> vehicle(102).getAsJsonObject("_das").addProperty("window_break_sensor", 0));
        AppDriver driver = hub("Work Truck");
        SignedIn.tapRow(driver, "twn_vehicle_system");
        driver.settle(2000);
        ((android.widget.SeekBar) driver.find("sb_system_x1max_shock_sensor")).setProgress(100);
        save(driver);
        JsonObject das = vehicle(102).getAsJsonObject("_das");
        assertEquals(1, das.get("shock_1_level").getAsInt());
        assertEquals(0, das.get("window_break_sensor").getAsInt());
    }

    @Test
    public void transferChecksEmailSendsAndCanBeCancelled() {
        AppDriver driver = hub("Family SUV");
        SignedIn.tapRow(driver, "twn_vehicle_transfer");
        driver.click("btn_continue");
        // An address without @ is refused with the incorrect-email error on the field's layout,
        // and the flow stays put.
        driver.type("et_new_owner_email", "new-owner.example.com").click("btn_next");
        assertEquals(driver.app.getString(R.string.incorrect_email_message),
                String.valueOf(((TextInputLayout) driver.find("til_new_owner_email")).getError()));
        driver.type("et_new_owner_email", "new.owner@example.com").click("btn_next");
        driver.click("btn_submit");
        driver.settle(3000);
        assertEquals(R.id.vehicleTransferSuccessFragment, SignedIn.destination(driver));
        // Submitting marks vehicle 101 as pending transfer and shows the success screen.
        assertTrue(vehicle(101).get("is_pending_transfer").getAsBoolean());
        driver.click("btn_done");
        assertEquals(R.id.vehicleSettingsFragment, SignedIn.destination(driver));
        SignedIn.tapRow(driver, "twn_vehicle_transfer");
        // While a transfer is pending, the transfer row opens the pending screen, and cancelling
        // there clears the flag.
        assertEquals(R.id.vehicleTransferPendingFragment, SignedIn.destination(driver));
        driver.click("btn_cancel_transfer");
        driver.settle(3000);
        assertFalse(vehicle(101).get("is_pending_transfer").getAsBoolean());
    }
}
