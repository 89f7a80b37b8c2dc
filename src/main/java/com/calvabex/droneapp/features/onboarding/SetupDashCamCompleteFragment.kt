/*
 * Finishes dash cam onboarding: the continue button asks the view model to clear the vehicle's
 * onboarding flag, and the updated vehicle it publishes is stored in the app, cached, then
 * followed by navigation. Loading state toggles the progress bar, and errors raise an alert.
 */
package com.calvabex.droneapp.features.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.databinding.OnboardSetupDashCamCompleteFragmentBinding
import com.calvabex.droneapp.settings.droneViewModels

class SetupDashCamCompleteFragment : BaseOnboardingFragment() {

    private lateinit var viewBinding: OnboardSetupDashCamCompleteFragmentBinding

    private val viewModel by droneViewModels<SetupVehicleCompleteViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        viewBinding = OnboardSetupDashCamCompleteFragmentBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Navigation happens only once the updated vehicle arrives, so a failed update keeps the
        // user here. If droneApp is null, storing and caching are skipped but navigation still
        // runs.
        viewModel.updatedSelectedVehicle.observe(viewLifecycleOwner) {
            droneApp?.updateSelectedVehicle(it)
            droneApp?.saveVehiclesCache()
            continueOn()
        }

        viewModel.error.observe(viewLifecycleOwner) {
            showAlertError(it)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            viewBinding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewBinding.btnContinue.setOnClickListener {
            // The button does not navigate itself; continueOn waits for the observer above.
            viewModel.setNeedsVehicleOnboardingToFalse()
        }
    }

    private fun continueOn() {
        findNavController().navigate(SetupDashCamCompleteFragmentDirections.continueOn())
    }
}
