/*
 * Shows the Wi-Fi connection step of onboarding. The continue button moves forward through the
 * generated `continueOn` direction, and the toolbar's navigation icon goes back up. When the
 * inherited `vehicleHasACellularPlan()` check is true, the default description and image are
 * swapped for the cellular-plan variants.
 */
package com.calvabex.droneapp.features.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.OnboardConnectWifiFragmentBinding

class ConnectWifiFragment : BaseOnboardingFragment() {
    private lateinit var viewBinding: OnboardConnectWifiFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without a parent. It must be assigned here because the
        // `lateinit` field is read in `onViewCreated` and afterwards, and it throws if it is
        // unset.
        viewBinding = OnboardConnectWifiFragmentBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            btnContinue.setOnClickListener {
                val navDirection = ConnectWifiFragmentDirections.continueOn()
                navigate(navDirection)
            }

            toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }

        // This runs after the listeners are wired. It only changes the view when the check passes,
        // so otherwise the layout's default text and image stay.
        updateDescriptionIfVehicleHasACellularPlan()
    }

    private fun updateDescriptionIfVehicleHasACellularPlan() {
        // There is no else branch, so the cellular-plan text and drawable are only ever applied,
        // never reverted.
        if (vehicleHasACellularPlan()) {
            viewBinding.apply {
                tvConnectWifiDesc.setText(getString(R.string.onboard_connect_wifi_with_cellular_plan_desc))
                ivDroneXc.setImageResource(R.drawable.ic_drone_xc_side_large)
            }
        }
    }
}
