/*
 * Base class for the onboarding screens. In onCreate it caches the host activity's NavController,
 * casting the activity to OnboardingActivity, and the application as DroneMobileApplication. The
 * navigation and vehicle helpers then read those cached values, doing nothing or returning false
 * while they are null, for example before onCreate runs. A view model scoped to the navigation
 * graph carries state across screens.
 */
package com.calvabex.droneapp.features.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.NavDirections

import com.calvabex.droneapp.Constants
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.UserInformation
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.settings.droneNavGraphViewModels
import com.calvabex.droneapp.utils.navigateSafely

/**
 * The base onboarding fragment used other onboarding fragments are derived from it
 */
open class BaseOnboardingFragment : DroneMobileFragment() {
    /**
     * Assigned only in onCreate. Subclasses can read it but not replace it.
     */
    protected var droneApp: DroneMobileApplication? = null
        private set
    private var navController: NavController? = null

    // Shared across the onboarding navigation graph
    protected val baseOnboardingViewModel by droneNavGraphViewModels<BaseOnboardingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If a different activity hosts the fragment, this cast throws a ClassCastException.
        activity?.let { navController = (it as OnboardingActivity).navController }
        activity?.let {
            it.application?.let { application ->
                droneApp = application as DroneMobileApplication
            }
        }
    }

    protected fun navigate(directions: NavDirections) {
        navController?.let {
            it.navigateSafely(directions)
        }
    }

    protected fun navigateUp() {
        navController?.navigateUp()
    }

    protected fun popBackStack(destinationId: Int, inclusive: Boolean = false) {
        navController?.popBackStack(destinationId, inclusive)
    }

    protected fun openDroneMobileHelpUrl() {
        val helpDroneMobileIntent = Intent(Intent.ACTION_VIEW, Uri.parse(Constants.DRONE_MOBILE_HELP_URL))
        startActivity(helpDroneMobileIntent)
    }

    protected fun isStandardOnboardingFinished(): Boolean {
        return !UserInformation.getInstance().needsOnboarding()
    }

    /**
     * A null flag or a missing selected vehicle both give false. Only an explicit true counts.
     */
    protected fun needsVehicleOnboarding(): Boolean {
        droneApp?.selectedVehicle?.let { selectedVehicle ->
            return selectedVehicle.needsVehicleOnboarding == true
        }
        return false;
    }

    /**
     * Returns true only when the vehicle needs onboarding and is also marked isXC.
     */
    protected fun needsXCOnboarding(): Boolean {
        droneApp?.selectedVehicle?.let { selectedVehicle ->
            return selectedVehicle.needsVehicleOnboarding == true && droneApp?.selectedVehicle?.isXC == true
        }
        return false;
    }

    protected fun vehicleHasACellularPlan(): Boolean {
        // A missing vehicle or pricing plan falls through the elvis operator to false.
        return droneApp?.selectedVehicle?.pricingPlan?.hasStreamingPlanAddOn() ?: false
    }

    protected fun accountHasAVehicle(): Boolean {
        return droneApp?.selectedVehicle != null
    }
}
