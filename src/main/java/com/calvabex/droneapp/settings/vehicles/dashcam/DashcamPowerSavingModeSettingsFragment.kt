/*
 * Shows and edits a dashcam's power-saving setting: a switch that shows or hides a group of Low,
 * Medium and High options, filled from the shared view model's dashcamSettings and written back
 * through viewModel.setPowerSavingMode. A snapshot of the switch state and the checked option is
 * stored as a baseline through setInitialSettingValues. Save and back compare the current snapshot
 * with that baseline through checkIfSettingsHaveBeenChanged. After a save request, the screen
 * closes only when setPowerSavingModeSuccess emits. The binding is set in onCreateView and must
 * exist before onViewCreated or any observer reads it.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.FragmentNavigationListener
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.DashcamSettingsPowerSavingModeFragmentBinding
import com.calvabex.droneapp.models.xc.PowerMode
import com.calvabex.droneapp.models.xc.PowerSavingMode
import com.calvabex.droneapp.settings.droneNavGraphViewModels

class DashcamPowerSavingModeSettingsFragment : BaseDashcamSettingsFragment(), FragmentNavigationListener {
    lateinit var binding: DashcamSettingsPowerSavingModeFragmentBinding

    private val viewModel by droneNavGraphViewModels<DashcamSettingsViewModel>()

    /**
     * Always returns false after calling onNavigateBack, so leaving the screen is decided here and
     * not by the caller.
     */
    override fun allowNavigation(): Boolean {
        onNavigateBack()
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DashcamSettingsPowerSavingModeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records a baseline straight away, so a comparison has something to check against even
        // before any settings arrive.
        setInitialSettingValues(getSettingValues())

        binding.toolbar.inflateMenu(R.menu.save)
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_save) {
                // When nothing has changed, no request is sent and the screen closes at once. When
                // something has changed, the screen stays open until the success observer
                // navigates up.
                if(checkIfSettingsHaveBeenChanged(getSettingValues())){
                    setPowerSavingMode()
                } else {
                    findNavController().navigateUp()
                }
                true
            } else {
                false
            }
        }
        binding.toolbar.setNavigationOnClickListener {
            onNavigateBack()
        }

        // Switching on always selects Low. Switching off only hides the group and keeps its
        // checked item, but setPowerSavingMode sends OFF whenever the switch is off.
        binding.sniPowerSavingMode.setAction { enabled ->
            binding.llPowerSavingMode.visibility =
                if (enabled) View.VISIBLE else View.GONE
            binding.sniPowerSavingMode.isDividerVisible = enabled
            if (enabled) {
                binding.srgPowerSavingMode.checkItem(binding.sriPowerSavingLow)
            }
        }
        binding.srgPowerSavingMode.setOnCheckedListener {

        }
        // Each emission redraws the screen and then resets the baseline, so edits made before a
        // later emission no longer count as changes.
        viewModel.dashcamSettings.observe(viewLifecycleOwner) {
            binding.sniPowerSavingMode.isChecked = it.powerSavingModeEnabled
            binding.llPowerSavingMode.visibility =
                if (it.powerSavingModeEnabled) View.VISIBLE else View.GONE

            updateUI(it.powerMode)

            // Any other mode, such as OFF, leaves whichever item was already checked.
            val powerSavingModeItem = when (it.powerSavingMode) {
                PowerSavingMode.LOW -> binding.sriPowerSavingLow
                PowerSavingMode.MEDIUM -> binding.sriPowerSavingMedium
                PowerSavingMode.HIGH -> binding.sriPowerSavingHigh
                else -> null
            }
            powerSavingModeItem?.let {item ->
                binding.srgPowerSavingMode.checkItem(item)
            }

            setInitialSettingValues(getSettingValues())
        }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.progressBar
                .visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.error.observe(viewLifecycleOwner) {
            showAlertError(it.localizedMessage)
        }
        viewModel.setPowerSavingModeSuccess.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
    }

    /**
     * Under MODE_12 each option gets the first set of values, and every other mode gets the second
     * set. For example, the Low description shows "11.7" under MODE_12 and "23.4" otherwise.
     */
    private fun updateUI(powerMode: PowerMode) {
        if(powerMode == PowerMode.MODE_12){
            binding.sriPowerSavingLow.setDescription(getString(R.string.dashcam_power_saving_mode_low_desc, "11.7"))
            binding.sriPowerSavingMedium.setDescription(getString(R.string.dashcam_power_saving_mode_medium_desc, "12"))
            binding.sriPowerSavingHigh.setDescription(getString(R.string.dashcam_power_saving_mode_high_desc, "12.3"))
        } else {
            binding.sriPowerSavingLow.setDescription(getString(R.string.dashcam_power_saving_mode_low_desc,"23.4"))
            binding.sriPowerSavingMedium.setDescription(getString(R.string.dashcam_power_saving_mode_medium_desc, "24"))
            binding.sriPowerSavingHigh.setDescription(getString(R.string.dashcam_power_saving_mode_high_desc, "24.6"))
        }
    }

    /**
     * If the switch is on but none of the three items is checked, the method returns without
     * sending anything, so the screen stays open.
     */
    private fun setPowerSavingMode() {
        if (!binding.sniPowerSavingMode.isChecked) {
            viewModel.setPowerSavingMode(PowerSavingMode.OFF)
        } else {
            val powerSavingMode = when (binding.srgPowerSavingMode.getCheckedItem()) {
                binding.sriPowerSavingLow -> PowerSavingMode.LOW
                binding.sriPowerSavingMedium -> PowerSavingMode.MEDIUM
                binding.sriPowerSavingHigh -> PowerSavingMode.HIGH
                else -> { return }
            }
            viewModel.setPowerSavingMode(powerSavingMode)
        }
    }

    /**
     * The order of the elements matters: the switch state comes first and the checked item second,
     * and the same order is used for the baseline and for every later snapshot.
     */
    private fun getSettingValues(): List<Any?> {
        return listOf(
            binding.sniPowerSavingMode.isChecked,
            binding.srgPowerSavingMode.getCheckedItem()
        )
    }

    /**
     * Hands the base class two outcomes, leaving without saving or saving the current choice; the
     * base class chooses which one runs.
     */
    private fun onNavigateBack(){
        checkIfSettingsHaveBeenChanged(getSettingValues(),
            {
                findNavController().navigateUp()
            },
            {
                setPowerSavingMode()
            }
        )
    }
}
