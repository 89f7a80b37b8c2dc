/*
 * Wraps each of three navigation action ids in an ActionOnlyNavDirections that carries no
 * arguments, for use by OnboardingVehicleInfoFragment. The private constructor leaves only the
 * static factory methods usable.
 */
package com.calvabex.droneapp.features.onboarding;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

public class OnboardingVehicleInfoFragmentDirections {
    private OnboardingVehicleInfoFragmentDirections() {
    }

    public static NavDirections continueOn() {
        return new ActionOnlyNavDirections(R.id.continue_on);
    }

    /**
     * Each call returns a new object holding only the action id.
     */
    public static NavDirections continueOnWithoutLocationAndNotificationSetup() {
        return new ActionOnlyNavDirections(R.id.continue_on_without_location_and_notification_setup);
    }

    public static NavDirections continueOnWithoutLocationSetup() {
        return new ActionOnlyNavDirections(R.id.continue_on_without_location_setup);
    }
}
