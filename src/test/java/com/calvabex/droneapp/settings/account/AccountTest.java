/*
 * Exercises the Account screen reached from Settings: saving the name, text-message consent and
 * photo, changing the email, the unsaved-changes dialog and account deletion, each checked against
 * the vehicle service's records. openAccount() signs in and taps the Account row; user() looks the
 * signed-in user up by the original email, so it returns null once that record is gone or renamed.
 * Each test's snapshot is put back in @After.
 */
package com.calvabex.droneapp.settings.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.calvabex.droneapp.AppDriver;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.features.login.SplashActivity;
import com.calvabex.droneapp.settings.SignedIn;
import com.calvabex.standin.StandIns;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * A field initializer runs once per test, since JUnit creates a new instance for each, so
     * every test restores its own snapshot.
     */
    private final JsonObject saved = SignedIn.snapshot();

    @After
    public void putBackData() {
        SignedIn.restore(saved);
    }

    private AppDriver openAccount() {
        AppDriver driver = SignedIn.settingsTab("driver@example.com");
        SignedIn.tapRow(driver, "tniAccount");
        return driver;
    }

    private static JsonObject user() {
        return StandIns.vehicleService().find("users", "email", "driver@example.com");
    }

    @Test
    public void editNameConsentAndPhotoThenSave() throws Exception {
        AppDriver driver = openAccount();
        driver.type("et_user_details_firstname", "Alexis");
        driver.find("sc_user_details_text_msg").performClick();
        driver.click("iv_user_profile_edit_image");
        // Item 1 of the photo source dialog starts a pick request, recorded on the current
        // activity.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        File photo = File.createTempFile("photo", ".png");
        // Four bytes are enough here; the test follows the upload path, not the picture.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Activity main = driver.current();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // The picked file is delivered to the activity whose shadow recorded the request.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        driver.click("btn_user_details_save");
        // 3000 ms covers the upload and the save that follows it.
        driver.settle(3000);
        assertEquals("Alexis", user().get("first_name").getAsString());
        assertTrue(user().get("image").getAsString().contains("/media/images/upload-"));
        // The consent switch is stored on subscriber 1, not on the user record.
        assertTrue(StandIns.vehicleService().find("subscribers", "id", 1).get("text_message_consent").getAsBoolean());
    }

    @Test
    public void emailChangeWarnsAndUnsavedChangesAsk() {
        AppDriver driver = openAccount();
        driver.type("et_user_details_email", "dana@example.com").click("btn_user_details_save");
        driver.settle(2000);
        assertTrue(driver.screenText(), driver.screenText().contains(driver.app.getString(R.string.account_saved_email_changed_message)));
        // Looked up by id because the email itself has changed.
        assertEquals("dana@example.com", StandIns.vehicleService().find("users", "id", 1).get("email").getAsString());
        driver.current().onBackPressed();
        driver.settle();
        driver.type("et_user_details_lastname", "Changed");
        SignedIn.navigateUp(driver);
        // Up with an unsaved last name opens the confirmation dialog instead of leaving the
        // screen.
        assertEquals(R.id.accountChangesNotSavedDialogFragment, SignedIn.destination(driver));
        driver.click("btnDontSave");
        assertEquals(R.id.settingsFragment, SignedIn.destination(driver));
        // Don't save returns to Settings and leaves the stored last name as it was.
        assertEquals("Driver", StandIns.vehicleService().find("users", "id", 1).get("last_name").getAsString());
    }

    @Test
    public void emailChangedAfterAnEarlierSaveIsSaved() {
        AppDriver driver = openAccount();
        driver.type("et_user_details_firstname", "Alexis").click("btn_user_details_save");
        driver.settle(2000);
        driver.type("et_user_details_email", "dana@example.com").click("btn_user_details_save");
        driver.settle(2000);
        // A first save of the name, then an email change on the same screen: the second save must
        // still reach the store.
        assertEquals("dana@example.com", StandIns.vehicleService().find("users", "id", 1).get("email").getAsString());
    }

    @Test
    public void deleteAccountSignsOut() {
        AppDriver driver = openAccount();
        driver.click("rlAccountDeletion").click("btnDeleteAccount");
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle(5000);
        // user() searches by the original email, so null means the record was removed.
        assertEquals(null, user());
        assertEquals(SplashActivity.class, driver.current().getClass());
    }
}
