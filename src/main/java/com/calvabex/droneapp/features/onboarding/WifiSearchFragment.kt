/*
 * Runs the onboarding screen that has the view model join the device's Wi-Fi, shows status text
 * while it searches and connects, and then moves to the next screen or to the unable-to-connect
 * screen. A "TRY_AGAIN" flag in the current back stack entry's saved state restarts the attempt
 * when another screen sets it. All observers are tied to the view lifecycle, so they are
 * registered again each time the view is recreated.
 */
package com.calvabex.droneapp.features.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.OnboardWifiSearchFragmentBinding
import com.calvabex.droneapp.settings.droneViewModels
import kotlinx.coroutines.launch

class WifiSearchFragment : BaseOnboardingFragment() {

    private val viewModel by droneViewModels<WifiSearchFragmentViewModel>()

    /**
     * Set in onCreateView, so reading it before that throws.
     */
    private lateinit var viewBinding: OnboardWifiSearchFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = OnboardWifiSearchFragmentBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, so coming back to this screen also starts a new
        // attempt.
        // A pending TRY_AGAIN is left to its observer below, so the attempt starts only once.
        if (findNavController().currentBackStackEntry?.savedStateHandle?.get<Boolean>("TRY_AGAIN") != true) {
            viewModel.connectToWiFi()
        }

        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("TRY_AGAIN")
            ?.observe(viewLifecycleOwner) {
                if (it) {
                    // The flag is cleared before reconnecting because LiveData hands its last
                    // value to a new observer, and a stale true would start another attempt on
                    // every view recreation.
                    findNavController().currentBackStackEntry?.savedStateHandle?.set("TRY_AGAIN", false)
                    viewModel.connectToWiFi()
                }
            }

        viewModel.isSearchingForWifiSettings.observe(viewLifecycleOwner) {
            // The emitted value is ignored, so any emission, even false, sets this text.
            viewBinding.tvStatus.text = getString(R.string.onboard_search_for_dash_cam_wifi)
        }

        viewModel.isConnectingToWifi.observe(viewLifecycleOwner) {
            viewBinding.tvStatus.text = getString(R.string.onboard_connecting_to_wifi)
        }

        // On an error, the alert is shown first and then navigation is launched in the fragment's
        // lifecycle scope.
        viewModel.error.observe(viewLifecycleOwner) {
            showAlertError(it.localizedMessage)
            lifecycleScope.launch {
                navigate(WifiSearchFragmentDirections.openUnableToConnectScreen(true))
            }
        }

        viewModel.isWiFiConnected.observe(viewLifecycleOwner) {
            // A false emission leaves the user on this screen.
            if (it) {
                navigate(WifiSearchFragmentDirections.continueOn())
            }
        }

        viewBinding.btnCancel.setOnClickListener {
            navigateUp()
        }

        viewBinding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

    }
}
