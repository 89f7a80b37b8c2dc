/*
 * Supplies the welcome screen's one navigation action, a NavDirections that carries only the
 * R.id.set_up action id and no arguments.
 */
package com.calvabex.droneapp.features.onboarding;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

public class WelcomeFragmentDirections {
    private WelcomeFragmentDirections() {
    }

    @NonNull
    public static NavDirections setUp() {
        return new ActionOnlyNavDirections(R.id.set_up);
    }
}
