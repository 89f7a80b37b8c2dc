/*
 * Error screen for when the dash cam cannot connect. "Try again" and the toolbar's back icon both
 * write `TRY_AGAIN = true` into the previous back stack entry's saved state and then navigate up.
 * The earlier screen can read that flag when it resumes. Skip chooses one of two forward routes
 * from the `isFromConnectingToWiFi` nav argument, and the help button opens the help URL through
 * the base class.
 */
package com.calvabex.droneapp.features.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.calvabex.droneapp.databinding.OnboardDashCamUnableToConnectFragmentBinding

class DashCamUnableToConnectFragment : BaseOnboardingFragment() {
    companion object {
        /**
         * This key is shared with the previous screen's `savedStateHandle`, so the reader must use
         * the same string.
         */
        const val TRY_AGAIN = "TRY_AGAIN"
    }

    private lateinit var viewBinding: OnboardDashCamUnableToConnectFragmentBinding
    /**
     * The `navArgs` delegate reads this fragment's arguments lazily, on the first access of `args`
     * in the skip listener.
     */
    private val args: DashCamUnableToConnectFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = OnboardDashCamUnableToConnectFragmentBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            btnTryAgain.setOnClickListener {
                tryAgain()
            }

            btnSkip.setOnClickListener {
                // If the flag is true, the skip goes to `skipConnectingToWifi`. If it is false, it
                // goes to `skipCollectingDeviceInfo`.
                if (args.isFromConnectingToWiFi) {
                    val direction =
                        DashCamUnableToConnectFragmentDirections.skipConnectingToWifi()
                    navigate(direction)
                } else {
                    val direction =
                        DashCamUnableToConnectFragmentDirections.skipCollectingDeviceInfo()
                    navigate(direction)
                }
            }

            btnStillNeedHelp.setOnClickListener {
                openDroneMobileHelpUrl()
            }

            // Going back from this screen always counts as a retry, not a plain back.
            toolbar.setNavigationOnClickListener {
                tryAgain()
            }
        }
    }

    // Tells the previous screen to retry, then goes back to it
    private fun tryAgain() {
        // The flag must be written before `navigateUp()` so it is in place when the earlier entry
        // resumes. If there is no previous entry, the `?.` chain skips the write and only the
        // navigation happens.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(TRY_AGAIN, true)
        navigateUp()
    }
}
