/*
 * Exercises the Security settings under Robolectric: creating, changing and clearing the app
 * passcode, opening the passcode screen with no request, the change-password link and logging out
 * of all devices. Each test starts on a signed-in settings tab and walks rows through SignedIn
 * helpers. The passcode is read back from AppPreferences key 105, where the tests expect either
 * the current code or an empty string.
 */
package com.calvabex.droneapp.settings.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.calvabex.droneapp.AppDriver;
import com.calvabex.droneapp.AppPreferences;
import com.calvabex.droneapp.Constants;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.features.login.SplashActivity;
import com.calvabex.droneapp.settings.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
    /**
     * Types the digits into the passcode field and waits 500 ms, so the screen acts on the full
     * entry before the next one is typed.
     */
    private static void enter(AppDriver driver, String digits) {
        driver.type("et_passcodelock", digits);
        driver.settle(500);
    }

    @Test
    public void passcodeCreateChangeAndClear() {
        AppDriver driver = SignedIn.settingsTab("driver@example.com");
        SignedIn.tapRow(driver, "tniSecurity");
        SignedIn.tapRow(driver, "sni_app_lock");
        driver.tapText(driver.app.getString(R.string.app_lock_passcode_lock));
        // The passcode screen opened from the settings rows is expected not to show the "Log out"
        // text.
        assertFalse(driver.screenText().contains("Log out"));
        // The same digits go in twice: the first entry sets the passcode and the second confirms
        // it, after which the screen returns to the app lock page.
        enter(driver, "1234");
        enter(driver, "1234");
        assertEquals(R.id.appLockFragment, SignedIn.destination(driver));
        assertEquals("1234", AppPreferences.getInstance().getPreferenceString(105));
        driver.tapText(driver.app.getString(R.string.app_lock_change_passcode));
        // In the change flow, 9999 does not match the current 1234, so the error shows. Then 1234
        // passes the check, 5678 is the new code, and 1111 fails its confirmation.
        enter(driver, "9999");
        assertEquals(View.VISIBLE, driver.find("tv_passcode_lock_error").getVisibility());
        enter(driver, "1234");
        enter(driver, "5678");
        enter(driver, "1111");
        assertEquals(View.VISIBLE, driver.find("tv_passcode_lock_error").getVisibility());
        // After a failed confirmation, entering 5678 again still completes the change.
        enter(driver, "5678");
        assertEquals("5678", AppPreferences.getInstance().getPreferenceString(105));
        // Tapping the passcode lock row while a passcode is set, then entering that passcode,
        // turns the lock off and leaves an empty string.
        driver.tapText(driver.app.getString(R.string.app_lock_passcode_lock));
        enter(driver, "5678");
        assertEquals(R.id.appLockFragment, SignedIn.destination(driver));
        assertEquals("", AppPreferences.getInstance().getPreferenceString(105));
    }

    @Test
    public void passcodeScreenOpenedWithoutARequestCreatesAPasscode() {
        AppDriver driver = SignedIn.settingsTab("driver@example.com");
        SignedIn.tapRow(driver, "tniSecurity");
        SignedIn.tapRow(driver, "sni_app_lock");
        // Navigates straight to the passcode screen through the generated directions with no
        // arguments. The test expects the screen to treat this as creating a passcode.
        SignedIn.nav(driver).navigate(AppLockFragmentDirections.openPasscodeScreen());
        driver.settle();
        enter(driver, "1234");
        enter(driver, "1234");
        assertEquals(R.id.appLockFragment, SignedIn.destination(driver));
        assertEquals("1234", AppPreferences.getInstance().getPreferenceString(105));
    }

    @Test
    public void changePasswordLinkAndLogOutOfAllDevices() {
        AppDriver driver = SignedIn.settingsTab("driver@example.com");
        SignedIn.tapRow(driver, "tniSecurity");
        driver.find("iv_change_password").performClick();
        // Robolectric records the browser intent instead of starting it, and its data must be the
        // forgot-password link.
        Intent browser = shadowOf(driver.current()).getNextStartedActivity();
        assertEquals(Constants.INSTANCE.getLinkForgotPassword(), browser.getDataString());
        driver.click("btnLogOut");
        // The negative button cancels: the user stays signed in and on the Security page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        driver.settle();
        assertEquals(R.id.securityFragment, SignedIn.destination(driver));
        assertTrue(com.calvabex.droneapp.core.AuthManager.Companion.getInstance().isSignedInCached());
        driver.click("btnLogOut");
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button confirms sign-out. The 5000 ms wait lets the sign-out finish before
        // the splash screen and the cleared state are checked.
        driver.settle(5000);
        assertEquals(SplashActivity.class, driver.current().getClass());
        driver.find("btn_login_login");
        // signed out: no push token of the user left with the service, Amplify signed out, the app's state cleared
        assertTrue(com.calvabex.standin.StandIns.vehicleService().store().getAsJsonArray("push_tokens").isEmpty());
        assertFalse(com.calvabex.droneapp.core.AuthManager.Companion.getInstance().isSignedInCached());
        assertTrue(((com.calvabex.droneapp.DroneMobileApplication) driver.app).getVehicles().isEmpty());
    }
}
