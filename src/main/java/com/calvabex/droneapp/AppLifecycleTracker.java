/*
 * Once registered as activity lifecycle callbacks, each tracked step passes a fixed state word to
 * track, so every screen leaves a Timber log line and a Sentry navigation breadcrumb in the order
 * the callbacks arrive.
 */
package com.calvabex.droneapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvabex.droneapp.logging.LogBreadcrumbType;
import com.calvabex.droneapp.logging.LogCategory;

import io.sentry.Breadcrumb;
import io.sentry.Sentry;
import timber.log.Timber;

/**
 * Leaves a log line and a Sentry breadcrumb for each activity lifecycle step.
 */
public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Both outputs use getSimpleName, the unqualified class name such as "MainActivity", so two
     * activities with one simple name in different packages look alike.
     */
    private void track(Activity activity, String state) {
        Timber.d("%s:%s", activity.getClass().getSimpleName(), state);
        Breadcrumb breadcrumb = new Breadcrumb();
        breadcrumb.setType(LogBreadcrumbType.NAVIGATION);
        breadcrumb.setCategory(LogCategory.UILIFECYCLE);
        breadcrumb.setData("screen", activity.getClass().getSimpleName());
        breadcrumb.setData("state", state);
        // A breadcrumb is not sent on its own; Sentry keeps it and attaches the recent trail to
        // the next captured event.
        Sentry.addBreadcrumb(breadcrumb);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        track(activity, "created");
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        track(activity, "started");
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        track(activity, "resumed");
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        track(activity, "paused");
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        track(activity, "stopped");
    }

    /**
     * Left empty, so saving instance state leaves no trace.
     */
    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        track(activity, "destroyed");
    }
}
