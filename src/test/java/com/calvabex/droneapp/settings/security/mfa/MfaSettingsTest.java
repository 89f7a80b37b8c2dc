package com.calvabex.droneapp.settings.security.mfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import com.calvabex.droneapp.AppDriver;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.features.login.SplashActivity;
import com.calvabex.droneapp.settings.SignedIn;
import com.calvabex.droneapp.widgets.SettingsNavItem;
import com.calvabex.standin.CognitoStandIn;
import com.calvabex.standin.StandIns;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MfaSettingsTest {
    @After
    public void putBackUsers() throws Exception {
        StandIns.cognito().reset();
    }

    /**
     * Signs the user in on the settings tab, then opens Security and its MFA row.
     */
    private static AppDriver openMfaSettings(String email) {
        AppDriver driver = SignedIn.settingsTab(email);
        SignedIn.tapRow(driver, "tniSecurity");
        SignedIn.tapRow(driver, "sni_mfa");
        return driver;
    }

    /** The error a DroneTextInputView shows under its field. */
    public static String error(AppDriver driver, String id) {
        // String.valueOf turns a missing error into the text "null", so comparing it with a
        // message fails cleanly instead of throwing.
        return String.valueOf(((com.google.android.material.textfield.TextInputLayout) driver.find(id).findViewById(R.id.textInputLayout)).getError());
    }

    private static void flipSwitch(AppDriver driver) {
        // The switch sits inside the sniMfaSetting row. Clicking it starts the on or off flow, and
        // the settle lets that flow open.
        driver.find("sniMfaSetting").findViewById(R.id.sw_action).performClick();
        driver.settle();
    }

    /** Types into a field, waits past the field's own check of the typed text (750 ms), then taps Next. */
    public static void enter(AppDriver driver, String field, String text) {
        driver.type(field, text);
        driver.settle(1000);
        driver.click("btnNext");
        // The second wait lets whatever Next started finish before the caller asserts.
        driver.settle(1000);
    }

    private static void code(AppDriver driver, String code) {
        enter(driver, "dtivAuthCode", code);
    }

    @Test
    public void smsOnWithWrongCodeThenOffWithPasswordAndCode() {
        AppDriver driver = openMfaSettings("driver@example.com");
        flipSwitch(driver);
        SignedIn.tapRow(driver, "sniMfaSettingTextMsg");
        driver.type("phoneNumberView", "(514) 555 - 0101").click("btnSendCode");
        driver.settle(1000);
        code(driver, "000000");
        assertEquals(driver.app.getString(R.string.mfa_code_invalid_error), error(driver, "dtivAuthCode"));
        code(driver, "123456");
        // The dialog shown after MFA is enabled is dismissed with its negative button, which keeps
        // the user on the MFA settings page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        driver.settle(1000);
        assertEquals(R.id.mfaSettingsFragment, SignedIn.destination(driver));
        assertTrue(((SettingsNavItem) driver.find("sniMfaSetting")).isChecked());
        assertEquals(driver.app.getString(R.string.mfa_settings_auth_method_text_msg), ((TextView) driver.find("tvMfaSelectedMethod")).getText().toString());

        // Turning MFA off asks for the password first. A wrong one shows the invalid-password
        // error, and the right one leads on to a code prompt.
        flipSwitch(driver);
        enter(driver, "dtivPassword", "Wrong-pass1");
        assertEquals(driver.app.getString(R.string.invalid_password), error(driver, "dtivPassword"));
        enter(driver, "dtivPassword", "Passw0rd!");
        code(driver, "123456");
        // After MFA is turned off the app is expected to end on the splash screen, and the wait
        // covers that switch.
        driver.settle(4000);
        assertEquals(SplashActivity.class, driver.current().getClass());
    }

    @Test
    public void authenticatorAppOnWithTheQrSecret() {
        AppDriver driver = openMfaSettings("driver@example.com");
        flipSwitch(driver);
        SignedIn.tapRow(driver, "sniMfaSettingAuthApp");
        driver.settle(1000);
        String secret = ((TextView) driver.find("tvQrCode")).getText().toString();
        assertTrue(secret, secret.length() >= 16);
        driver.click("btnNext");
        code(driver, CognitoStandIn.totp(secret));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        driver.settle(1000);
        assertEquals(driver.app.getString(R.string.mfa_settings_auth_method_auth_app), ((TextView) driver.find("tvMfaSelectedMethod")).getText().toString());
    }

    @Test
    public void trustedDeviceListedAndForgotten() {
        // Starts from a fresh sign-in of a user whose login shows the MFA prompt, so the device
        // can be marked as trusted right there.
        AppDriver driver = new AppDriver();
        driver.signIn("sms@example.com");
        driver.settle(3000);
        // Do-not-ask-again is ticked before the code is sent, so the login is expected to leave
        // this device on the trusted list. The 8000 ms wait covers the login.
        driver.click("cbMfaDoNotAskAgainOnDevice");
        driver.type("dtivMfaAuthCode", "246810").click("btnMfaLogin");
        driver.settle(8000);
        driver.click("nav_settings");
        SignedIn.tapRow(driver, "tniSecurity");
        SignedIn.tapRow(driver, "sni_mfa");
        SignedIn.tapRow(driver, "sniMfaTrustedDevices");
        driver.settle(2000);
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) driver.find("rvMfaTrustedDevices");
        assertEquals(1, list.getAdapter().getItemCount());
        // Clicks the delete icon of the single row, and the confirm dialog's positive button
        // forgets the device.
        list.findViewById(R.id.ivDeleteDevice).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle(2000);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(driver.app.getString(R.string.mfa_settings_trusted_devices_none), ((TextView) driver.find("tvNoTrustedDevicesMessage")).getText().toString());
    }

    /** A failed fetch of the trusted devices ends the loading spinner. */
    @Test
    public void trustedDevicesFetchFailureEndsLoading() {
        AppDriver driver = openMfaSettings("driver@example.com");
        // Every request to the Cognito host now gets HTTP 500 with an empty JSON body, so the
        // trusted-device fetch fails.
        StandIns.start().register(CognitoStandIn.HOST, request -> com.calvabex.standin.StandInResponse.json(500, "{}"));
        try {
            SignedIn.tapRow(driver, "sniMfaTrustedDevices");
            driver.settle(5000);
            // The progress bar is found from the root view because it lies outside the list. GONE
            // means the failure ended the loading state.
            assertEquals(android.view.View.GONE, driver.find("rvMfaTrustedDevices").getRootView().findViewById(R.id.pbLoadDevices).getVisibility());
        } finally {
            StandIns.start().register(CognitoStandIn.HOST, StandIns.cognito());
        }
    }
}
