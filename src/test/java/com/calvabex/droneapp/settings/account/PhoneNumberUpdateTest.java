/*
 * Changes the phone number of a user who signs in with an SMS code, walking the confirmation steps
 * of password, an SMS code, then a code for the new number. newNumberConfirmed() signs in through
 * MFA, saves the new number from Account and confirms, leaving the flow on its password step. The
 * number is checked both in the cognito record and on the vehicle service's user, and @After
 * resets cognito as well as the store since the flow writes to both.
 */
package com.calvabex.droneapp.settings.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvabex.droneapp.AppDriver;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.settings.SignedIn;
import com.calvabex.droneapp.settings.security.mfa.MfaSettingsTest;
import com.calvabex.standin.StandIns;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Changing the phone number that SMS MFA sends codes to (sms@example.com signs in with a code). */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberUpdateTest {
    private final JsonObject saved = SignedIn.snapshot();

    @After
    public void putBackData() throws Exception {
        SignedIn.restore(saved);
        StandIns.cognito().reset();
    }

    private static AppDriver newNumberConfirmed() {
        AppDriver driver = new AppDriver();
        driver.signIn("sms@example.com");
        driver.settle(3000);
        // Sign-in stops at an MFA step; 246810 is the code accepted here and at each code step
        // later.
        driver.type("dtivMfaAuthCode", "246810").click("btnMfaLogin");
        driver.settle(8000);
        driver.click("nav_settings");
        SignedIn.tapRow(driver, "tniAccount");
        // Typed with formatting; both stores end up with +15145550199, the ten digits behind +1.
        driver.type("phone_number_view", "(514) 555 - 0199").click("btn_user_details_save");
        driver.settle(2000);
        // Confirming the save opens the password step the tests start from.
        driver.click("btnConfirm");
        driver.settle(1000);
        return driver;
    }

    private static void code(AppDriver driver, String code) {
        MfaSettingsTest.enter(driver, "dtivAuthCode", code);
    }

    @Test
    public void passwordAndCodesSaveTheNewNumber() {
        AppDriver driver = newNumberConfirmed();
        assertEquals(driver.app.getString(R.string.account_password_confirmation_title), driver.text("tvTitle"));
        MfaSettingsTest.enter(driver, "dtivPassword", "Wrong-pass1");
        // A wrong password shows its error and keeps the flow on the password step.
        assertEquals(driver.app.getString(R.string.invalid_password), MfaSettingsTest.error(driver, "dtivPassword"));
        MfaSettingsTest.enter(driver, "dtivPassword", "Passw0rd!");
        // Each accepted step changes the dialog title, which is how the tests tell the steps
        // apart.
        assertEquals(driver.app.getString(R.string.account_sms_code_confirmation_title), driver.text("tvTitle"));
        code(driver, "246810");
        assertEquals(driver.app.getString(R.string.account_verify_new_number_title), driver.text("tvTitle"));
        code(driver, "246810");
        driver.settle(2000);
        assertEquals("+15145550199", StandIns.cognito().attribute("sms", "phone_number"));
        assertEquals("+15145550199", StandIns.vehicleService().find("users", "email", "sms@example.com").get("phone_number").getAsString());
    }

    @Test
    public void cancelOnTheNewNumberPutsTheOldOneBack() {
        AppDriver driver = newNumberConfirmed();
        MfaSettingsTest.enter(driver, "dtivPassword", "Passw0rd!");
        code(driver, "246810");
        // After the first code the new number is already in cognito, so cancel must write the
        // earlier one back.
        assertEquals("+15145550199", StandIns.cognito().attribute("sms", "phone_number"));
        driver.click("btnCancel");
        driver.settle(2000);
        // +15145550103 is the number held before the change, and cancel returns to Account.
        assertEquals("+15145550103", StandIns.cognito().attribute("sms", "phone_number"));
        assertEquals(R.id.accountFragment, SignedIn.destination(driver));
    }
}
