/*
 * Shows the dash-cam onboarding step and picks the next destination from vehicleHasACellularPlan.
 * The binding is created in onCreateView, and listeners are attached in onViewCreated once it
 * exists. The toolbar returns up the navigation stack.
 */
package com.calvabex.droneapp.features.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.databinding.OnboardSetupDashCamFragmentBinding

class SetupDashCamFragment : BaseOnboardingFragment() {
    private lateinit var viewBinding: OnboardSetupDashCamFragmentBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = OnboardSetupDashCamFragmentBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.btnConnectDashCam.setOnClickListener {
            continueOn()
        }
        viewBinding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun continueOn() {
        // The plan check runs at click time, so it reflects the state when the button is pressed.
        if (vehicleHasACellularPlan()) {
            navigate(SetupDashCamFragmentDirections.continueOn())
        } else {
            navigate(SetupDashCamFragmentDirections.continueOnWithoutCellularPlan())
        }
    }
}
