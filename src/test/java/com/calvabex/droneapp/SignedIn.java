package com.calvabex.droneapp;

import com.calvabex.droneapp.core.AuthManager;
import com.calvabex.droneapp.core.SignInResult;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A user who signed in earlier (the state a widget, a push message or a watch finds): the app's own sign-in against
 * the Cognito stand-in, then what the sign-in screen does on success (defaults, vehicles and users loaded).
 */
public final class SignedIn {
    private SignedIn() {
    }

    public static DroneMobileApplication as(String email) {
        DroneMobileApplication app = (DroneMobileApplication) RuntimeEnvironment.getApplication();
        AtomicReference<SignInResult> result = new AtomicReference<>();
        AuthManager.Companion.getInstance().signIn(email, "Passw0rd!", false, result::set);
        waitFor(() -> result.get() != null);
        if (result.get() != SignInResult.SIGN_IN_SUCCESS) throw new AssertionError("sign-in: " + result.get());
        AppPreferences.getInstance().ClearAndSetDefaults();
        app.requestVehiclesAndUsers();
        waitFor(app::isAppInitialized);
        return app;
    }

    /** Runs the main looper until the condition holds (at most 60 s: a loaded machine is slow). */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
