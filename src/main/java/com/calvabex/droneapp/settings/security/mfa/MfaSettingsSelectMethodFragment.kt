/*
 * Lets the user pick a new multi-factor method: the text-message item records SMS and opens the
 * phone-number screen, the authenticator-app item records AUTH_APP and opens the TOTP screen, and
 * the toolbar's navigation button goes back up.
 */
package com.calvabex.droneapp.settings.security.mfa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.core.MfaMethod
import com.calvabex.droneapp.databinding.MfaSettingsSelectMethodFragmentBinding
import com.calvabex.droneapp.settings.droneNavGraphViewModels

class MfaSettingsSelectMethodFragment : DroneMobileFragment() {

    /**
     * Holds the chosen method; each click handler writes to it before navigating.
     */
    private val viewModel: MfaSettingsViewModel by droneNavGraphViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = MfaSettingsSelectMethodFragmentBinding.inflate(inflater)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        binding.sniMfaSettingTextMsg.setOnClickListener {
            // Set before navigate, so the method is already recorded when the phone-number screen
            // opens.
            viewModel.selectNewMfaMethod(MfaMethod.SMS)
            findNavController().navigate(
                MfaSettingsSelectMethodFragmentDirections.openEnterPhoneNumberScreen()
            )
        }

        binding.sniMfaSettingAuthApp.setOnClickListener {
            viewModel.selectNewMfaMethod(MfaMethod.AUTH_APP)
            findNavController().navigate(
                MfaSettingsSelectMethodFragmentDirections.openEnterTotpScreen()
            )
        }

        return binding.root
    }
}
