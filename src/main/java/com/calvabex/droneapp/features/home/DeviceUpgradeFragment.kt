/*
 * Shows a device upgrade offer with a back arrow and two actions. Each action closes the screen by
 * navigating up after it runs. Learn more hands the offer link to whatever app handles
 * ACTION_VIEW. Dismiss stores the current time in the app preferences.
 */
package com.calvabex.droneapp.features.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.DeviceUpgradeFragmentBinding

class DeviceUpgradeFragment : DroneMobileFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = DeviceUpgradeFragmentBinding.inflate(inflater)

        viewBinding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        viewBinding.btnDeviceUpgradeLearnMore.setOnClickListener {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://accounts.vendor.example/device-upgrade-offer"))
            )
            findNavController().navigateUp()
        }
        // The value is epoch milliseconds saved as a decimal string, so any reader has to parse it
        // back into a number.
        viewBinding.btnDeviceUpgradeDismissWidget.setOnClickListener {
            // Preference 183 holds the time the upgrade offer was dismissed
            AppPreferences.getInstance().setPreferenceString(183, System.currentTimeMillis().toString())
            findNavController().navigateUp()
        }

        return viewBinding.root
    }

}
