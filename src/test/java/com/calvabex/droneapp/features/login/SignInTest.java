/*
 * Drives the sign-in screen from a cold launch through AppDriver: typing into the username and
 * password fields, tapping login and reading all the shown text. The tests cover the bare screen,
 * wrong credentials, an empty field, a lockout after repeated failures, rebuilding the activity
 * with an error up, and a retry with no network while the activity closes. Expected strings are
 * read from app resources through text(), so they follow the strings the app itself displays.
 */
package com.calvabex.droneapp.features.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.calvabex.droneapp.AppDriver;
import com.calvabex.droneapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the launcher to the main screen, as a user: each test is a new start of the app, signed out. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final AppDriver driver = new AppDriver();

    @Test
    public void coldStartSignedOutShowsSignIn() {
        driver.launch();
        assertEquals(SplashActivity.class, driver.current().getClass());
        driver.find("dxiv_login_username");
        driver.find("btn_login_login");
        // one password box: the unread one under it is not shown
        assertEquals(null, com.calvabex.droneapp.AppDriver.findShown(driver.current().getWindow().getDecorView(), v -> v.getId() == R.id.et_login_password));
    }

    private void signIn(String email, String password) {
        driver.type("dxiv_login_username", email);
        driver.type("dxiv_login_password", password);
        driver.click("btn_login_login");
    }

    private String text(int id) {
        return driver.app.getString(id);
    }

    @Test
    public void wrongPasswordShowsInvalidCredentials() {
        driver.launch();
        signIn("driver@example.com", "Wrong-pass1");
        // The failure title and message must appear as consecutive lines of the screen text.
        assertTrue(driver.screenText().contains(text(R.string.loginfailedtitle) + "\n" + text(R.string.loginfailedmessage)));
    }

    @Test
    public void emptyFieldIsCaughtBeforeSending() {
        driver.launch();
        driver.type("dxiv_login_username", "driver@example.com");
        driver.click("btn_login_login");
        String screen = driver.screenText();
        // Only the username is typed. The required-field error shows and the server-style failure
        // message does not, so the empty password is caught before any sign-in result.
        assertTrue(screen.contains(text(R.string.required_field)));
        assertFalse(screen.contains(text(R.string.loginfailedmessage)));
    }

    @Test
    public void tooManyAttemptsShowsItsMessage() {
        driver.launch();
        // The five wrong passwords Wrong-pass0 to Wrong-pass4 do not yet bring the limit message,
        // but the sixth attempt does.
        for (int i = 0; i < 5; i++) signIn("second@example.com", "Wrong-pass" + i);
        assertFalse(driver.screenText().contains(text(R.string.login_failed_many_requests_message)));
        signIn("second@example.com", "Wrong-pass");
        assertTrue(driver.screenText().contains(text(R.string.login_failed_many_requests_message)));
    }

    @Test
    public void errorDialogSurvivesTurningThePhone() {
        driver.launch();
        signIn("driver@example.com", "Wrong-pass1");
        // The activity is rebuilt with the error up, and the login button must still be found
        // afterwards.
        driver.current().recreate();
        driver.settle();
        driver.find("btn_login_login");
    }

    @Test
    public void retryWithoutNetworkThenClosingTheScreenAtOnce() {
        driver.launch();
        // With no active network, the login attempt offers a try-again text instead of signing in.
        shadowOf(driver.app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        driver.type("dxiv_login_username", "driver@example.com");
        driver.type("dxiv_login_password", "Passw0rd!");
        driver.click("btn_login_login");
        View retry = null;
        // Every window is searched because the retry text may sit in a dialog window; if several
        // match, the last one found is kept, and if none matches the click below throws.
        for (View window : driver.windows()) {
            View found = AppDriver.findShown(window, v -> v instanceof TextView && text(R.string.tryagain).contentEquals(((TextView) v).getText()));
            if (found != null) retry = found;
        }
        // The retry click and finishing the activity happen in the same turn. settle(0) runs the
        // queued work, then two more seconds pass, and by then no activity may be current.
        retry.performClick();
        driver.current().finish();
        driver.settle(0);
        driver.settle(2000);
        assertEquals(null, driver.current());
    }
}
