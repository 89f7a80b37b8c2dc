/*
 * Launches the app with lock preferences written beforehand, then drives the passcode lock, the
 * biometric lock and the deleted-account notice. Every test but one writes its preference before
 * driver.launch(). That one test waits for the sign-in screen and then navigates to the passcode
 * lock by hand. enterPasscode types the whole code into the single passcode field and waits half a
 * second so the screen can react before the assertions run.
 */
package com.calvabex.droneapp.features.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;

import com.calvabex.droneapp.AppDriver;
import com.calvabex.droneapp.AppPreferences;
import com.calvabex.droneapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The passcode lock (pref 105), the biometric lock (pref 165) and the deleted-account notice (pref 214). */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private final AppDriver driver = new AppDriver();

    private void enterPasscode(String code) {
        driver.type("et_passcodelock", code);
        driver.settle(500);
    }

    @Test
    public void wrongPasscodeClearsVibratesAndOffersLogOutOnThirdFailure() {
        AppPreferences.getInstance().setPreferenceString(105, "4321");
        driver.launch();
        enterPasscode("1111");
        // A wrong code empties the field, records a vibration pattern and shows the passcode error
        // text.
        assertEquals("", ((EditText) driver.find("et_passcodelock")).getText().toString());
        assertNotNull(shadowOf(driver.app.getSystemService(Vibrator.class)).getPattern());
        assertTrue(driver.screenText().contains(driver.app.getString(R.string.passcode_lock_error)));
        enterPasscode("2222");
        // After two failures no Log out text appears; the third failure makes the logout button
        // visible.
        assertFalse(driver.screenText().contains("Log out"));
        enterPasscode("3333");
        assertEquals(View.VISIBLE, driver.find("btn_passcode_logout").getVisibility());
    }

    @Test
    public void rightPasscodeOpensTheMainScreen() {
        // The user is marked signed in first, so a right code leads to MainActivity. settleUntil
        // keeps running the looper until that activity is current.
        com.calvabex.droneapp.SignedIn.as("driver@example.com");
        AppPreferences.getInstance().setPreferenceString(105, "4321");
        driver.launch();
        enterPasscode("4321");
        driver.settleUntil(() -> driver.current() instanceof com.calvabex.droneapp.MainActivity);
        assertEquals(com.calvabex.droneapp.MainActivity.class, driver.current().getClass());
    }

    @Test
    public void rightPasscodeClosesALockOpenedWithoutTheLoginFlag() {
        // With no preference set at launch, the sign-in screen opens. The lock is then pushed onto
        // its nav graph, and a right code pops it, leaving loginFragment as the destination.
        driver.launch();
        driver.find("btn_login_login");
        AppPreferences.getInstance().setPreferenceString(105, "4321");
        androidx.navigation.NavController nav = androidx.navigation.Navigation.findNavController(driver.current(), R.id.nav_host_fragment);
        nav.navigate(R.id.passcodeLockFragment);
        driver.settle();
        enterPasscode("4321");
        assertEquals(R.id.loginFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void biometricSettingShowsTheBiometricLock() {
        AppPreferences.getInstance().setPreferenceString(165, "true");
        driver.launch();
        driver.find("btn_biometrics_unlock");
        driver.find("btn_logout");
    }

    @Test
    public void deletedAccountIsToldOnTheSignInScreenOnce() {
        AppPreferences.getInstance().setPreferenceString(214, "second@example.com");
        driver.launch();
        // The notice ends with the stored email. Once it is dismissed, the sign-in screen shows
        // and pref 214 reads null, so nothing remains to show on a later launch.
        assertTrue(driver.text("tvAccountDeletedMessage").endsWith("second@example.com"));
        driver.click("btnAccountDeletedOkay");
        driver.find("btn_login_login");
        assertEquals(null, AppPreferences.getInstance().getPreferenceString(214));
    }
}
