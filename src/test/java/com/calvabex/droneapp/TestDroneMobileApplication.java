package com.calvabex.droneapp;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.amplifyframework.core.Amplify;
import com.amplifyframework.core.category.Category;
import com.amplifyframework.core.plugin.Plugin;
import com.amplifyframework.util.UserAgent;
import com.calvabex.standin.StandIns;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The application under Robolectric (picked by name for DroneMobileApplication): the stand-ins are running and the
 * app pointed at them before the app's own start. Each test is a new start of the app, as a new process would be:
 * Amplify's statics, which outlive the Application in one JVM, are put back to unconfigured first.
 */
public class TestDroneMobileApplication extends DroneMobileApplication {
    static {
        // The app's internet check looks up google.com: this machine answers it, before the JVM's first look-up.
        try {
            File hosts = File.createTempFile("standin-hosts", "");
            Files.writeString(hosts.toPath(), "127.0.0.1 google.com\n");
            System.setProperty("jdk.net.hosts.file", hosts.getAbsolutePath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate() {
        StandIns.start();
        unconfigureAmplify();
        // The default process is named after the package, as Android's package parser sets it (WorkManager checks it).
        getApplicationInfo().processName = getPackageName();
        forgetFileProviderRoots();
        forgetUserInformation();
        forgetWorkManager();
        // A new process has no add-vehicle screen open: an earlier test's screen is never destroyed.
        PushNotificationHandler.addVehicleFromApp = false;
        installProviders();
        super.onCreate();
    }

    /**
     * An earlier test's app is a process that has ended: its late answers (a 403 from the stand-in that has forgotten
     * its token) do not log out, and so clear the preferences of, the app of the test that runs now.
     */
    @Override
    public void logOut(boolean signOutAllDevices, com.calvabex.droneapp.core.AuthManager.SignOutListener signOutListener) {
        if (org.robolectric.RuntimeEnvironment.getApplication() == this) super.logOut(signOutAllDevices, signOutListener);
    }

    /** FileProvider keeps each authority's roots in a static; a new process starts without an earlier app's data dir. */
    private static void forgetFileProviderRoots() {
        try {
            Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user information singleton starts as a new process's would, not with the last test's user. */
    private static void forgetUserInformation() {
        try {
            java.lang.reflect.Constructor<com.calvabex.droneapp.UserInformation> create =
                    com.calvabex.droneapp.UserInformation.class.getDeclaredConstructor();
            create.setAccessible(true);
            com.calvabex.droneapp.UserInformation fresh = create.newInstance();
            for (Field f : com.calvabex.droneapp.UserInformation.class.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                f.set(com.calvabex.droneapp.UserInformation.getInstance(), f.get(fresh));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** androidx.startup and WorkManager keep the first app's WorkManager in statics; a new process starts without one. */
    private static void forgetWorkManager() {
        try {
            for (Field f : new Field[]{androidx.startup.AppInitializer.class.getDeclaredField("sInstance"),
                    androidx.work.impl.WorkManagerImpl.class.getDeclaredField("sDelegatedInstance"),
                    androidx.work.impl.WorkManagerImpl.class.getDeclaredField("sDefaultInstance")}) {
                f.setAccessible(true);
                f.set(null, null);
            }
            androidx.work.impl.constraints.trackers.Trackers.setInstance(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** As Android does before Application.onCreate: the manifest's content providers (WorkManager's, Firebase's...). */
    @SuppressWarnings("unchecked")
    private void installProviders() {
        try {
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name)).create(info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void unconfigureAmplify() {
        try {
            Field lock = Amplify.class.getDeclaredField("CONFIGURATION_LOCK");
            lock.setAccessible(true);
            if (!((AtomicBoolean) lock.get(null)).getAndSet(false)) return;
            UserAgent.reset();
            Field state = Category.class.getDeclaredField("state");
            Field result = Category.class.getDeclaredField("categoryInitializationResult");
            state.setAccessible(true);
            result.setAccessible(true);
            for (Category category : Amplify.getCategoriesMap().values()) {
                if (category == Amplify.Auth) {
                    for (Object plugin : new ArrayList<>(category.getPlugins())) category.removePlugin((Plugin) plugin);
                }
                AtomicReference s = (AtomicReference) state.get(category);
                s.set(Enum.valueOf((Class<Enum>) s.get().getClass(), "NOT_CONFIGURED"));
                ((AtomicReference) result.get(category)).set(null);
            }
            // The auth manager of the last test's app holds that app's Cognito plugin: a new app gets its own, as a new process would.
            Field authManager = com.calvabex.droneapp.core.AuthManagerImpl.class.getDeclaredField("instance");
            authManager.setAccessible(true);
            authManager.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
