package com.calvabex.droneapp.features.onboarding;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.UserInformation;
import com.calvabex.droneapp.base.DroneMobileActivity;

public class OnboardingActivity extends DroneMobileActivity {

    /**
     * Holds Uri for vehicle picture.
     */
    public Uri vehiclePicUri;
    /**
     * Holds Uri for user's profile picture.
     */
    public Uri profilePicUri;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.onboard_activity);

        // Only on first creation. After recreation the NavController restores its own back stack,
        // and resetting the graph would discard it.
        if (savedInstanceState == null) {
            NavController navController = getNavController();
            if (navController != null) {
                // users who don't need onboarding start at the vehicle picture step
                boolean userHasVehicle = !UserInformation.getInstance().needsOnboarding();
                NavGraph navGraph = navController.getGraph();
                if (userHasVehicle) {
                    navGraph.setStartDestination(R.id.onboard_vehicle_pic);
                } else {
                    navGraph.setStartDestination(R.id.onboard_welcome);
                }
                // The graph must be set again for the changed start destination to take effect.
                navController.setGraph(navGraph);
            }
        }
    }

    /**
     * Opens the system notification settings for this app. The extra names differ before and after
     * Android 8.
     */
    public void enablePushNotifications() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // before Android 8
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);

            // for Android 8 and above
        } else {
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        }

        startActivity(intent);
    }

    /**
     * Returns null when no host fragment is found in the container, so callers must check.
     */
    public NavController getNavController() {
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        if (navHostFragment != null) {
            return navHostFragment.getNavController();
        }
        return null;
    }
}
