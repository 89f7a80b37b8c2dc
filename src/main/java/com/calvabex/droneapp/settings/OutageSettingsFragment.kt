/*
 * Debug screen for outage testing whose switches and interval field mirror an OutageTestSettings
 * value loaded when the fragment is created. onCreateView first writes the stored values into the
 * views. It then enables or disables every control from the testing-mode switch, and only after
 * that attaches listeners, so filling the views triggers no saves. Each listener calls
 * updatePreferences, which rebuilds the whole settings object from the current view state and
 * saves it at once, so there is no separate save step.
 */
package com.calvabex.droneapp.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.DroneStatusSettingsFragmentBinding
import androidx.navigation.fragment.findNavController

class OutageSettingsFragment : DroneMobileFragment() {

    /**
     * Replaced with a new copy on every change and handed to saveSettings.
     */
    private var settings : OutageTestSettings = OutageTestSettings.getSettings()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each call creates a fresh binding. The listeners below capture it, and no field keeps
        // it.
        val binding = DroneStatusSettingsFragmentBinding.inflate(layoutInflater)

        binding.toolbar.setNavigationOnClickListener{
            findNavController().navigateUp()
        }

        binding.swTestingMode.isChecked = settings.testingEnabled

        binding.swOutage.isChecked = settings.outageEnabled
        binding.swUpcomingMaintenance.isChecked = settings.upcomingMaintenanceEnabled
        binding.swActiveMaintenance.isChecked = settings.activeMaintenanceEnabled
        binding.etStatusCheckInterval.setText(settings.checkInterval.toString())

        binding.swOutageDR.isChecked = settings.outageDREnabled
        binding.swOutageX1.isChecked = settings.outageX1Enabled
        binding.swOutageInvestigating.isChecked = settings.outageInvestigatingEnabled
        binding.swOutageIdentified.isChecked = settings.outageIdentifiedEnabled
        binding.swOutageMonitoring.isChecked = settings.outageMonitoringEnabled
        binding.swOutageDegraded.isChecked = settings.outageDegradedEnabled
        binding.swOutageResolved.isChecked = settings.outageResolvedEnabled

        // Every control except the testing-mode switch follows that switch, so while testing is
        // off nothing else can be changed.
        enableSwitches(settings.testingEnabled, binding)

        // The switch has already toggled when its click listener runs, so isChecked holds the new
        // value.
        binding.swTestingMode.setOnClickListener { v: View? ->
            enableSwitches(binding.swTestingMode.isChecked, binding)
            updatePreferences(binding)
        }

        // Turning outage on checks only investigating, DR and X1, while turning it off clears all
        // seven sub-switches. Setting isChecked in code does not fire the sub-switches' click
        // listeners, so the single updatePreferences call below is what saves them.
        binding.swOutage.setOnClickListener {
            if (binding.swOutage.isChecked) {
                //turn on the switches below.
                binding.swOutageInvestigating.isChecked = true
                binding.swOutageDR.isChecked = true
                binding. swOutageX1.isChecked = true
            } else {
                //turn off the switches below.
                binding.swOutageInvestigating.isChecked = false
                binding.swOutageIdentified.isChecked = false
                binding. swOutageMonitoring.isChecked = false
                binding. swOutageDegraded.isChecked = false
                binding. swOutageResolved.isChecked = false
                binding. swOutageDR.isChecked = false
                binding. swOutageX1.isChecked = false
            }
            updatePreferences(binding)
        }

        binding.swOutageDR.setOnClickListener {
            updatePreferences(binding)
        }

        binding.swOutageX1.setOnClickListener {
            updatePreferences(binding)
        }

        binding.swOutageInvestigating.setOnClickListener {
            updatePreferences(binding)
        }

        binding.swOutageIdentified.setOnClickListener {
            updatePreferences(binding)
        }

        binding.swOutageMonitoring.setOnClickListener {
            updatePreferences(binding)
        }

        binding.swOutageDegraded.setOnClickListener {
            updatePreferences(binding)
        }

        binding.swOutageResolved.setOnClickListener {
            updatePreferences(binding)
        }

        binding.swUpcomingMaintenance.setOnClickListener {
            updatePreferences(binding)
        }

        binding.swActiveMaintenance.setOnClickListener {
            updatePreferences(binding)
        }

        // Saves on every keystroke, including while the field is empty or half typed.
        binding.etStatusCheckInterval.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updatePreferences(binding)
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        return binding.root
    }

    /**
     * isEnabled only blocks user input; the checked states stay as they are and are still saved.
     */
    private fun enableSwitches(enabled: Boolean, binding: DroneStatusSettingsFragmentBinding) {
        binding.swOutage.isEnabled = enabled
        binding.swUpcomingMaintenance.isEnabled = enabled
        binding.swActiveMaintenance.isEnabled = enabled
        binding.etStatusCheckInterval.isEnabled = enabled

        binding.swOutageDR.isEnabled = enabled
        binding.swOutageX1.isEnabled = enabled
        binding.swOutageInvestigating.isEnabled = enabled
        binding.swOutageIdentified.isEnabled = enabled
        binding.swOutageMonitoring.isEnabled = enabled
        binding.swOutageDegraded.isEnabled = enabled
        binding.swOutageResolved.isEnabled = enabled
    }

    /**
     * Reads every control, not just the one that changed, so the saved object matches the screen.
     * An empty or non-numeric interval makes toIntOrNull return null, so 300 is stored, while "45"
     * stores 45.
     */
    private fun updatePreferences(binding: DroneStatusSettingsFragmentBinding) {
        settings = settings.copy(
            outageEnabled = binding.swOutage.isChecked,
            outageResolvedEnabled = binding.swOutageResolved.isChecked,
            outageDegradedEnabled = binding.swOutageDegraded.isChecked,
            outageMonitoringEnabled = binding.swOutageMonitoring.isChecked,
            outageIdentifiedEnabled = binding.swOutageIdentified.isChecked,
            outageInvestigatingEnabled = binding.swOutageInvestigating.isChecked,
            outageDREnabled = binding.swOutageDR.isChecked,
            outageX1Enabled = binding.swOutageX1.isChecked,
            upcomingMaintenanceEnabled = binding.swUpcomingMaintenance.isChecked,
            activeMaintenanceEnabled = binding.swActiveMaintenance.isChecked,
            checkInterval = binding.etStatusCheckInterval.text.toString().toIntOrNull() ?: 300,
            testingEnabled = binding.swTestingMode.isChecked
        )
        // The field is reassigned before saving, so the next change copies from the newest value.
        OutageTestSettings.saveSettings(settings)
    }

}
