/*
 * Shows the main preferences screen: a summary of the current theme and unit system, entries that
 * navigate to the appearance, units and release-notes screens, and a set of toggle switches backed
 * by AppPreferences string keys. onCreateView inflates the layout into the binding field and fills
 * in the summaries. onResume reads each switch's stored value and then attaches listeners that
 * write every toggle back under the same key as "true" or "false". When the fragment is destroyed,
 * the application's setSentryExtrasPreferences is called.
 */
package com.calvabex.droneapp.settings.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.PreferencesFragmentBinding

class PreferencesFragment : DroneMobileFragment() {

    /**
     * Assigned in onCreateView and read in onResume, so onResume depends on the view having been
     * created first, which the fragment lifecycle provides.
     */
    private lateinit var binding: PreferencesFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = PreferencesFragmentBinding.inflate(inflater, container, false)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Appearance.
        when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_NO -> {
                binding.tvAppAppearanceType.setText(R.string.settings_dark_mode_disable_option)
            }
            AppCompatDelegate.MODE_NIGHT_YES -> {
                binding.tvAppAppearanceType.setText(R.string.settings_dark_mode_enable_option)
            }
            else -> {
                binding.tvAppAppearanceType.setText(R.string.settings_dark_mode_system_option)
            }
        }

        // Units ("true" means imperial).
        val units = AppPreferences.getInstance()
            .getPreferenceString(117)

        // Any stored value other than exactly "true" shows metric.
        if (units == "true") {
            binding.tvPreferencesUnits.setText(R.string.preference_units_imperial)
        } else {
            binding.tvPreferencesUnits.setText(R.string.preference_units_metric)
        }

        // Appearance and units find the NavController from the root view, while release notes use
        // the fragment's own; all three use generated PreferencesFragmentDirections actions.
        binding.clAppAppearance.setOnClickListener {
            Navigation.findNavController(binding.root).navigate(
                PreferencesFragmentDirections.openAppAppearanceFragment()
            )
        }

        binding.clUnits.setOnClickListener {
            Navigation.findNavController(binding.root).navigate(
                PreferencesFragmentDirections.openUnitsFragment()
            )
        }

        binding.clReleaseNotes.setOnClickListener {
            findNavController().navigate(
                PreferencesFragmentDirections.openReleaseNotes()
            )
        }

        return binding.root
    }

    /**
     * Reading here refreshes the switches each time the fragment resumes, for example after coming
     * back from a screen it navigated to.
     */
    override fun onResume() {
        super.onResume()

        /** Read preferences **/
        val appPreferences = AppPreferences.getInstance()

        val bConfirmCommand =
            appPreferences.getPreferenceString(102)

        // Because of the strict "true" comparison, any other stored value leaves the switch off.
        if (bConfirmCommand == "true") {
            binding.tswCommandConfirm.isChecked = true
        } else {
            binding.tswCommandConfirm.isChecked = false
        }

        val bConfirmAudible =
            appPreferences.getPreferenceString(103)
        if (bConfirmAudible == "true") {
            binding.tswAudibleConfirm.isChecked = true
        } else {
            binding.tswAudibleConfirm.isChecked = false
        }

        val bConfirmVibration =
            appPreferences.getPreferenceString(104)
        if (bConfirmVibration == "true") {
            binding.tswVibrationConfirm.isChecked = true
        } else {
            binding.tswVibrationConfirm.isChecked = false
        }


        val bAutoRefresh =
            appPreferences.getPreferenceString(121)
        if (bAutoRefresh == "true") {
            binding.tswAutoRefresh.isChecked = true
        } else {
            binding.tswAutoRefresh.isChecked = false
        }

        val bShowCommands =
            appPreferences.getPreferenceString(159)
        if (bShowCommands == "true") {
            binding.tswShowCommands.isChecked = true
        } else {
            binding.tswShowCommands.isChecked = false
        }

        val bRemoteStartHold =
            appPreferences.getPreferenceString(200)
        if (bRemoteStartHold == "true") {
            binding.tswRemoteStartHold.isChecked = true
        } else {
            binding.tswRemoteStartHold.isChecked = false
        }

        val bTrunkHold =
            appPreferences.getPreferenceString(201)
        if (bTrunkHold == "true") {
            binding.tswTrunkHold.isChecked = true
        } else {
            binding.tswTrunkHold.isChecked = false
        }

        /** Save switch states on change **/
        binding.tswCommandConfirm.setOnCheckedChangeListener { isChecked ->
            run {
                // On the first resume the states above are set before any listener exists; each
                // listener writes isChecked.toString(), "true" or "false", under the same key its
                // switch was read from.
                appPreferences.setPreferenceString(
                    102,
                    isChecked.toString()
                )
            }
        }
        binding.tswAudibleConfirm.setOnCheckedChangeListener { isChecked ->
            run {
                appPreferences.setPreferenceString(
                    103,
                    isChecked.toString()
                )
            }
        }
        binding.tswVibrationConfirm.setOnCheckedChangeListener { isChecked ->
            run {
                appPreferences.setPreferenceString(
                    104,
                    isChecked.toString()
                )
            }
        }

        // The auto-refresh, show-commands and both hold switches follow the same read-then-write
        // pairing, under keys 121, 159, 200 and 201.
        binding.tswAutoRefresh.setOnCheckedChangeListener { isChecked ->
            run {
                appPreferences.setPreferenceString(
                    121,
                    isChecked.toString()
                )
            }
        }

        binding.tswShowCommands.setOnCheckedChangeListener { isChecked ->
            run {
                appPreferences.setPreferenceString(
                    159,
                    isChecked.toString()
                )
            }
        }

        binding.tswRemoteStartHold.setOnCheckedChangeListener { isChecked ->
            run {
                appPreferences.setPreferenceString(
                    200,
                    isChecked.toString()
                )
            }
        }

        binding.tswTrunkHold.setOnCheckedChangeListener { isChecked ->
            run {
                appPreferences.setPreferenceString(
                    201,
                    isChecked.toString()
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe calls skip the call when the fragment has no activity or application; the cast
        // requires the application to be a DroneMobileApplication, or it throws
        // ClassCastException.
        activity?.application?.run {
            (this as DroneMobileApplication).setSentryExtrasPreferences()
        }
    }
}
