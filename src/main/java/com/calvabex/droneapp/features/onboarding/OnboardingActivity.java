/*
 * Hosts the onboarding navigation graph. On first creation it sets the start destination to
 * onboard_vehicle_pic when UserInformation says onboarding is no longer needed, and to
 * onboard_welcome otherwise. Fragments call its public helpers to clear the server's
 * needs_onboarding flag, move between steps by action id, and open the app's notification
 * settings. The public Uri fields hold the chosen vehicle and profile pictures for the steps to
 * share.
 */
package com.calvabex.droneapp.features.onboarding;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.calvabex.droneapp.ApiHelpers.UpdateUserBody;
import com.calvabex.droneapp.ApiHelpers.UpdateUserPathParameters;
import com.calvabex.droneapp.AsyncTaskCallback;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.UserInformation;
import com.calvabex.droneapp.api.ApiCallTask;
import com.calvabex.droneapp.api.ApiService;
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

        // Skipped on recreation, so the NavController's restored back stack is kept instead of the
        // flow restarting at the start destination.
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
                // The changed start destination takes effect only once the graph is set again on
                // the controller.
                navController.setGraph(navGraph);
            }
        }
    }

    public void enablePushNotifications() {
        Intent intent = new Intent();
        // Opens the system notification settings for this app; the extras that screen reads depend
        // on the API level.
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

    public NavController getNavController() {
        // Returns null when the container holds no NavHostFragment; onCreate checks for that
        // before using the result.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        if (navHostFragment != null) {
            return navHostFragment.getNavController();
        }
        return null;
    }

    // Steps of the old-version screens (WelcomeFragment, VehicleInfoFragment), through the graph's actions.

    /** Clears needs_onboarding on the server, as AnalyticsFragment does. */
    public void updateUserOnboarding() {
        // Both failure callbacks are empty, so a failed request leaves the local flag set and
        // shows nothing to the user.
        java.util.Map<String, String> userBody = new java.util.HashMap<>();
        userBody.put("needs_onboarding", "false");
        new ApiCallTask(ApiService.create(ApiService.ApiUpdateUser.class), new AsyncTaskCallback() {
            @Override public void apiResponse(retrofit2.Response response) {
                UserInformation.getInstance().setNeedsOnboarding(false);
            }

            @Override public void apiFailure(Object api, Object path, Object query, Object body, String contentType, Object url, String failureCode) {
            }

            @Override public void apiFailureWithDetail(retrofit2.Response response, String detail) {
            }
        }, new UpdateUserPathParameters(UserInformation.getInstance().getUserId()), null, new UpdateUserBody(userBody), null, null).execute();
    }

    public void onboardingNext(Fragment fragment) {
        // From WelcomeFragment the set_up action is used; from any other fragment, continue_on.
        NavHostFragment.findNavController(fragment).navigate(fragment instanceof WelcomeFragment ? R.id.set_up : R.id.continue_on);
    }

    public void onBoardingSkip(Fragment fragment) {
        // Skip on the welcome screen closes the whole activity; other screens follow the graph's
        // skip action.
        if (fragment instanceof WelcomeFragment) {
            finish();
        } else {
            NavHostFragment.findNavController(fragment).navigate(R.id.skip);
        }
    }

    public void onBoardingBack(Fragment fragment) {
        // Back uses the graph's back_arrow action rather than popping the back stack.
        NavHostFragment.findNavController(fragment).navigate(R.id.back_arrow);
    }

    /** The old screen's picture tap: back to the picture step, which picks and uploads it. */
    public void uploadPic(Fragment fragment) {
        onBoardingBack(fragment);
    }
}
