package com.calvabex.droneapp.features.home;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.calvabex.droneapp.AppDriver;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.features.controls.v2.ControlsCommandType;
import com.calvabex.droneapp.features.controls.v2.ControlsPageButtonView;
import com.calvabex.droneapp.settings.SignedIn;
import com.calvabex.standin.StandIns;
import com.calvabex.standin.VehicleServiceStandIn;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * A user's part for the home and controls tests: signs in from the launcher as driver@example.com (whose selected
 * vehicle is the seed's "Commuter", device 9600300003), taps and swipes like a finger and reads the screen of the
 * newest activity. The REST stand-in's store is put back after each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class HomeTestSupport {
    protected static final String COMMUTER = "9600300003";
    protected final AppDriver driver = new AppDriver();
    protected final VehicleServiceStandIn service = StandIns.vehicleService();
    private JsonObject saved;

    @Before
    public void saveStore() {
        saved = SignedIn.snapshot();
    }

    @After
    public void restoreStore() {
        SignedIn.restore(saved);
    }

    protected void signIn() {
        driver.signIn("driver@example.com");
        driver.settle(8000);
        driver.settleUntil(() -> driver.screenText().contains("Commuter"));
    }

    protected JsonObject vehicle(String deviceKey) {
        return service.find("vehicles", "device_key", deviceKey);
    }

    protected JsonObject controller(String deviceKey) {
        return vehicle(deviceKey).getAsJsonObject("last_known_state").getAsJsonObject("controller");
    }

    protected String string(int id, Object... args) {
        return args.length == 0 ? driver.app.getString(id) : driver.app.getString(id, args);
    }

    /** Text of the newest activity's windows (its screen, dialogs and banners). */
    protected String screen() {
        StringBuilder sb = new StringBuilder();
        for (View root : driver.windows()) if (ofCurrent(root)) collect(root, sb);
        return sb.toString();
    }

    /** The window belongs to the newest activity: its own, its dialogs' and its banners'. */
    private boolean ofCurrent(View root) {
        return root.getLayoutParams() instanceof WindowManager.LayoutParams
                && ((WindowManager.LayoutParams) root.getLayoutParams()).token == driver.current().getWindow().getAttributes().token;
    }

    private static void collect(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    /** The shown control button of this command on the newest activity's screen. */
    protected ControlsPageButtonView button(ControlsCommandType type) {
        for (View root : driver.windows()) {
            if (!ofCurrent(root)) continue;
            ControlsPageButtonView b = (ControlsPageButtonView) AppDriver.findShown(root,
                    v -> v instanceof ControlsPageButtonView && ((ControlsPageButtonView) v).getCommandType() == type);
            if (b != null) return b;
        }
        throw new AssertionError("No shown " + type + " button");
    }

    /** A finger's tap on the button's icon; the app's work then runs for a second. */
    protected void tap(ControlsCommandType type) {
        touch(button(type).findViewById(R.id.ivControlButton), 0, 0);
        driver.settle(1000);
    }

    /** Down, moves by dy in steps, up: a tap when dy is 0, else a drag or a swipe. */
    protected static void touch(View v, float dy, long holdMs) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10 && dy != 0; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 + holdMs, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
