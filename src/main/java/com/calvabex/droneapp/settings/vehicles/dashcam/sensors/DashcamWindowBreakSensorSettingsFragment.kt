/*
 * Shows and edits the dashcam window-break sensor's on/off switch and its sensitivity slider,
 * backed by a DashcamSensorsSettingsViewModel shared across the nav graph. The view model's flows
 * push loaded values into the widgets. User edits go back to the view model and set flags that
 * stop later emissions from resetting the baseline. That baseline is the list from
 * getSettingValues handed to setInitialSettingValues, and checkIfSettingsHaveBeenChanged compares
 * against it. A save can start from the toolbar, which keeps the screen open and shows an alert,
 * or from back navigation, where success navigates up.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam.sensors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.FragmentNavigationListener
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.DashcamWindowBreakSensorSettingsBinding
import com.calvabex.droneapp.settings.droneNavGraphViewModels
import com.calvabex.droneapp.settings.vehicles.dashcam.BaseDashcamSettingsFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class DashcamWindowBreakSensorSettingsFragment : BaseDashcamSettingsFragment(), FragmentNavigationListener {
    private val viewModel by droneNavGraphViewModels<DashcamSensorsSettingsViewModel>()
    private lateinit var binding: DashcamWindowBreakSensorSettingsBinding
    /**
     * Set to true when the user toggles the switch and never cleared here; after that, emitted
     * enabled values stop replacing the baseline.
     */
    private var windowBreakSensorEnabledChangedFromUser = false
    private var windowBreakSensorValueChangedFromUser = false
    /**
     * True while a toolbar-started save is pending, so a success result stays on screen; cleared
     * on any success result and on error.
     */
    private var onToolbarSaveClicked = false

    /**
     * Returning false cancels the pending navigation; onNavigateBack decides whether to leave or
     * save first.
     */
    override fun allowNavigation(): Boolean {
        onNavigateBack()
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DashcamWindowBreakSensorSettingsBinding.inflate(inflater, container, false)
        setupToolbar(binding.toolbar)
        binding.tsbWindowBreakSensorSensitivity.max = 9
        setupListeners()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Baseline from the widgets' inflated state, replaced as soon as view model values arrive.
        setInitialSettingValues(getSettingValues())
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoading.collect { isLoading: Boolean ->
                binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.error.collect { error: Throwable ->
                showAlertError(error)
                onToolbarSaveClicked = false
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.windowBreakSensorEnabled.collect { enabled: Boolean ->
                binding.sniWindowBreakSensor.isChecked = enabled
                showSensorSliders(enabled)
                // Until the user edits the switch, each loaded value becomes the new baseline, so
                // data coming from the device doesn't count as an unsaved change.
                if (!windowBreakSensorEnabledChangedFromUser) {
                    setInitialSettingValues(getSettingValues())
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.windowBreakSensorSensitivity.collect { value : Int ->
                if(value >= 0) {
                    binding.tsbWindowBreakSensorSensitivity.progress = value
                    if (!windowBreakSensorValueChangedFromUser) {
                        setInitialSettingValues(getSettingValues())
                    }
                }
            }
        }
        // Success without the toolbar flag means the save came from onNavigateBack, so the screen
        // closes. With the flag, the current values become the new baseline and an alert confirms.
        viewModel.setDASConfigSuccess.observe(viewLifecycleOwner, { success ->
            if(success && !onToolbarSaveClicked) {
                findNavController().navigateUp()
            }
            else if (success) {
                setInitialSettingValues(getSettingValues())
                showSettingsUpdatedAlert()
            }
            onToolbarSaveClicked = false
        })
    }

    private fun setupListeners() {
        binding.sniWindowBreakSensor.setOnCheckedChangeListener { isChecked ->
            windowBreakSensorEnabledChangedFromUser = true
            showSensorSliders(isChecked)
            viewModel.onWindowBreakSensorEnabledChanged(isChecked)
        }
        binding.tsbWindowBreakSensorSensitivity.setOnProgressChangedListener { progress ->
            windowBreakSensorValueChangedFromUser = true
            viewModel.onWindowBreakSensorSensitivityChanged(progress)
        }
    }

    private fun setupToolbar(toolbar: androidx.appcompat.widget.Toolbar) {
        toolbar.setNavigationOnClickListener { onNavigateBack() }
        toolbar.inflateMenu(R.menu.save)
        toolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.action_save) {
                // With nothing changed, no save request is sent and only the alert is shown.
                val isChanged = checkIfSettingsHaveBeenChanged(getSettingValues())
                if (isChanged) {
                    onToolbarSaveClicked = true
                    viewModel.saveWindowBreakSensitivity()
                } else {
                    showSettingsUpdatedAlert()
                }
                return@setOnMenuItemClickListener true
            }
            return@setOnMenuItemClickListener false
        }
    }


    private fun showSensorSliders(isChecked: Boolean) {
        binding.groupWindowBreakSensor.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The order (enabled, sensitivity) must stay the same for baseline and comparison calls.
     */
    private fun getSettingValues(): List<Any> {
        return listOf(binding.sniWindowBreakSensor.isChecked, binding.tsbWindowBreakSensorSensitivity.progress)
    }

    /**
     * Gives the base check a navigate-up action and a save action; which one runs depends on that
     * comparison.
     */
    private fun onNavigateBack() {
        checkIfSettingsHaveBeenChanged(getSettingValues(),
            { findNavController().navigateUp() },
            { viewModel.saveWindowBreakSensitivity() }
        )
    }
}
