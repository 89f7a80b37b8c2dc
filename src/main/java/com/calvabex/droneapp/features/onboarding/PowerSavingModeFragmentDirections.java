/*
 * Provides the two navigation actions for the power-saving screen, continue and skip, each
 * wrapping one action id in an ActionOnlyNavDirections.
 */
package com.calvabex.droneapp.features.onboarding;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

public class PowerSavingModeFragmentDirections {
    private PowerSavingModeFragmentDirections() {
    }

    public static NavDirections continueOn() {
        return new ActionOnlyNavDirections(R.id.continue_on);
    }

    public static NavDirections skip() {
        return new ActionOnlyNavDirections(R.id.skip);
    }
}
