package com.calvabex.droneapp;

import com.amplifyframework.core.Amplify;
import com.amplifyframework.core.category.Category;
import com.amplifyframework.core.plugin.Plugin;
import com.amplifyframework.util.UserAgent;
import com.calvabex.standin.StandIns;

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
            File hosts = new File("target/standin-hosts");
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
        super.onCreate();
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
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
