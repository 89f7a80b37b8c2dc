/*
 * Shows a dashcam's parking sensitivity slider and the on/off state of three parking sensors, and
 * lets the user save the sensitivity or open each sensor's own settings screen. onViewCreated
 * records the slider value as a baseline, starts collecting the view model's flows, then asks the
 * view model for the data. Leaving the screen, by toolbar arrow or host navigation, runs
 * onNavigateBack, which checks the slider against the baseline and either navigates up or saves.
 * The onToolbarSaveClicked flag, shared between the save button, the error collector and the
 * success observer, decides whether a successful save shows an alert or leaves the screen.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam.sensors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.FragmentNavigationListener
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.DashcamParkingSensorsSettingsBinding
import com.calvabex.droneapp.settings.droneNavGraphViewModels
import com.calvabex.droneapp.settings.prepare
import com.calvabex.droneapp.settings.vehicles.dashcam.BaseDashcamSettingsFragment
import kotlinx.coroutines.launch

class DashcamParkingSensorsSettingsFragment :
    BaseDashcamSettingsFragment(),
    FragmentNavigationListener {

    /**
     * Set in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: DashcamParkingSensorsSettingsBinding

    // Set when the save comes from the toolbar, so a successful save stays on this screen
    var onToolbarSaveClicked = false

    private val viewModel: DashcamSensorsSettingsViewModel by droneNavGraphViewModels()

    /**
     * Starts this screen's own back handling and always returns false.
     */
    override fun allowNavigation(): Boolean {
        onNavigateBack()

        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DashcamParkingSensorsSettingsBinding.inflate(inflater, container, false)
        setupToolbar(binding.toolbar)
        // The toolbar listeners read this field only when clicked, so storing it after
        // setupToolbar is enough.
        this.binding = binding
        return binding.root
    }

    private fun setupToolbar(toolbar: Toolbar) {
        toolbar.setNavigationOnClickListener {
            onNavigateBack()
        }

        toolbar.inflateMenu(R.menu.save)
        toolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.action_save) {
                // A request is sent only when the slider differs from the baseline; otherwise the
                // updated alert is shown at once.
                val hasChanged = checkIfSettingsHaveBeenChanged(getSettingValues())
                if (hasChanged) {
                    onToolbarSaveClicked = true
                    viewModel.saveParkingSensitivity(binding.tsbParkingSensitivity.progress)
                } else {
                    showSettingsUpdatedAlert()
                }
                return@setOnMenuItemClickListener true
            }
            return@setOnMenuItemClickListener false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This first baseline is replaced when the loaded sensitivity arrives.
        setInitialSettingValues(getSettingValues())

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoading.collect { isLoading ->
                binding.progressBar.isVisible = isLoading
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.error.collect { error ->
                showAlertError(error)
                // Cleared so that a later save started from back navigation leaves the screen on
                // success.
                onToolbarSaveClicked = false
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.parkingSensitivity.collect { parkingSensitivity ->
                if (parkingSensitivity >= 0) {
                    // Only non-negative values get here. Resetting the baseline right after keeps
                    // a loaded value from counting as a user change: loading 3 makes the baseline
                    // [3], so leaving without moving the slider navigates straight up.
                    binding.tsbParkingSensitivity.progress = parkingSensitivity
                    setInitialSettingValues(getSettingValues())
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.windowBreakSensorEnabled.collect { enabled ->
                binding.sniWindowBreakSensor.setAltText(getSensorStatusString(enabled))
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.tiltSensorEnabled.collect {  enabled ->
                binding.sniTiltSensor.setAltText(getSensorStatusString(enabled))
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.shockSensorEnabled.collect { enabled ->
                binding.sniShockSensor.setAltText(getSensorStatusString(enabled))
            }
        }

        // Called after the collectors are launched.
        viewModel.getParkingSensorsData()

        // A success after a back-triggered save navigates up, and a success after a toolbar save
        // shows the alert. A false value does neither, and the flag is cleared in every case.
        viewModel.setParkingSensitivitySuccess.observe(viewLifecycleOwner) { saveParkingSensitivitySuccess ->
            when {
                saveParkingSensitivitySuccess && !onToolbarSaveClicked -> {
                    findNavController().navigateUp()
                }
                saveParkingSensitivitySuccess -> {
                    showSettingsUpdatedAlert()
                }
            }
            onToolbarSaveClicked = false
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isRefreshing.collect {
                binding.swipeRefreshLayout.isRefreshing = it
                // The same progress bar is driven by isLoading, so whichever flow emits last sets
                // its visibility.
                binding.progressBar.isVisible = it
            }
        }

        // Each sensor row opens its own settings screen for the same viewModel.deviceKey.
        binding.sniShockSensor.setNavDestination {
            findNavController().navigate(
                DashcamParkingSensorsSettingsFragmentDirections.openShockSensorSettings(viewModel.deviceKey)
            )
        }

        binding.sniTiltSensor.setNavDestination {
            findNavController().navigate(
                DashcamParkingSensorsSettingsFragmentDirections.openTiltSensorSettings(viewModel.deviceKey)
            )
        }

        binding.sniWindowBreakSensor.setNavDestination {
            findNavController().navigate(
                DashcamParkingSensorsSettingsFragmentDirections.openWindowBreakSensorSettings(viewModel.deviceKey)
            )
        }

        binding.swipeRefreshLayout.prepare {
            viewModel.refreshParkingSensorsData()
        }
    }

    /**
     * Maps the flag to the localized R.string.on or R.string.off text shown beside each sensor
     * row.
     */
    fun getSensorStatusString(isEnabled: Boolean): String {
        return getString(if (isEnabled) R.string.on else R.string.off)
    }

    /**
     * One entry, the slider progress; the same list shape is used for the baseline and for the
     * change checks.
     */
    fun getSettingValues(): List<Any> {
        return listOf(binding.tsbParkingSensitivity.progress)
    }

    /**
     * The first callback navigates up; the second saves the current slider value.
     */
    private fun onNavigateBack() {
        checkIfSettingsHaveBeenChanged(
            getSettingValues(),
            {
                findNavController().navigateUp()
            },
            {
                viewModel.saveParkingSensitivity(binding.tsbParkingSensitivity.progress)
            }
        )
    }
}
