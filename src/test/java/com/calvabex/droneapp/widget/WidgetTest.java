/*
 * Acts as a launcher for the app's home-screen widgets. place binds widget id 1 to a provider
 * through the shadow AppWidgetManager and starts the configure activity named in the provider's
 * XML. The tests then pick spinner items, save, and read, tap and lay out the views the shadow
 * holds for id 1. Changes to device and user data in StandIns.vehicleService() are made in try
 * blocks and undone in finally. SignedIn.waitFor holds each step until the widget shows the result
 * of the previous command.
 */
package com.calvabex.droneapp.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvabex.droneapp.AppDriver;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.SignedIn;
import com.calvabex.standin.StandIns;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.xmlpull.v1.XmlPullParser;

/** The launcher's part: places a widget, opens the configure screen its info names, shows and taps the widget. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealWallpaperManager.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetTest {
    /**
     * Field initializers run in order, so driver must come first: manager is taken from
     * driver.app.
     */
    private final AppDriver driver = new AppDriver();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(driver.app);

    /** Binds widget id 1 to the provider and opens the configure activity named in its appwidget-provider info. */
    private void place(Class<?> provider) throws Exception {
        ComponentName component = new ComponentName(driver.app, provider);
        // The provider's receiver meta-data holds the resource id of its appwidget-provider XML;
        // without GET_META_DATA, metaData would be null.
        int infoXml = driver.app.getPackageManager().getReceiverInfo(component, PackageManager.GET_META_DATA)
                .metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        // The loop below skips to the first start tag, the root element, whose configure attribute
        // is read in the android namespace.
        XmlResourceParser xml = driver.app.getResources().getXml(infoXml);
        while (xml.next() != XmlPullParser.START_TAG) ;
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = component;
        // The configure attribute holds a class name, so it is paired with the app's package to
        // form the component.
        info.configure = new ComponentName(driver.app.getPackageName(),
                xml.getAttributeValue("http://schemas.android.com/apk/res/android", "configure"));
        // Only provider and configure are filled in, and every later lookup uses the same id 1.
        shadowOf(manager).addBoundWidget(1, info);
        // NEW_TASK is required when starting an activity from an application context.
        driver.app.startActivity(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(info.configure)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        driver.settle();
    }

    /**
     * Selects each item whose text equals label, so the last match wins; with no match the
     * selection is left unchanged.
     */
    private void select(String spinner, String label) {
        Spinner view = (Spinner) driver.find(spinner);
        for (int i = 0; i < view.getCount(); i++) {
            if (view.getItemAtPosition(i).equals(label)) view.setSelection(i);
        }
    }

    private View widget(int id) {
        return shadowOf(manager).getViewFor(1).findViewById(id);
    }

    /** Where a widget view is drawn, with the widget laid out at the phone's width as the launcher would. */
    private Rect drawnAt(int id) {
        View root = shadowOf(manager).getViewFor(1);
        // The width is exact at the display's pixel width (360dp at xhdpi from the class config,
        // so 720 px); the height is unspecified, so the widget takes what it needs.
        root.measure(View.MeasureSpec.makeMeasureSpec(driver.app.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        View view = root.findViewById(id);
        // The view's own bounds are mapped into root coordinates, so rects from two calls can be
        // compared.
        Rect at = new Rect(0, 0, view.getWidth(), view.getHeight());
        ((ViewGroup) root).offsetDescendantRectToMyCoords(view, at);
        return at;
    }

    /** Taps a widget view and runs the app until the view is shown, or fails after 60 s. */
    private void tapUntilShown(int tap, int shown) {
        widget(tap).performClick();
        SignedIn.waitFor(() -> widget(shown).getVisibility() == View.VISIBLE);
    }

    @Test
    public void configuredWidgetShowsVehicleAndCommandsAndSendsThem() throws Exception {
        SignedIn.as("driver@example.com");
        place(DroneMobileFullWidget.class);
        select("spVehicles", "Work Truck");
        select("spCommands2", driver.app.getString(R.string.controls_aux_trunk));
        driver.click("btnSave");
        assertEquals("Work Truck", ((TextView) widget(R.id.tvWidgetVehicleName)).getText().toString());
        // Slot 1 was never selected, so it shows its default, remote start.
        assertEquals(driver.app.getString(R.string.controls_aux_remote_start), ((TextView) widget(R.id.tvWidgetControls1)).getText().toString());
        assertEquals(driver.app.getString(R.string.controls_aux_trunk), ((TextView) widget(R.id.tvWidgetControls2)).getText().toString());

        // The first sign of the tap is slot 1's icon giving way to its progress placeholder.
        tapUntilShown(R.id.ivWidgetControls1, R.id.pbWidgetProgress1);
        // The progress placeholder takes the command icon's place and leaves its label readable.
        assertFalse(Rect.intersects(drawnAt(R.id.pbWidgetProgress1), drawnAt(R.id.tvWidgetControls1)));
        SignedIn.waitFor(() -> widget(R.id.pbWidgetSuccess1).getVisibility() == View.VISIBLE);
        // After the success indicator shows, vehicle 102 must have its engine on in the service's
        // data.
        assertTrue(StandIns.vehicleService().find("vehicles", "id", 102).toString().contains("\"engine_on\":true"));
        // Waits for the icon to return so that the next tap hits a visible icon.
        SignedIn.waitFor(() -> widget(R.id.ivWidgetControls1).getVisibility() == View.VISIBLE);

        // A second start inside the cooldown only tells the user to wait.
        widget(R.id.ivWidgetControls1).performClick();
        // The app gets time to post its notification; the first one posted must use the start/stop
        // delay channel.
        driver.settle(1000);
        NotificationManager notifications = driver.app.getSystemService(NotificationManager.class);
        assertEquals("START_STOP_DELAY_NOTIFICATION_CHANNEL", shadowOf(notifications).getAllNotifications().get(0).getChannelId());
    }

    @Test
    public void failedCommandAndNoInternetAreShown() throws Exception {
        SignedIn.as("driver@example.com");
        place(DroneMobileFullWidget.class);
        select("spVehicles", "Family SUV");
        driver.click("btnSave");
        // With the device offline the command fails, so slot 2 should show its failure indicator.
        StandIns.vehicleService().setDeviceOnline("GG1000001", false);
        try {
            tapUntilShown(R.id.ivWidgetControls2, R.id.pbWidgetFailed2);
            assertFalse(Rect.intersects(drawnAt(R.id.pbWidgetFailed2), drawnAt(R.id.tvWidgetControls2)));
        } finally {
            StandIns.vehicleService().setDeviceOnline("GG1000001", true);
        }
        // The icon must come back before the next tap.
        SignedIn.waitFor(() -> widget(R.id.ivWidgetControls2).getVisibility() == View.VISIBLE);

        ConnectivityManager connectivity = driver.app.getSystemService(ConnectivityManager.class);
        // A null active network makes the next tap show the no-internet layout.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tapUntilShown(R.id.ivWidgetControls2, R.id.llWidgetNoInternet);
    }

    @Test
    public void signedOutOrWithoutVehiclesTheConfigureScreenSaysSo() throws Exception {
        // Nothing signs in first, so the configure screen opens signed out and its save button
        // reads as login.
        place(DroneMobileSmallWidget.class);
        assertEquals(driver.app.getString(R.string.widget_user_logged_out_warning), driver.text("tvErrorMessage"));
        assertEquals(driver.app.getString(R.string.login), driver.text("btnSave"));

        JsonObject user = StandIns.vehicleService().find("users", "email", "driver@example.com");
        // remove returns the old array, which the finally block puts back so other tests still see
        // their vehicles.
        JsonElement access = user.remove("vehicle_access");
        try {
            user.add("vehicle_access", new JsonArray());
            SignedIn.as("driver@example.com");
            place(DroneMobileSmallWidget.class);
            assertEquals(driver.app.getString(R.string.addavehiclebody), driver.text("tvErrorMessage"));
        } finally {
            user.add("vehicle_access", access);
        }
    }

    /** With audible confirmation on, a successful command loads the confirmation sound and plays it once loaded. */
    @Test
    public void successfulCommandPlaysTheConfirmationSound() throws Exception {
        SignedIn.as("driver@example.com");
        com.calvabex.droneapp.AppPreferences.getInstance().setPreferenceString(103, "true");
        place(DroneMobileFullWidget.class);
        driver.click("btnSave");
        tapUntilShown(R.id.ivWidgetControls2, R.id.pbWidgetSuccess2);
        // The SoundPool sits behind a Kotlin lazy property of WidgetUtils, whose static backing
        // field is named confirmationSoundPool$delegate. The field is read with a null receiver,
        // and getValue returns the pool.
        java.lang.reflect.Field delegate = WidgetUtils.class.getDeclaredField("confirmationSoundPool$delegate");
        delegate.setAccessible(true);
        android.media.SoundPool pool = (android.media.SoundPool) ((kotlin.Lazy<?>) delegate.get(null)).getValue();
        // The shadow does not finish loading by itself, so the load is reported by hand; the
        // assertion then expects the sound to have been played in response.
        shadowOf(pool).notifyResourceLoaded(R.raw.commandconfirmation, true);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.commandconfirmation));
    }
}
