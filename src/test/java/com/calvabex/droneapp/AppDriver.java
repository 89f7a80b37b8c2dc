package com.calvabex.droneapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.SocketFactory;

/**
 * The host's part of a run: starts the launcher activity from the manifest as a phone would, launches each activity
 * the app starts, lets the main looper run until the screen settles, and types, clicks and reads like a user.
 */
public class AppDriver {
    public final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** Launches the MAIN/LAUNCHER activity of the manifest. */
    public Activity launch() {
        return launch(null);
    }

    /** From the launcher, signs in on the sign-in screen as a user would, with the stand-in users' password. */
    public AppDriver signIn(String email) {
        launch();
        return type("dxiv_login_username", email).type("dxiv_login_password", "Passw0rd!").click("btn_login_login");
    }

    public Activity launch(Intent extras) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        Intent intent = new Intent(main).setComponent(new ComponentName(app, info.activityInfo.name));
        if (extras != null) intent.putExtras(extras);
        start(intent);
        settle();
        return current();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            started.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper and background work for about ms milliseconds, starting the activities the app starts. */
    public void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            // The app's delayed posts (postDelayed, coroutine delays) run as the virtual clock follows real time.
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            answerNetworkRequests();
            Intent next = shadowOf(app).getNextStartedActivity();
            for (ActivityController<? extends Activity> c : started) {
                Intent n = shadowOf(c.get()).getNextStartedActivity();
                if (next == null) next = n;
            }
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                start(next);
                continue;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        for (ActivityController<? extends Activity> c : new ArrayList<>(started)) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private final Set<ConnectivityManager.NetworkCallback> answered = new HashSet<>();

    /**
     * The phone's part when the app asks to join a network (the dashcam's Wi-Fi): the system grants each request the
     * app registers, once, with a network whose sockets are this machine's.
     */
    private void answerNetworkRequests() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        Set<ConnectivityManager.NetworkCallback> current = new HashSet<>(shadowOf(cm).getNetworkCallbacks());
        answered.retainAll(current);
        for (ConnectivityManager.NetworkCallback callback : current) {
            if (answered.contains(callback) || !callback.getClass().getName().startsWith(app.getPackageName())) continue;
            answered.add(callback);
            Network network = ShadowNetwork.newInstance(100 + answered.size());
            shadowOf(network).setSocketFactory(SocketFactory.getDefault());
            callback.onAvailable(network);
        }
    }

    public void settle() {
        settle(Long.getLong("start.settle", 3000L));
    }

    /** The newest activity still running. */
    public Activity current() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity a = started.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return null;
    }

    /** The root views of all windows, top-most last. */
    public List<View> windows() {
        List<View> views = new ArrayList<>();
        try {
            Object global = WindowManagerGlobal.getInstance();
            java.lang.reflect.Field f = WindowManagerGlobal.class.getDeclaredField("mViews");
            f.setAccessible(true);
            views.addAll((List<View>) f.get(global));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        views.removeIf(v -> !v.isShown());
        return views;
    }

    /** The shown view with this id name, searching the top-most window first. */
    public View find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View[] found = new View[1];
        settleUntil(() -> (found[0] = findShown(id)) != null);
        if (found[0] == null) throw new AssertionError("No shown view with id " + idName + " on " + current() + ":\n" + screenText());
        return found[0];
    }

    private View findShown(int id) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = findShown(roots.get(i), view -> view.getId() == id);
            if (v != null) return v;
        }
        return null;
    }

    /** Settles a little at a time until the condition holds (a loaded machine is slower), at most 30 s. */
    public void settleUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) settle(250);
    }

    /** The first shown view at or under v that matches, depth first. */
    public static View findShown(View v, java.util.function.Predicate<View> match) {
        if (!v.isShown()) return null;
        if (match.test(v)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findShown(g.getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    public AppDriver type(String idName, String text) {
        View v = find(idName);
        EditText edit = v instanceof EditText ? (EditText) v : firstEditText(v);
        edit.setText(text);
        ShadowLooper.idleMainLooper();
        return this;
    }

    private static EditText firstEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    public AppDriver click(String idName) {
        find(idName).performClick();
        settle();
        return this;
    }

    /** Taps the shown view with this id, or the first part of it that takes taps (a row's clickable body). */
    public AppDriver tap(String idName) {
        View v = firstTappable(find(idName));
        if (v == null) throw new AssertionError("Nothing in " + idName + " takes taps");
        v.performClick();
        settle();
        return this;
    }

    private static View firstTappable(View v) {
        if (!v.isShown()) return null;
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstTappable(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown row or item that reads this text: the nearest view around it that takes taps. */
    public AppDriver tapText(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = findShown(roots.get(i), view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
            while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
            if (v != null) {
                v.performClick();
                settle();
                return this;
            }
        }
        throw new AssertionError("Nothing shown to tap that reads " + text);
    }

    public String text(String idName) {
        return ((TextView) find(idName)).getText().toString();
    }

    /** All text shown in every window, for reading what the screen says. */
    public String screenText() {
        StringBuilder sb = new StringBuilder();
        for (View root : windows()) collectText(root, sb);
        return sb.toString();
    }

    private static void collectText(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectText(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** Draws every shown window, bottom first, into a PNG. */
    public File screenshot(File file) throws Exception {
        List<View> roots = windows();
        View base = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static boolean onMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
