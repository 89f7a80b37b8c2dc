package com.calvabex.droneapp.features.onboarding

import androidx.lifecycle.ViewModel

/**
 * Shared view model for the base fragments. Currently, used for onboarding information available
 * to all other fragments
 */
class BaseOnboardingViewModel : ViewModel() {
    // Whether the standard onboarding was finished in this session
    var standardOnboardingFinishedInThisSession = false
}
