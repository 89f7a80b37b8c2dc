/*
 * Lets the user turn a dashcam tilt sensor on or off and set its sensitivity, then save the values
 * through a view model shared across the drone navigation graph. The switch and slider listeners
 * push each change to the view model, and the view model's flows write values back into the same
 * widgets. While the user has not touched a control, each emission passes the widgets' current
 * values to setInitialSettingValues. Saving starts from the toolbar or from back navigation, and
 * setDASConfigSuccess then either stays on screen or navigates up depending on which one started
 * it.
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
import com.calvabex.droneapp.databinding.DashcamTiltSensorSettingsBinding
import com.calvabex.droneapp.settings.droneNavGraphViewModels
import com.calvabex.droneapp.settings.vehicles.dashcam.BaseDashcamSettingsFragment
import kotlinx.coroutines.launch

class DashcamTiltSensorSettingsFragment : BaseDashcamSettingsFragment(), FragmentNavigationListener {
    /**
     * Set to true on the first user change and never reset here, so later flow emissions for that
     * control stop calling setInitialSettingValues.
     */
    private var tiltSensorEnabledChangedFromUser: Boolean = false
    private var tiltSensorValueChangedFromUser: Boolean = false

    private val viewModel: DashcamSensorsSettingsViewModel by droneNavGraphViewModels()
    private lateinit var binding: DashcamTiltSensorSettingsBinding

    /**
     * True only while a save started from the toolbar is pending; cleared on success or error, so
     * a save started by back navigation sees false.
     */
    private var onToolbarSaveClicked = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DashcamTiltSensorSettingsBinding.inflate(inflater, container, false)
        setupToolbar(binding.toolbar)
        // Allows three sensitivity steps: 0, 1 and 2.
        binding.tsbTiltSensorSensitivity.max = 2
        setupListeners()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes the widget values before any flow has emitted.
        setInitialSettingValues(getSettingValues())
        with(viewModel) {
            viewLifecycleOwner.lifecycleScope.launch {
                isLoading.collect {
                    binding.progressBar.isVisible = it
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                error.collect {
                    showAlertError(it)
                    onToolbarSaveClicked = false
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                tiltSensorEnabled.collect {
                    binding.sniTiltSensor.isChecked = it
                    showSensorSliders(it)
                    if(!tiltSensorEnabledChangedFromUser)setInitialSettingValues(getSettingValues())
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                tiltSensorSensitivity.collect {
                    // Negative values are ignored, so the slider keeps its last position.
                    if (it >= 0) {
                        binding.tsbTiltSensorSensitivity.progress = it
                        if(!tiltSensorValueChangedFromUser)setInitialSettingValues(getSettingValues())
                    }

                }
            }
            setDASConfigSuccess.observe(viewLifecycleOwner) {
                // A back-navigation save (flag false) that succeeds leaves the screen; a toolbar
                // save (flag true) stays, re-passes the current values and shows an alert.
                if (it && !onToolbarSaveClicked) findNavController().navigateUp()
                else if (it){
                    setInitialSettingValues(getSettingValues())
                    showSettingsUpdatedAlert()
                }
                onToolbarSaveClicked = false
            }
        }
    }

    private fun setupListeners() {
        binding.sniTiltSensor.setOnCheckedChangeListener { isChecked ->
            tiltSensorEnabledChangedFromUser = true
            showSensorSliders(isChecked)
            viewModel.onTiltSensorEnabledChanged(isChecked)
        }
        binding.tsbTiltSensorSensitivity.setOnProgressChangedListener {
            tiltSensorValueChangedFromUser = true
            viewModel.onTiltSensorSensitivityChanged(it)
        }
    }

    private fun setupToolbar(toolbar: Toolbar) {
        toolbar.setNavigationOnClickListener { onNavigateBack() }
        toolbar.inflateMenu(R.menu.save)
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_save -> {
                    // Calls the save only when checkIfSettingsHaveBeenChanged returns true;
                    // otherwise it just shows the alert without saving.
                    if(checkIfSettingsHaveBeenChanged(getSettingValues())){
                        onToolbarSaveClicked = true
                        viewModel.saveTiltSensitivity()
                    } else showSettingsUpdatedAlert()
                    true
                }
                else -> false
            }
        }
    }

    private fun showSensorSliders(enabled: Boolean) {
        // INVISIBLE rather than GONE keeps the hidden controls' layout space.
        binding.groupTiltSensor.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
    }

    private fun getSettingValues(): List<Any> {
        // Order is switch state, then slider progress, for example [true, 2].
        return listOf(binding.sniTiltSensor.isChecked, binding.tsbTiltSensorSensitivity.progress)
    }

    /**
     * Always returns false and hands control to onNavigateBack.
     */
    override fun allowNavigation(): Boolean {
        onNavigateBack()
        return false
    }

    private fun onNavigateBack() {
        // Passes navigateUp and the save as the two callbacks; the save path later navigates up
        // through setDASConfigSuccess because onToolbarSaveClicked is still false.
        checkIfSettingsHaveBeenChanged (getSettingValues(),
            {
                findNavController().navigateUp()
            },
            {
                viewModel.saveTiltSensitivity()
            })
    }
}
