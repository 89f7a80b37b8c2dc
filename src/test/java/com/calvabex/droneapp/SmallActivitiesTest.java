/*
 * Exercises three small activities under Robolectric: the alert dialog activity, the rating
 * dialog, and the promo web page. Each test reaches its screen through the app's own entry points:
 * a name check, ControlsManager.commandSuccess, or an intent with the extras the app passes.
 * Results are read from Robolectric's shadows of dialogs, toasts, started intents and the WebView.
 * pressOk taps the latest dialog's positive button and then settles for 3000 ms.
 */
package com.calvabex.droneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;

import com.calvabex.droneapp.api.ApiUtilsKt;
import com.calvabex.droneapp.core.AuthManager;
import com.calvabex.droneapp.features.controls.v2.ControlsCommandType;
import com.calvabex.droneapp.features.login.SplashActivity;
import com.calvabex.droneapp.utils.ControlsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmallActivitiesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own driver.
     */
    private final AppDriver driver = new AppDriver();

    private void pressOk() {
        // Only the most recent dialog is pressed, so the one a test means must be the last one
        // shown.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        driver.settle(3000);
    }

    @Test
    public void alertDialogShowsItsTextsAndOkDoesWhatTheExtrasSay() {
        EditText name = new EditText(driver.app);
        name.setText("Jeep!");
        // "Jeep!" is rejected: the method returns false and shows an error dialog, which the
        // settle lets appear.
        assertFalse(DroneMobileApplication.validateVehicleName(driver.app, name));
        driver.settle(500);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(driver.app.getString(R.string.display_error_title), dialog.getTitle().toString());
        assertEquals(driver.app.getString(R.string.please_enter_valid_vehiclename), dialog.getMessage().toString());
        pressOk();
        // After OK there is no current activity, because no screen was launched.
        assertNull(driver.current());

        // As the app shows a refused installer's sign-in: OK signs out and starts over.
        SignedIn.as("driver@example.com");
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from the application context.
        // dialogLogOut makes OK sign out as well as close.
        driver.app.startActivity(new Intent(driver.app, AlertDialogActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("dialogTitle", "Login failed").putExtra("dialogBody", "Not for installers").putExtra("dialogLogOut", true));
        driver.settle(500);
        pressOk();
        // Sign-out completes later, so the test waits on the cached signed-in flag before checking
        // the screen.
        SignedIn.waitFor(() -> !AuthManager.Companion.getInstance().isSignedInCached());
        driver.settle(1000);
        assertEquals(SplashActivity.class, driver.current().getClass());
    }

    @Test
    public void enoughSuccessfulCommandsAskForARating() {
        // The 31st successful command, sent from a screen of the app.
        Activity screen = driver.launch();
        // The count is stored as the string "30", so the commandSuccess below is the call that
        // opens the rating screen.
        AppPreferences.getInstance().setPreferenceString(175, "30");
        ControlsManager controls = new ControlsManager();
        controls.prepareSound(screen);
        controls.commandSuccess(screen, ControlsCommandType.LOCK);
        driver.settle(500);
        Activity rate = driver.current();
        assertEquals(RateAppDialogActivity.class, rate.getClass());
        assertTrue(driver.screenText().contains(driver.app.getString(R.string.rate_app_question)));

        // A low rating asks for written feedback and mails it.
        ((RatingBar) rate.findViewById(R.id.ratingbar)).setRating(2);
        ((EditText) rate.findViewById(R.id.feedback)).setText("Too slow");
        // With 2 stars and feedback text, the button starts a chooser that wraps a mail intent
        // whose text is the feedback.
        rate.findViewById(R.id.bt_rate).performClick();
        Intent mail = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        assertEquals("Too slow", ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // A high rating opens the store page, or says there is no store app.
        ((RatingBar) rate.findViewById(R.id.ratingbar)).setRating(5);
        // checkActivities(true) makes startActivity throw when nothing resolves the intent. The
        // first 5-star tap therefore finds no store app and shows a toast.
        shadowOf(driver.app).checkActivities(true);
        rate.findViewById(R.id.bt_rate).performClick();
        // The expected text, leading space included, must match exactly.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + driver.app.getPackageName()));
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new android.content.pm.ActivityInfo();
        storeApp.activityInfo.packageName = "store.example";
        storeApp.activityInfo.name = "store.example.Details";
        // Registering a resolver for the market details URI lets the second tap start it.
        shadowOf(driver.app.getPackageManager()).addResolveInfoForIntent(store, storeApp);
        rate.findViewById(R.id.bt_rate).performClick();
        assertEquals(store.getData(), shadowOf(rate).getNextStartedActivity().getData());
    }

    @Test
    public void promoPageGetsTheCallersCredentials() throws Exception {
        DroneMobileApplication app = SignedIn.as("driver@example.com");
        // The token is read after sign-in, so it is the one the page must send.
        String token = ApiUtilsKt.INSTANCE.getToken();
        // The extras DroneMobileFragment.openPromoLink passes.
        app.startActivity(new Intent(app, PromoWebViewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("URL", "https://api.vehicle-service.example/media/promos/winter.html")
                .putExtra("BEARER_TOKEN", token)
                .putExtra("DEVICE_KEY", app.getSelectedVehicle().getDeviceKey())
                .putExtra("EMAIL", UserInformation.getInstance().getEmail()));
        // The settle lets the activity create itself and its WebView load the URL.
        driver.settle(500);
        WebView page = driver.current().findViewById(R.id.webView);
        assertEquals("https://api.vehicle-service.example/media/promos/winter.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(token, token.startsWith("Bearer ")); // getToken gives the whole header value
        // The Authorization header is the token exactly as passed, with no further prefix added.
        assertEquals(token, shadowOf(page).getLastAdditionalHttpHeaders().get("Authorization"));
        assertEquals("driver@example.com", shadowOf(page).getLastAdditionalHttpHeaders().get("EMAIL"));
        // The device key depends on the signed-in vehicle, so it is only checked as non-empty word
        // characters.
        assertTrue(shadowOf(page).getLastAdditionalHttpHeaders().get("DEVICE_KEY").matches("\\w+"));
    }
}
