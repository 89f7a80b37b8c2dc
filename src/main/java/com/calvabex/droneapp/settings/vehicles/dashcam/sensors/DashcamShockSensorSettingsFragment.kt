/*
 * Lets the user switch a dashcam shock sensor on or off and pick its sensitivity on a 1–7 slider,
 * passing each edit to a shared view model and saving on request. Flows from the view model drive
 * the switch, slider, progress bar and error alerts, and a LiveData save result decides whether to
 * stay or leave. The current switch and slider values are handed to setInitialSettingValues as a
 * baseline and later to checkIfSettingsHaveBeenChanged. Saves start either from the toolbar or
 * from leaving the screen, and onToolbarSaveClicked tells the two apart.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam.sensors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.FragmentNavigationListener
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.DashcamShockSensorSettingsBinding
import com.calvabex.droneapp.settings.droneNavGraphViewModels
import com.calvabex.droneapp.settings.vehicles.dashcam.BaseDashcamSettingsFragment
import kotlinx.coroutines.launch

class DashcamShockSensorSettingsFragment : BaseDashcamSettingsFragment(),
    FragmentNavigationListener {

    private val viewModel: DashcamSensorsSettingsViewModel by droneNavGraphViewModels()
    private lateinit var binding: DashcamShockSensorSettingsBinding
    /**
     * True only from a toolbar save until its result or error arrives; while false, a successful
     * save is treated as one started by leaving the screen.
     */
    private var onToolbarSaveClicked = false
    /**
     * Set by user input and never cleared here, so after the first user edit, incoming values stop
     * resetting the baseline.
     */
    private var shockSensorEnabledChangedFromUser = false
    private var shockSensorValueChangedFromUser = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DashcamShockSensorSettingsBinding.inflate(inflater, container, false).apply {
            setupToolbar(toolbar)
        }
        // The slider accepts sensitivities 1 through 7 only.
        binding.tsbShockSensor.setMin(min = 1)
        binding.tsbShockSensor.max = 7
        setupListeners()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records the baseline before any view model value has arrived.
        setInitialSettingValues(getSettingValues())
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoading.collect { isLoading ->
                binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.error.collect { error ->
                showAlertError(error)
                onToolbarSaveClicked = false
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.shockSensorEnabled.collect { isEnabled ->
                binding.sniShockSensor.isChecked = isEnabled
                showSensorSliders(isVisible = isEnabled)
                if (!shockSensorEnabledChangedFromUser) {
                    // Just re-set the setting values if
                    // they didn't come from the user
                    setInitialSettingValues(getSettingValues())
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.shockSensorSensitivity.collect { shockSensitivity ->
                if (shockSensitivity >= 0) { // Only update if we've received an actual value.
                    binding.tsbShockSensor.progress = shockSensitivity
                    if (!shockSensorValueChangedFromUser) {
                        // Just re-set the setting values if
                        // they didn't come from the user
                        setInitialSettingValues(getSettingValues())
                    }
                }
            }
        }
        // Example: tapping save sets the flag, and success re-baselines and shows an alert without
        // leaving; pressing back with changes saves with the flag false, and success navigates up.
        // The flag is cleared on every result.
        viewModel.setDASConfigSuccess.observe(viewLifecycleOwner) { success ->
            // Wait for the save to complete before navigating back
            if (success && !onToolbarSaveClicked) {
                findNavController().navigateUp()
            } else if (success) {
                setInitialSettingValues(getSettingValues())
                showSettingsUpdatedAlert()
            }
            onToolbarSaveClicked = false
        }
    }

    private fun setupListeners() {
        // Turning the switch off makes the sliders INVISIBLE, so they keep their layout space.
        binding.sniShockSensor.setOnCheckedChangeListener { isChecked ->
            shockSensorEnabledChangedFromUser = true
            showSensorSliders(isVisible = isChecked)
            viewModel.onShockSensorEnabledChanged(isChecked)
        }
        binding.tsbShockSensor.setOnProgressChangedListener {
            shockSensorValueChangedFromUser = true
            viewModel.onShockSensorSensitivityChanged(it)
        }
    }

    private fun setupToolbar(toolbar: Toolbar) {
        toolbar.setNavigationOnClickListener { onNavigateBack() }
        toolbar.inflateMenu(R.menu.save)
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_save -> {
                    // With nothing changed, no save request is sent and only the alert is shown.
                    val thereAreSettingsToUpdate =
                        checkIfSettingsHaveBeenChanged(getSettingValues())
                    if (thereAreSettingsToUpdate) {
                        onToolbarSaveClicked = true
                        viewModel.saveShockSensitivity()
                    } else {
                        // Inform user that no changes were made and don't do anything else
                        showSettingsUpdatedAlert()
                    }
                    // True consumes the save item; any other item id returns false.
                    return@setOnMenuItemClickListener true
                }

                else -> return@setOnMenuItemClickListener false
            }
        }
    }

    private fun showSensorSliders(isVisible: Boolean) {
        binding.groupShockSensorSliders.visibility =
            if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Order is switch state, then slider value; the baseline and the comparison both use this same
     * list.
     */
    private fun getSettingValues() = listOf(
        binding.sniShockSensor.isChecked, binding.tsbShockSensor.progress
    )

    private fun onNavigateBack() {
        // The first callback navigates straight up; the second only saves, and leaving then
        // happens in the setDASConfigSuccess observer because onToolbarSaveClicked is false.
        checkIfSettingsHaveBeenChanged(getSettingValues(),
            { findNavController().navigateUp() },
            {
                viewModel.saveShockSensitivity()
            })
    }

    override fun allowNavigation(): Boolean {
        // Save or discard settings before navigating back.
        onNavigateBack()
        // Always false, so the host never navigates by itself; onNavigateBack decides whether to
        // leave now or after the save succeeds.
        return false
    }
}
