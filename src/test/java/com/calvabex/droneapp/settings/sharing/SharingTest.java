package com.calvabex.droneapp.settings.sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvabex.droneapp.AppDriver;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.settings.SignedIn;
import com.calvabex.droneapp.widgets.SettingsNavItemCircleIcon;
import com.calvabex.standin.StandIns;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone-sized screen: every vehicle row is laid out
public class SharingTest {

    private final JsonObject saved = SignedIn.snapshot();

    @After
    public void putBackData() {
        SignedIn.restore(saved);
    }

    private static AppDriver drivers() {
        AppDriver driver = SignedIn.settingsTab("driver@example.com");
        SignedIn.tapRow(driver, "tniSharing");
        return driver;
    }

    /** Opens the driver or invite row that reads this text (its arrow takes the tap). */
    private static void openRow(AppDriver driver, String text) {
        // Scans each child of llUserList and matches the title or the first description line, so a
        // driver is found by name and a pending invite by email. If nothing matches, the test
        // fails with the missing text as its message.
        android.view.ViewGroup rows = (android.view.ViewGroup) driver.find("llUserList");
        for (int i = 0; i < rows.getChildCount(); i++) {
            SettingsNavItemCircleIcon row = (SettingsNavItemCircleIcon) rows.getChildAt(i);
            if (text.equals(row.getTitle()) || text.equals(row.getDesc1())) {
                row.findViewById(R.id.iv_vehicle_navigation).performClick();
                driver.settle();
                return;
            }
        }
        throw new AssertionError(text);
    }

    /**
     * Clicks the positive button of the latest dialog, then waits 4000 ms for the resulting
     * service call and list refresh.
     */
    private static void confirm(AppDriver driver) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle(4000);
    }

    private static JsonObject invite(String email) {
        // Each user token carries its invite parameters. The first whose email matches is
        // returned, or null when no invite for that email is left, which is how a cancelled invite
        // is checked.
        for (com.google.gson.JsonElement t : StandIns.vehicleService().collection("user_tokens")) {
            JsonObject p = t.getAsJsonObject().getAsJsonObject("parameters");
            if (email.equals(p.get("email").getAsString())) return p;
        }
        return null;
    }

    private static String text(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    private static boolean shows(AppDriver driver, String text) {
        return driver.screenText().contains(text);
    }

    @Test
    public void inviteDriverEditAccessCancelInviteRemoveDriver() {
        AppDriver driver = drivers();
        // The chain relies on each click moving to the next step of the new-driver flow: email,
        // then vehicle, then send.
        driver.click("action_add").type("etNewDriverEmail", "newdriver@example.com").click("btnNext");
        driver.tapText("Commuter").click("btnNext").click("btnSend");
        driver.settle(3000);
        // The stored invite names vehicle 103 for the one vehicle picked, and the list shows the
        // email above the pending label.
        assertEquals(103, invite("newdriver@example.com").get("vehicle_id").getAsInt());
        assertTrue(shows(driver, "newdriver@example.com\n" + text(R.string.pendinguserinvite)));

        openRow(driver, "Sam Second");
        ((RecyclerView) driver.find("rvVehicles")).getChildAt(0).findViewById(R.id.cbVehicleRemove).performClick();
        // After the first vehicle in Sam Second's access list is unticked, saving leaves the user
        // record naming vehicle 103.
        driver.click("btnSharingDriverSave");
        assertTrue(StandIns.vehicleService().find("users", "email", "second@example.com").toString().contains("\"vehicle\":103"));
        driver.current().onBackPressed();
        driver.settle();

        openRow(driver, "invitee@example.com");
        driver.click("btnSharingInviteCancel");
        confirm(driver);
        assertNull(invite("invitee@example.com"));
        assertTrue(shows(driver, "Sam Second") && !shows(driver, "invitee@example.com"));

        openRow(driver, "Sam Second");
        // Deleting the driver removes the user record, and the list keeps Dana Driver.
        driver.click("btnSharingDriverDelete");
        confirm(driver);
        assertNull(StandIns.vehicleService().find("users", "email", "second@example.com"));
        assertTrue(shows(driver, "Dana Driver") && !shows(driver, "Sam Second"));
    }

    @Test
    public void badEmailNoVehicleAndRefusedInvitesShowTheirMessages() {
        AppDriver driver = drivers();
        driver.click("action_add").type("etNewDriverEmail", "not-an-email");
        driver.find("btnNext").performClick();
        driver.settle(500);
        // The invalid address shows the invalid-email message and leaves the flow on the email
        // step.
        assertTrue(shows(driver, text(R.string.invalid_email)));
        assertEquals(R.id.sharingNewDriverEmailFragment, SignedIn.destination(driver));

        driver.type("etNewDriverEmail", "second@example.com").click("btnNext");
        // Pressing Next on the vehicle step with no vehicle chosen shows the vehicle-access error.
        driver.find("btnNext").performClick();
        driver.settle(500);
        assertTrue(shows(driver, text(R.string.sharing_new_vehicle_access_error_title)));

        driver.tapText("Family SUV").click("btnNext");
        driver.find("btnSend").performClick();
        driver.settle(1000);
        assertTrue(shows(driver, "This user already has access to this vehicle.\n" + text(R.string.sharing_invite_error_alert_title)));

        // Two back presses leave the error and return to the email step.
        driver.current().onBackPressed();
        driver.settle();
        driver.current().onBackPressed();
        driver.settle();
        driver.type("etNewDriverEmail", "invitee@example.com").click("btnNext");
        driver.tapText("Work Truck").click("btnNext");
        driver.find("btnSend").performClick();
        driver.settle(1000);
        // invitee already has a pending invite, so a second one is refused and user_tokens still
        // holds only the one token.
        assertTrue(shows(driver, text(R.string.sharing_invite_already_sent_error_alert_message)));
        assertEquals(1, StandIns.vehicleService().collection("user_tokens").size());
    }
}
