/*
 * Provides the welcome screen's two navigation actions, each an ActionOnlyNavDirections wrapping
 * one action id and carrying no arguments.
 */
package com.calvabex.droneapp.features.onboarding;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

public class OnboardingWelcomeFragmentDirections {
    private OnboardingWelcomeFragmentDirections() {
    }

    public static NavDirections setUp() {
        return new ActionOnlyNavDirections(R.id.set_up);
    }

    public static NavDirections openAddInitialVehicle() {
        return new ActionOnlyNavDirections(R.id.openAddInitialVehicle);
    }
}
