/*
 * Edits three data overlay switches for a dashcam (date and time, location, speed) and saves them
 * through a view model shared across the navigation graph. Loaded settings flow from the view
 * model into the switches, and each load hands the current switch states to
 * setInitialSettingValues. The save action, the toolbar back arrow and allowNavigation all pass
 * the current states to checkIfSettingsHaveBeenChanged. Leaving after a save waits for the view
 * model's success signal.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.FragmentNavigationListener
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.DashcamSettingsDataOverlayFragmentBinding
import com.calvabex.droneapp.settings.droneNavGraphViewModels

class DashcamDataOverlaySettingsFragment :
    BaseDashcamSettingsFragment(),
    FragmentNavigationListener {

    private val viewModel: DashcamSettingsViewModel by droneNavGraphViewModels()

    lateinit var binding: DashcamSettingsDataOverlayFragmentBinding

    /**
     * Always vetoes outside navigation by returning false and routes it through onNavigateBack,
     * which leaves or saves itself.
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
        binding =
            DashcamSettingsDataOverlayFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes the layout's switch states before any settings arrive, so a comparison made
        // before loading has values to work with.
        setInitialSettingValues(getSettingValues())
        binding.toolbar.inflateMenu(R.menu.save)
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_save -> {
                    // The save is only sent when the base class reports a change; otherwise the
                    // screen closes at once.
                    if (checkIfSettingsHaveBeenChanged(getSettingValues())) {
                        saveSettings()
                    } else {
                        findNavController().navigateUp()
                    }
                    true
                }

                else -> false
            }
        }
        binding.toolbar.setNavigationOnClickListener {
            onNavigateBack()
        }
        viewModel.dashcamSettings.observe(viewLifecycleOwner) { settings ->
            binding.sniDataOverlayDateTime.isChecked = settings.showOverlayDateAndTime
            binding.sniDataOverlayLocation.isChecked = settings.showOverlayLocation
            binding.sniDataOverlaySpeed.isChecked = settings.showOverlaySpeed
            // Runs after the three switches are set, so the loaded values, not the layout
            // defaults, are handed to setInitialSettingValues.
            setInitialSettingValues(getSettingValues())
        }
        viewModel.error.observe(viewLifecycleOwner) { throwable ->
            showAlertError(throwable.localizedMessage)
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        // Navigation waits for this signal, so a failed save leaves the screen open; the error
        // observer shows the message instead.
        viewModel.setDataOverlayVisibilitySuccess.observe(viewLifecycleOwner) { success ->
            if (success) {
                findNavController().navigateUp()
            }
        }
    }

    private fun saveSettings() {
        viewModel.setDataOverlayVisibility(
            binding.sniDataOverlayDateTime.isChecked,
            binding.sniDataOverlaySpeed.isChecked,
            binding.sniDataOverlayLocation.isChecked
        )
    }

    /**
     * Both setInitialSettingValues and every comparison take this list, so they see the same
     * order: date/time, location, speed.
     */
    private fun getSettingValues(): List<Any> {
        return listOf(
            binding.sniDataOverlayDateTime.isChecked,
            binding.sniDataOverlayLocation.isChecked,
            binding.sniDataOverlaySpeed.isChecked
        )
    }

    /**
     * The first callback leaves without saving and the second saves, which closes the screen on
     * success; the base class decides which one runs.
     */
    private fun onNavigateBack() {
        checkIfSettingsHaveBeenChanged(
            getSettingValues(),
            {
                findNavController().navigateUp()
            },
            {
                saveSettings()
            })
    }
}
